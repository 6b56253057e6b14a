/*
 * Prepares the customization screen for a round 320 by 320 display and encodes a chosen background
 * for it. Unlike the rectangular screens, it has its own layout and folder, backgrounds from the
 * dial_customize_2 set, and four scale images. initView sets all shared fields before delegating
 * to the base. getFinalBgBitmap redraws a background one row taller in RGB_565, and bitmap2Bytes
 * hands that bitmap's pixel bytes to ImageConverter.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.android.mltcode.paycertificationapi.ImageConverter
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialSelectView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize320Activity : BaseDialCustomizeActivity() {

    /**
     * The fields are written before super.initView() so that the base's setup uses this round
     * screen's values.
     */
    override fun initView() {
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 320
        screenHeight = 320
        screenPreviewWidth = 200
        // The preview is 200 by 200, which keeps the square screen's 1:1 shape at 0.625 scale.
        screenPreviewHeight = 200
        controlValueInterval = 1
        controlValueRange = 10
        // No roundCornerRadius is assigned here, because the display is flagged as fully round.
        isRound = true
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_320
    }

    override fun customizeDir() = "dial_customize_320"

    /**
     * Each of the six selectors maps index n to dial_customize_2_n, sets it as customizeDialBg,
     * and then closes the view.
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
     * Four scale choices are offered here, whereas the other screens in this package offer three.
     */
    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_3)
        )
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The result has one extra row: a 320 by 320 source gives a 320 by 321 RGB_565 bitmap.
        val finalBgBitMap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(finalBgBitMap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0F, 0F, paint)
        return finalBgBitMap
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // A 320 by 321 bitmap at 2 bytes per pixel has a byteCount of 205,440, so the buffer
        // matches what copyPixelsToBuffer writes.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        return ImageConverter.convert(fileFormat, buffer.array(), finalBgBitMap.width, 16, 0, false)
    }
}
