/*
 * Configures the shared dial-customization screen for a 240 by 280 rectangular display with
 * rounded corners, filling the base class's fields and then running the base setup. It renders
 * backgrounds the same way as the other two sizes: getFinalBgBitmap adds a row in RGB_565, and
 * bitmap2Bytes feeds the raw pixels to ImageConverter. It stores its files under the same
 * customizeDir name as the 240 by 240 screen.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialSelectView
import com.android.mltcode.paycertificationapi.ImageConverter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize240_280Activity : BaseDialCustomizeActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_10
    }

    override fun customizeDir(): String {
        // Returns the same directory name as DialCustomize240Activity, so both screens use one
        // folder name.
        return "dial_customize_240"
    }

    override fun initView() {
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 280
        screenPreviewWidth = 150
        // 150/240 and 175/280 both equal 0.625, so the preview keeps the screen's proportions.
        screenPreviewHeight = 175
        controlValueInterval = 1
        controlValueRange = 10
        // Unlike the 172 by 320 screen, this radius is a fixed 40 pixels and is not scaled by
        // density, and isRound is forced to false whatever mArg1 holds.
        roundCornerRadius = 40f
        isRound = false
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // For an RGB_565 bitmap of 240 by 281, the buffer holds 240 × 281 × 2 = 134880 bytes.
        val byteBuffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(byteBuffer)
        val originArray = byteBuffer.array()
        return ImageConverter.convert(
            fileFormat,
            originArray,
            finalBgBitMap.width,
            16,
            0,
            false
        )
    }

    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_2)
    )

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

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        val finalBitmap = Bitmap.createBitmap(
            bgBitMap.width,
            bgBitMap.height + 1,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(finalBitmap)
        val paint = Paint()
        // The paint's black is fully opaque, so the source is drawn at full alpha, and its color
        // does not tint the bitmap.
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return finalBitmap
    }
}
