/*
 * Sets up the shared dial-customizing screen for a round 466 by 466 watch face, then converts the
 * finished background into the bytes sent to the watch. initView assigns every size, format and
 * layout field before the base setup runs. getFinalBgBitmap builds the final image, bitmap2Bytes
 * encodes it, and customizeDialBgItemClick wires the six background choices.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialSelectView
import com.android.mltcode.paycertificationapi.ImageConverter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize466Activity : BaseDialCustomizeActivity() {
    override fun layoutId(): Int = R.layout.activity_dial_customize_466

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_3)
        )
    }

    override fun customizeDir(): String = "dial_customize_454"

    override fun initView() {
        // The small widget section is hidden only when the device runs that firmware.
        findViewById<View>(R.id.small_widget_layout).visibility = if (DeviceCapabilities.isRc10Firmware()) View.GONE else View.VISIBLE
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        // Both this value and fileFormat depend on isSupportConvertPng, so they must be set after
        // it.
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 466
        screenHeight = 466
        // The preview is drawn at 280 pixels while the real screen is 466.
        screenPreviewWidth = 280
        screenPreviewHeight = 280
        controlValueInterval = 1
        controlValueRange = 10
        isRound = true
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // Runs after every field above is assigned, so the base setup starts with these values in
        // place.
        super.initView()
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // The buffer is exactly the bitmap's byteCount; for an RGB_565 bitmap of 466 by 467 that
        // is 466*467*2 = 435,244 bytes.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        // The fileFormat chosen in initView decides whether the pixels are encoded as png or bmp.
        return ImageConverter.convert(fileFormat, buffer.array(), finalBgBitMap.width, 16, 0, false)
    }

    /**
     * Each of the six options shows its matching background drawable and then closes the selector.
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

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // One extra pixel row below the background
        val finalBitmap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(finalBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        // The background is drawn at the origin, so it covers every row except the added last one.
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return finalBitmap
    }
}
