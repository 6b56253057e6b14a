/*
 * Configures the shared customize editor for a square 240x240 watch by overriding the layout,
 * folder name and image lists and setting the screen and preview sizes in initView before the base
 * setup runs. Its layout and six backgrounds match DialCustomize128Activity's, and
 * customizeDialBgItemClick ties each picker button to one of them.
 */
package com.telnevio.smartv3.ui.device.dial.old

import com.android.mltcode.paycertificationapi.DialSelectView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf

/**
 * Dial customisation for a square 240x240 screen (watch-face type 7); its faces are kept with those of
 * DialCustomize3Activity and DialCustomize12Activity, in the same folder.
 */
class DialCustomize7Activity : BaseDialCustomizeActivity() {

    override fun layoutId(): Int = R.layout.activity_dial_customize_3

    /**
     * Unlike the 240-wide rectangular editors, which share dial_customize_240, this one has a
     * folder of its own name.
     */
    override fun customizeDir(): String = "dial_customize_7"

    override fun initView() {
        screenWidth = 240
        screenHeight = 240
        screenPreviewWidth = 150
        // Both sides use one scale of 0.625: 240 × 0.625 = 150.
        screenPreviewHeight = 150
        controlValueInterval = 1
        controlValueRange = 10
        isRound = false
        // Called last so the base setup reads the values set above.
        super.initView()
    }

    /**
     * Six scale images: the four DialCustomize412Activity offers, then the two
     * DialCustomize128Activity offers.
     */
    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_1),
    )

    /** Each of the six presets sets the preview background and closes the picker. */
    override fun DialSelectView.customizeDialBgItemClick() {
        // dialSelectN maps to dial_customize_3_N, N from 0 to 5, as in DialCustomize128Activity.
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
