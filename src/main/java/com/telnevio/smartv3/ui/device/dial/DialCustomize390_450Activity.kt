/*
 * Configures the dial-customization screen for a 390 by 450 display. initView sets the size,
 * preview size, corner radius and output format, then hands off to the base activity. The bitmap
 * steps run in two stages: getFinalBgBitmap copies the background into an RGB_565 bitmap one row
 * taller, and bitmap2Bytes passes that bitmap's raw pixels to ImageConverter.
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
import java.nio.ByteBuffer
import okhttp3.internal.immutableListOf

class DialCustomize390_450Activity : BaseDialCustomizeActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_368
    }

    /**
     * Each of the six selector entries shows its own background drawable in customizeDialBg and
     * then calls dismiss(), so choosing an entry also closes the selector.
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

    override fun initView() {
        // This flag picks both values below: "png" with ignoreBlack 4 when it is true, or "bmp"
        // with ignoreBlack 1 when it is false.
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 390
        screenHeight = 450
        // The preview scales the screen by about 0.64 on each axis (250/390 and 288/450).
        screenPreviewWidth = 250
        screenPreviewHeight = 288

        controlValueInterval = 1
        controlValueRange = 10
        roundCornerRadius = 40f

        // The dial counts as round only when mArg1 is exactly 1. Any other value gives the
        // rectangular form.
        isRound = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16

        // The fields are assigned first so they are already set when the base initView runs.
        super.initView()
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The copy is one row taller than the source, and that last row is never drawn on. A 390
        // by 450 background gives a 390 by 451 bitmap.
        val copyFinalBgBitMap = Bitmap.createBitmap(
            bgBitMap.width, bgBitMap.height + 1,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(copyFinalBgBitMap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return copyFinalBgBitMap
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // The buffer is sized to the bitmap's own byteCount, so copyPixelsToBuffer fills it
        // exactly. For RGB_565 that is 2 bytes per pixel, so a 390 by 451 bitmap needs 351,780
        // bytes.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        val bytes = buffer.array()
        return ImageConverter.convert(fileFormat, bytes, finalBgBitMap.width, 16, 0, false)
    }

    override fun customizeDir(): String {
        return "dial_customize_360"
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2)
        )
    }
}
