/*
 * Sets up the shared dial-customization screen for a 336x480 display and supplies what changes per
 * display: layout, scale images, resource directory, background choices and background encoding.
 * initView fills the inherited fields before calling super.initView(), and the fileFormat it picks
 * is what bitmap2Bytes later passes to ImageConverter. getFinalBgBitmap produces the RGB_565
 * bitmap whose raw pixels bitmap2Bytes turns into bytes.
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
import java.nio.ByteBuffer

class DialCustomize336_480Activity : BaseDialCustomizeActivity() {
    /**
     * One platform check drives two fields: when it is true, ignoreBlack becomes 4 and fileFormat
     * "png"; otherwise they become 1 and "bmp". Everything is assigned before super.initView(), so
     * that call already sees these values.
     */
    override fun initView() {
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 336
        screenHeight = 480
        screenPreviewWidth = 218
        screenPreviewHeight = 312
        controlValueInterval = 1
        controlValueRange = 10
        // Only an mArg1 of exactly 1 makes the dial round; any other value leaves it non-round.
        isRound = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_10
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return listOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2)
        )
    }

    /**
     * This size returns "dial_customize_320", while the other screens here return
     * "dial_customize_360".
     */
    override fun customizeDir(): String {
        return "dial_customize_320"
    }

    /**
     * Each of the six selectors sets its own dial_customize_3_* drawable on customizeDialBg and
     * then calls dismiss() on the selector view.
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
     * Copies bgBitMap to the origin of a new RGB_565 bitmap that has the same width and one extra
     * row. Nothing is drawn into that bottom row, so a 336x480 background yields 336x481.
     */
    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        val bitmap = bgBitMap.width.let { bgBitMap.height.let { height -> Bitmap.createBitmap(it, height + 1, Bitmap.Config.RGB_565) } }
        val canvas = Canvas(bitmap)
        val paint: Paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0.0f, 0.0f, paint)
        return bitmap
    }

    /**
     * The buffer is sized to exactly byteCount, so copyPixelsToBuffer fills it completely. With
     * RGB_565 at 2 bytes per pixel, a 336x481 bitmap gives 336*481*2 = 323,232 bytes, which go to
     * ImageConverter with the width and fileFormat.
     */
    override fun bitmap2Bytes(finalBgBitMap: Bitmap):ByteArray{
        val imgByteBuffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(imgByteBuffer)
        val imgByteArray = imgByteBuffer.array()
        return  ImageConverter.convert(
            fileFormat,
            imgByteArray,
            finalBgBitMap.width,
            16,
            0,
            false
        )
    }


}
