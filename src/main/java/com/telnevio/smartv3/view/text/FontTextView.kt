/*
 * A skinnable text view that reads the fontType attribute from its layout attributes and applies
 * the matching TypefaceCache face. The lookup sits in the companion object so that FontEditText
 * can share it.
 */
package com.telnevio.smartv3.view.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.android.mltcode.paycertificationapi.TypefaceCache
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatTextView

open class FontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = obtainTypeface(context, attrs)
    }

    companion object {
        /**
         * Maps fontType values 1 to 5 onto one TypefaceCache face each, so the result depends only
         * on that single integer attribute.
         */
        fun obtainTypeface(context: Context, attrs: AttributeSet?): Typeface? {
            var typeface: Typeface? = null
            // Null attrs is accepted here; in that case no attribute is present and fontType reads
            // as its default of 0.
            val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
            // Zero or any unlisted fontType returns null.
            when (attributeArray.getInteger(R.styleable.FontTextView_fontType, 0)) {
                1 -> {
                    typeface = TypefaceCache.loadMyTypeface(MyTypeface.DIN_COND_BOLD, context)
                }

                2 -> {
                    typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_BOLD, context)
                }

                3 -> {
                    typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_EXTRA_LIGHT, context)
                }

                4 -> {
                    typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_MEDIUM, context)
                }

                5 -> {
                    typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_REGULAR, context)
                }
            }
            // Recycles the TypedArray after reading it, because Android pools these arrays and
            // expects each one to be released once it has been read.
            attributeArray.recycle()
            return typeface
        }
    }
}
