/*
 * Image view that reads an optional image tint color resource from XML. It re-resolves the tint
 * through ColorResolver on every applySkin call, so the tint follows the active skin.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import com.android.mltcode.paycertificationapi.ColorResolver
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatImageView

class TintImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatImageView(context, attrs, defStyleAttr) {

    @ColorRes
    private var mTintResId = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinTintHelper, defStyleAttr, 0)
        try {
            if (typedArray.hasValue(R.styleable.SkinTintHelper_setTint)) {
                // A missing attribute leaves 0, which applySkin treats as no tint.
                mTintResId = typedArray.getResourceId(R.styleable.SkinTintHelper_setTint, 0)
            }
        } finally {
            // finally recycles the array even if reading the attribute fails.
            typedArray.recycle()
        }
        applySkin()
    }

    override fun applySkin() {
        super.applySkin()
        // The guard skips tinting while no resource id is set.
        if (mTintResId != 0) {
            imageTintList = ColorResolver.getColorStateList(getContext(), mTintResId)
        }
    }
}
