/*
 * Sets up the shared dial customisation screen for a round 360x360 watch. It fills the base
 * class's screen fields and then lets initView of the base run. It supplies the layout, the asset
 * folder name and four scale drawables, and wires six background presets into the picker popup.
 * The scale images and the backgrounds both come from the dial_customize_2_* drawables.
 */
package com.telnevio.smartv3.ui.device.dial.old

import com.android.mltcode.paycertificationapi.DialSelectView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf

/**
 * Dial customisation for a round 360x360 screen (watch-face type 9).
 */
class DialCustomize9Activity : BaseDialCustomizeActivity() {

    override fun layoutId(): Int = R.layout.activity_dial_customize_320

    override fun customizeDir(): String = "dial_customize_360"

    override fun initView() {
        screenWidth = 360
        screenHeight = 360
        // The preview is half the screen on each side: 360 / 2 = 180.
        screenPreviewWidth = 180
        screenPreviewHeight = 180
        controlValueInterval = 1
        controlValueRange = 10
        isRound = true
        // The fields above are all set before this call, so the base initView already finds the
        // round 360 values in place.
        super.initView()
    }

    /**
     * There are four scale overlays, indexed 0 to 3, all from the same _2_ drawable set as the
     * backgrounds.
     */
    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
    )

    /** Each of the six presets sets the preview background and closes the picker. */
    override fun DialSelectView.customizeDialBgItemClick() {
        // Picker button n sets drawable dial_customize_2_n, so dialSelect3 sets
        // dial_customize_2_3.
        dialSelect0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_0)
            dismiss()
        }
        dialSelect1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_1)
            dismiss()
        }
        dialSelect2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_2)
            dismiss()
        }
        dialSelect3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_3)
            dismiss()
        }
        dialSelect4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_4)
            dismiss()
        }
        dialSelect5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_5)
            dismiss()
        }
    }
}
