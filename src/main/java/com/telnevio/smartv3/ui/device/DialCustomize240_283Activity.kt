/*
 * Sets up the shared dial-customization screen for a 240×283 rectangular watch face. initView
 * fills in the base-class settings, and the user picks one of six backgrounds and one of three
 * scale overlays. The chosen background is padded by one row and turned into bytes for
 * ImageConverter. getFinalBgBitmap produces the RGB_565 bitmap that bitmap2Bytes then reads raw,
 * and bitmap2Bytes depends on fileFormat having been set in initView.
 */
package com.telnevio.smartv3.ui.device

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialSelectView
import com.android.mltcode.paycertificationapi.ImageConverter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize240_283Activity : BaseDialCustomizeActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_10
    }

    override fun customizeDir(): String {
        return "dial_customize_240"
    }

    /**
     * Returns a new RGB_565 bitmap one row taller than the input, with the input drawn at the
     * top-left. Alpha is dropped, and the last row keeps the values it was created with; for
     * example, 240×283 in gives 240×284 out.
     */
    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // added 1 pixel
        var newHeight = bgBitMap.height + 1
        val newWidth = bgBitMap.width
        val resultBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(resultBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return resultBitmap
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // The buffer is sized to byteCount so that copyPixelsToBuffer fits exactly; for a 240×284
        // RGB_565 bitmap that is 240×284×2 = 136,320 raw pixel bytes in the bitmap's own layout.
        val imageSource = ByteBuffer.allocate(finalBgBitMap.byteCount).also {
            finalBgBitMap.copyPixelsToBuffer(it)
        }.array()
        return ImageConverter.convert(
            fileFormat,
            imageSource,
            finalBgBitMap.width,
            16,
            0,
            false
        );

    }

    /**
     * Wires each of the six picker cells to the background drawable with the same index, then
     * closes the picker once a choice is made.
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

    override fun initView() {
        // The base-class fields are assigned before super.initView() so they are already in place
        // when the shared setup runs; the png/bmp format and the ignoreBlack value both follow
        // this platform check.
        super.isSupportConvertPng = DeviceStatus.isSmartWatchOrSiFliPlatform()
        super.ignoreBlack = if (isSupportConvertPng) 4 else 1
        super.fileFormat = if (isSupportConvertPng) "png" else "bmp"
        super.screenWidth = 240
        super.screenHeight = 283
        super.screenPreviewWidth = 150
        super.screenPreviewHeight = 175
        super.controlValueInterval = 1
        super.controlValueRange = 10
        super.roundCornerRadius = 40f
        super.isRound = false
        super.imageFormat = 2
        super.X_CENTER = 2
        super.Y_CENTER = 16
        super.initView()


    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2)
        )
    }

}
