/*
 * Configures a dial-customizing screen for a square 240x240 watch face that always writes bmp. Its
 * setup follows the 240x295 screen but has no platform check, so ignoreBlack is fixed at 1 and
 * fileFormat at "bmp". getFinalBgBitmap copies the chosen background into an RGB_565 bitmap one
 * row taller. bitmap2Bytes passes a bitmap's raw pixels and its width to ImageConverter. The
 * pointer images are the same six used by the round 240x240 screen, and customizeDir returns
 * "dial_customize_7".
 */
package com.telnevio.smartv3.ui.device.dial.old

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.android.mltcode.paycertificationapi.DialSelectView
import com.android.mltcode.paycertificationapi.ImageConverter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize3Activity : BaseDialCustomizeActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_3
    }

    /**
     * fileFormat is set here because bitmap2Bytes reads it. Every field is assigned before
     * super.initView(), so anything the base class does there sees them.
     */
    override fun initView() {
        screenWidth = 240
        screenHeight = 240
        screenPreviewWidth = 150
        screenPreviewHeight = 150
        controlValueInterval = 1
        ignoreBlack = 1
        isRound = false
        fileFormat = "bmp"
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // byteCount follows the bitmap's own config: a 240x241 RGB_565 bitmap gives 240*241*2 =
        // 115680 bytes. copyPixelsToBuffer fills the buffer, and array() reads it back.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        val argb8888ImageArray = buffer.array()
        return ImageConverter.convert(
            fileFormat,
            argb8888ImageArray,
            finalBgBitMap.width,
            16,
            0,
            false
        )
    }

    override val pointers by lazy {
        immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_point_1_0),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_1),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_2),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_3),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_4),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_5)
        )
    }

    /**
     * The first four scale images are shared with the round screen, and the last two belong to
     * this screen.
     */
    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
            ResourcesIdInfo(R.drawable.dial_customize_scale_3_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_3_1)
        )
    }

    override fun customizeDir(): String {
        return "dial_customize_7"
    }

    /**
     * Each of the six items shows its dial_customize_3 drawable in customizeDialBg and then
     * dismisses. Listeners set by an earlier call are replaced.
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
        // RGB_565 copy of the background, one pixel row taller
        val finalBgBitMap =
            Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(finalBgBitMap)
        val paint = Paint()
        paint.color = Color.BLACK
        // Drawing at (0,0) fills the top 240x240 of a 240x241 result from a 240x240 background and
        // leaves the last row unpainted here. RGB_565 does not keep any alpha from bgBitMap.
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return finalBgBitMap
    }
}
