/*
 * Configures the shared dial-customization screen for a 240 by 280 rectangular face. initView sets
 * sizes, control range and output format before the base activity initializes, and the other
 * overrides supply the asset folder, scales, background choices and layout. A chosen background
 * becomes a one-row-taller RGB_565 bitmap, and bitmap2Bytes passes its raw pixels to
 * ImageConverter in the chosen format.
 */
package com.telnevio.smartv3.ui.device.dial.old

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.android.mltcode.paycertificationapi.ImageConverter
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialSelectView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

/**
 * 支持表盘自定义
 */
class DialCustomize10Activity : BaseDialCustomizeActivity() {

    override fun customizeDir() = "dial_customize_240"

    /**
     * Copies the bitmap's raw pixels into a heap buffer sized by byteCount, so the byte layout
     * follows the bitmap's config; a 240 by 281 RGB_565 bitmap gives 240 × 281 × 2 = 134,880
     * bytes.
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

    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_2)
    )

    /**
     * Each of the six picker entries shows its matching background drawable in customizeDialBg and
     * then closes the picker.
     */
    override fun DialSelectView.customizeDialBgItemClick() {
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

    /**
     * Draws the source at the origin of a new RGB_565 bitmap one row taller, so 240 by 280 becomes
     * 240 by 281 and the bottom row is not covered by the image.
     */
    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        val outBitmap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(outBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return outBitmap
    }

    override fun initView() {
        // The platform check drives two settings: when it passes, ignoreBlack is 4 and the format
        // png; otherwise ignoreBlack is 1 and the format bmp.
        isSupportConvertPng = DeviceStatus.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 280
        screenPreviewWidth = 150
        screenPreviewHeight = 170
        controlValueInterval = 1
        controlValueRange = 10
        roundCornerRadius = 40f
        isRound = false
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // Called after every field is assigned, so anything read during the base initialization
        // sees these values.
        super.initView()
    }

    override fun layoutId() = R.layout.activity_dial_customize_10
}
