/*
 * A skinnable text view that sets its typeface to the DIN_COND_BOLD face from TypefaceCache while
 * it is being constructed.
 */
package com.telnevio.smartv3.view.text

import android.content.Context
import android.util.AttributeSet
import com.android.mltcode.paycertificationapi.TypefaceCache
import skin.support.widget.SkinCompatTextView

open class DINCondBold @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatTextView(context, attrs, defStyleAttr) {
    init {
        applyCustomFont(context)
    }

    /**
     * Open so that subclasses can choose another face; it runs from init, before any subclass
     * properties are initialized.
     */
    open fun applyCustomFont(context: Context?) {
        context?.let { typeface = TypefaceCache.loadMyTypeface(MyTypeface.DIN_COND_BOLD, it) }
    }
}
