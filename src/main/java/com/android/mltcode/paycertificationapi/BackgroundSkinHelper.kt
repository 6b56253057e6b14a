package com.android.mltcode.paycertificationapi

import android.util.AttributeSet
import android.view.View
import skin.support.widget.SkinCompatHelper

/**
 * Keeps a view's background resource so that applySkin can load it again.
 */
class BackgroundSkinHelper(view: View) {
    private val helper = SkinCompatHelper(view)

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) = helper.loadFromAttributes(attrs, defStyleAttr)

    fun onSetBackgroundResource(resId: Int) {
        helper.backgroundResId = resId
        applySkin()
    }

    fun applySkin() = helper.applySkin()
}
