/*
 * Sets up the shared dial-customization screen for a round 240x240 watch face, shown in a 150x150
 * preview, using the generic activity_dial_customize_2 layout. Apart from those sizes, the folder
 * name and the layout, it follows the same steps as the 454 variant. It offers six background
 * choices and four scale overlays, and it converts the taller background into png or bmp bytes.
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

class DialCustomize18Activity : BaseDialCustomizeActivity() {

    override fun customizeDir(): String = "dial_customize_240"

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray =
        ImageConverter.convert(
            fileFormat,
            ByteBuffer.allocate(finalBgBitMap.byteCount).apply {
                // The pixels are copied into a heap buffer of exactly byteCount bytes, and its
                // backing array goes to ImageConverter. A 240x241 RGB_565 bitmap gives 240 × 241 ×
                // 2 = 115,680 bytes.
                finalBgBitMap.copyPixelsToBuffer(this)
            }.array(),
            finalBgBitMap.width,
            16,
            0,
            false
        )

    override fun DialSelectView.customizeDialBgItemClick() {
        // This is an extension on DialSelectView, so dialSelect0 to dialSelect5 are the picker's
        // own views. Each one sets its background drawable and then calls dismiss().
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
        // The height grows by one row while the width stays the same, so 240x240 becomes 240x241.
        // The source is drawn at the top-left, and the extra bottom row keeps the new bitmap's
        // initial content.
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
        // When this check is true, the screen uses png and an ignoreBlack of 4. Otherwise it uses
        // bmp and 1.
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 240
        screenPreviewWidth = 150
        screenPreviewHeight = 150
        controlValueInterval = 1
        controlValueRange = 10
        isRound = true
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // The configuration is written before the base initView runs, so the base class reads this
        // screen's values.
        super.initView()
    }

    override fun layoutId(): Int = R.layout.activity_dial_customize_2
}
