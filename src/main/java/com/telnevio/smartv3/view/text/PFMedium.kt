/*
 * A skin-support text view whose typeface is replaced during construction by the PF medium font
 * from TypefaceCache. This happens after the parent constructor has applied the layout attributes.
 */
package com.telnevio.smartv3.view.text

import android.content.Context
import android.util.AttributeSet
import com.android.mltcode.paycertificationapi.TypefaceCache
import skin.support.widget.SkinCompatTextView

open class PFMedium @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatTextView(context, attrs, defStyleAttr) {
    init {
        applyCustomFont(context)
    }

    /**
     * Always applies the PF medium font, whatever the layout attributes say.
     */
    private fun applyCustomFont(context: Context?) {
        context?.let { typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_MEDIUM, it) }
    }
}
