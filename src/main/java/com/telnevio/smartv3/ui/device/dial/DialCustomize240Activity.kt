/*
 * Configures the shared dial-customization screen for a 240 by 240 display, setting the base
 * class's size, preview, format and control fields before the base setup runs. getFinalBgBitmap
 * redraws a background into an RGB_565 bitmap one row taller. bitmap2Bytes copies such a bitmap's
 * raw pixels into ImageConverter with the format picked in initView. The picker wires six
 * background choices, and scalesList offers six scale drawables from two sets.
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

class DialCustomize240Activity : BaseDialCustomizeActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_3
    }

    override fun customizeDir(): String {
        return "dial_customize_240"
    }

    override fun initView() {
        // The platform check decides two values: png with ignoreBlack 4 when it is true, and bmp
        // with 1 otherwise.
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 240
        // Screen and preview are both square, so the preview is the screen at 150/240 = 0.625
        // scale in both directions.
        screenPreviewWidth = 150
        screenPreviewHeight = 150
        controlValueInterval = 1
        controlValueRange = 10
        isRound = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // All fields are set before super.initView(), so any of them the base setup reads already
        // hold this screen's values.
        super.initView()
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // For an RGB_565 bitmap of 240 by 241, the buffer holds 240 × 241 × 2 = 115680 bytes,
        // copied in the bitmap's own pixel layout.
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
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_1),
    )

    /**
     * Each of the six items sets its own background drawable on customizeDialBg and then calls
     * dismiss(), so every pick runs both steps in that order.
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

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        val finalBitmap = Bitmap.createBitmap(
            bgBitMap.width,
            bgBitMap.height + 1,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(finalBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return finalBitmap
    }
}
