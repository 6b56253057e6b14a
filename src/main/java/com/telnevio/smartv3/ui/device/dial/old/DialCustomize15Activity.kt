/*
 * Configures the shared customize editor for a rectangular 240x286 watch by overriding the layout,
 * folder name and image lists and setting the screen and preview sizes before the base setup runs.
 * customizeDialBgItemClick ties each of the picker's six buttons to one preset background, then
 * closes the picker.
 */
package com.telnevio.smartv3.ui.device.dial.old

import com.android.mltcode.paycertificationapi.DialSelectView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf

/**
 * Dial customisation for a rectangular 240x286 screen (watch-face type 15, and the HW01, FC2 and V61
 * prototypes where the generic WatchFaceCustomActivity is not used).
 */
class DialCustomize15Activity : BaseDialCustomizeActivity() {

    override fun layoutId(): Int = R.layout.activity_dial_customize_10

    /**
     * Shared with DialCustomize11Activity, whose screen is 240x280; the layout, scale images and
     * backgrounds are the same too.
     */
    override fun customizeDir(): String = "dial_customize_240"

    override fun initView() {
        screenWidth = 240
        screenHeight = 286
        screenPreviewWidth = 150
        // Kept at the width's scale of 0.625 (240 → 150): 286 × 0.625 = 178.75, rounded to 179.
        screenPreviewHeight = 179
        controlValueInterval = 1
        controlValueRange = 10
        isRound = false
        // Called last so the base setup reads the values set above.
        super.initView()
    }

    /**
     * Three scale images, the same three DialCustomize11Activity offers.
     */
    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_2),
    )

    /** Each of the six presets sets the preview background and closes the picker. */
    override fun DialSelectView.customizeDialBgItemClick() {
        // dialSelectN maps to dial_customize_10_N, N from 0 to 5; keep index and image in step.
        dialSelect0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_0)
            dismiss()
        }
        dialSelect1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_1)
            dismiss()
        }
        dialSelect2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_2)
            dismiss()
        }
        dialSelect3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_3)
            dismiss()
        }
        dialSelect4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_4)
            dismiss()
        }
        dialSelect5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_5)
            dismiss()
        }
    }
}
