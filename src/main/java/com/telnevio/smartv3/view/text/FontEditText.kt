/*
 * A skinnable edit text whose typeface comes from the fontType attribute through
 * FontTextView.obtainTypeface, and whose default style is the editTextStyle attribute.
 */
package com.telnevio.smartv3.view.text

import android.content.Context
import android.util.AttributeSet
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatEditText

class FontEditText @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : SkinCompatEditText(context, attrs, defStyleAttr) {
    init {
        typeface = FontTextView.obtainTypeface(context, attrs)
    }
}
