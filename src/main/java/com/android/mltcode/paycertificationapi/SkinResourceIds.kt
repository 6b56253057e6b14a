package com.android.mltcode.paycertificationapi

/**
 * The resource id the active skin uses for an app resource. The app ships no skin packs, so it is
 * the app's own id.
 */
object SkinResourceIds {
    @JvmStatic
    fun getTargetResId(resId: Int): Int = resId
}
