/*
 * Defines one variant of the dial-customization screen by filling in the base activity's hooks:
 * layout, storage directory, scale and pointer drawables, fixed screen geometry and six background
 * choices. initView stores the geometry before handing over to the base setup. getFinalBgBitmap
 * pads the chosen background with a blank strip at the top.
 */
package com.telnevio.smartv3.ui.device.dial.old

import android.graphics.Bitmap
import android.graphics.Canvas
import com.android.mltcode.paycertificationapi.DialSelectView
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf

class DialCustomize6Activity : BaseDialCustomizeActivity() {
    override fun layoutId(): Int = R.layout.activity_dial_customize_6

    override fun customizeDir(): String = "dial_customize_6"

    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_6_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_6_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_6_2)
    )

    /**
     * Built once on first access through lazy, whereas scalesList builds a new list on every call.
     */
    override val pointers: List<ResourcesIdInfo> by lazy {
        immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_point_1_0),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_1),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_2),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_3),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_4),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_5)
        )
    }

    /**
     * The fields are assigned before super.initView() so they already hold these values when the
     * base setup runs.
     */
    override fun initView() {
        screenWidth = 320
        screenHeight = 385
        screenPreviewWidth = 160
        screenPreviewHeight = 180
        screenReservedBoundary = 22
        controlValueInterval = 16
        controlValueRange = 10
        isRound = false
        // 10dp is converted to pixels at the display's density, so the radius in pixels differs
        // between devices.
        roundCornerRadius = SizeUtils.dp2px(10f).toFloat()//边角为圆角的屏幕圆角值
        super.initView()
    }

    /**
     * As an extension on DialSelectView, each of the six items can reach its own dialSelect view
     * and dismiss(). A tap shows the matching drawable in the preview and closes the selector.
     */
    override fun DialSelectView.customizeDialBgItemClick() {
        dialSelect0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_6_0)
            dismiss()
        }

        dialSelect1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_6_1)
            dismiss()
        }

        dialSelect2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_6_2)
            dismiss()
        }

        dialSelect3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_6_3)
            dismiss()
        }

        dialSelect4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_6_4)
            dismiss()
        }

        dialSelect5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_6_5)
            dismiss()
        }
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        //顶部预留 screenReservedBoundary 高度的空白，再把背景图画在预留空白下方
        val finalBitmap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + screenReservedBoundary, Bitmap.Config.RGB_565)
        Canvas(finalBitmap).run {
            // Drawing at y = 22 leaves rows 0 to 21 of the new bitmap empty.
            drawBitmap(bgBitMap, 0f, screenReservedBoundary.toFloat(), null)
        }
        return finalBitmap
    }
}
