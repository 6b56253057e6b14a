/*
 * Configures the shared dial-customization screen for a 240 by 240 rectangular face that always
 * exports bmp. initView fixes sizes and format before the base activity initializes, and the other
 * overrides supply the asset folder, six pointer drawables, six scales, six background choices and
 * the layout. Backgrounds take the same path as in the 240 by 280 variant: getFinalBgBitmap adds
 * one RGB_565 row and bitmap2Bytes converts the raw pixels with ImageConverter.
 */
package com.telnevio.smartv3.ui.device.dial.old

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.android.mltcode.paycertificationapi.ImageConverter
import com.android.mltcode.paycertificationapi.DialSelectView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

/**
 * 240*240
 * 支持表盘自定义
 */
class DialCustomize12Activity : BaseDialCustomizeActivity() {

    override fun customizeDir() = "dial_customize_7"

    /**
     * The buffer size equals byteCount, so for a 240 by 241 RGB_565 bitmap the converter receives
     * 240 × 241 × 2 = 115,680 bytes.
     */
    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        val bytes = ByteBuffer.allocate(finalBgBitMap.byteCount).also {
            finalBgBitMap.copyPixelsToBuffer(it)
        }.array()
        return ImageConverter.convert(
            fileFormat,
            bytes, finalBgBitMap.width, 16, 0, false
        )
    }

    /**
     * Built once on first access; the lazy delegate then returns the same list every time.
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
     * Six picker entries, each showing its matching background in customizeDialBg and then closing
     * the picker.
     */
    override fun DialSelectView.customizeDialBgItemClick() {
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

    /**
     * Mixes two scale families in a fixed order: four from the 2_x set followed by two from the
     * 3_x set.
     */
    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_1),
    )

    /**
     * The output is 16-bit RGB_565 and one row taller than the input; the source is drawn at the
     * origin, so the last row is not covered by the image.
     */
    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        val outBitmap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(outBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return outBitmap
    }

    /**
     * Unlike the 240 by 280 variant, there is no platform check: ignoreBlack is always 1 and the
     * format bmp, and roundCornerRadius and controlValueRange are not assigned here;
     * super.initView() comes last so these values are in place during it.
     */
    override fun initView() {
        screenWidth = 240
        screenHeight = 240
        screenPreviewWidth = 150
        screenPreviewHeight = 150
        controlValueInterval = 1
        ignoreBlack = 1
        isRound = false
        fileFormat = "bmp"
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    override fun layoutId() = R.layout.activity_dial_customize_3
}
