/*
 * Sets up the shared dial-customization screen for a round 454x454 watch face, shown in a 280x280
 * preview. initView stores this screen's settings and then hands over to the base class.
 * getFinalBgBitmap makes the background one pixel row taller. bitmap2Bytes turns the bitmap's raw
 * pixels into png or bmp bytes through ImageConverter.
 */
package com.telnevio.smartv3.ui.device.dial.old

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialSelectView
import com.android.mltcode.paycertificationapi.ImageConverter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize17Activity : BaseDialCustomizeActivity() {

    override fun customizeDir(): String = "dial_customize_454"

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray =
        ImageConverter.convert(
            fileFormat,
            ByteBuffer.allocate(finalBgBitMap.byteCount).apply {
                // The buffer is sized from byteCount, so it holds every pixel exactly. A 454x455
                // RGB_565 bitmap, at 2 bytes per pixel, needs 454 × 455 × 2 = 413,140 bytes.
                finalBgBitMap.copyPixelsToBuffer(this)
            }.array(),
            finalBgBitMap.width,
            16,
            0,
            false
        )

    override fun DialSelectView.customizeDialBgItemClick() {
        // Each of the six choices puts its drawable into customizeDialBg and then calls dismiss().
        // One tap both applies the background and closes the picker.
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

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // 扩展bitmap
        val newBitmap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        // The new bitmap is one row taller than the source. Drawing the source at (0, 0) fills
        // rows 0 to height-1 and leaves the last row as it was created, so a 454x454 background
        // becomes 454x455.
        val newCanvas = Canvas(newBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        newCanvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return newBitmap
    }

    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
    )

    override fun initView() {
        // The file format and ignoreBlack both follow this one platform check: png with 4 when it
        // is true, bmp with 1 otherwise.
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 454
        screenHeight = 454
        screenPreviewWidth = 280
        screenPreviewHeight = 280
        controlValueInterval = 1
        controlValueRange = 10
        isRound = true
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // All fields above are assigned first, so they already hold this screen's values when
        // super.initView() runs.
        super.initView()
    }

    override fun layoutId(): Int = R.layout.activity_dial_customize_17
}
