/*
 * Configures the shared customize editor for a square 128x128 watch: it picks the layout, the
 * folder name, the screen and preview sizes, and the scale and background images offered, and
 * leaves the rest to BaseDialCustomizeActivity. All values are plain overrides or fields set in
 * initView before the base setup runs, and customizeDialBgItemClick binds the six preset buttons
 * of the background picker.
 */
package com.telnevio.smartv3.ui.device.dial

import com.android.mltcode.paycertificationapi.DialSelectView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import okhttp3.internal.immutableListOf

/**
 * Dial customisation for a square 128x128 screen (the S2 and F2K prototypes).
 */
class DialCustomize128Activity : BaseDialCustomizeActivity() {

    override fun layoutId(): Int = R.layout.activity_dial_customize_3

    override fun customizeDir(): String = "dial_customize_128"

    override fun initView() {
        // The fields are assigned before super.initView() so they are already in place when the
        // base class's initView runs; the preview equals the screen, 128 to 128, so nothing is
        // scaled.
        screenWidth = 128
        screenHeight = 128
        screenPreviewWidth = 128
        screenPreviewHeight = 128
        controlValueInterval = 1
        controlValueRange = 10
        isRound = false
        super.initView()
    }

    /**
     * Two scale images, the same pair DialCustomize7Activity offers after its four others.
     */
    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_1),
    )

    /** Each of the six presets sets the preview background and closes the picker. */
    override fun DialSelectView.customizeDialBgItemClick() {
        // dialSelectN maps to dial_customize_3_N, N from 0 to 5, the same backgrounds
        // DialCustomize7Activity offers.
        dialSelect0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_0)
            dismiss()
        }
        dialSelect1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_1)
            dismiss()
        }
        dialSelect2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_2)
            dismiss()
        }
        dialSelect3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_3)
            dismiss()
        }
        dialSelect4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_4)
            dismiss()
        }
        dialSelect5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_5)
            dismiss()
        }
    }
}
