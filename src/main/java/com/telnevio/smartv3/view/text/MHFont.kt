/*
 * A DINCondBold subclass that loads a font file by name through TypefaceCache instead of the DIN
 * face.
 */
package com.telnevio.smartv3.view.text

import android.content.Context
import android.util.AttributeSet
import com.android.mltcode.paycertificationapi.TypefaceCache

class MHFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DINCondBold(context, attrs, defStyleAttr) {
    /**
     * Called from the parent's init, so this face replaces the DIN face, which is never set for
     * this view.
     */
    override fun applyCustomFont(context: Context?) {
        context?.let {
            typeface = TypefaceCache.loadTypeface("MEIHEI.ttf", it)
        }
    }
}
