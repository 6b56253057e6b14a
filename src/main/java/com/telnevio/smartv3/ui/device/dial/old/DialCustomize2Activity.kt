/*
 * Configures a dial-customizing screen for a round 240x240 watch face with a 150x150 preview. It
 * sets no file or image format and does not override bitmap2Bytes, so those come from
 * BaseDialCustomizeActivity. Its background is passed on unchanged. It supplies six pointer
 * images, four scale images and six background choices.
 */
package com.telnevio.smartv3.ui.device.dial.old

import android.graphics.Bitmap
import com.android.mltcode.paycertificationapi.DialSelectView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf

class DialCustomize2Activity : BaseDialCustomizeActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_2
    }

    /**
     * super.initView() comes last, so it runs with these sizes and borderSize already set.
     */
    override fun initView() {
        screenWidth = 240
        screenHeight = 240
        screenPreviewWidth = 150
        screenPreviewHeight = 150
        controlValueInterval = 1
        borderSize = 1
        isRound = true
        super.initView()
    }

    /**
     * The list is built on first access, and the same list is returned afterwards.
     */
    override val pointers by lazy {
        immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_point_1_0),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_1),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_2),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_3),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_4),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_5)
        )
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
        )
    }

    override fun customizeDir(): String {
        return "dial_customize_2"
    }

    /**
     * Each of the six picker items sets customizeDialBg to the matching dial_customize_2 drawable
     * before dismissing. A second call replaces these listeners.
     */
    override fun DialSelectView.customizeDialBgItemClick() {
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

    /**
     * Returns the same object, not a copy. No row is added and the config is not changed, unlike
     * the RGB_565 copy made by the other two screens.
     */
    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        return bgBitMap
    }
}
