/*
 * Configures the shared dial-customization screen for a 172 by 320 display. initView fills the
 * base class's fields with screen and preview sizes, output format and corner radius, then hands
 * over to the base setup. getFinalBgBitmap redraws a chosen background into an RGB_565 bitmap one
 * row taller, and bitmap2Bytes copies that kind of bitmap's raw pixels and passes them to
 * ImageConverter in the chosen file format. The background picker, scale list and pointer list
 * supply this screen's six backgrounds, three scales and six pointers as drawable ids.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialSelectView
import com.android.mltcode.paycertificationapi.ImageConverter
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize172_320Activity : BaseDialCustomizeActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_172
    }

    override fun customizeDir(): String {
        return "dial_customize_172"
    }

    override fun initView() {
        isSupportConvertPng = DeviceCapabilities.isSmartWatchOrSiFliPlatform()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 172
        screenHeight = 320
        screenPreviewWidth = 110
        screenPreviewHeight = 204
        controlValueInterval = 1
        controlValueRange = 10
        // Only an mArg1 of exactly 1 makes the dial round; any other value, including 0, leaves it
        // not round.
        isRound = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // dp2px scales by screen density, so the radius in pixels depends on the phone: 10 dp at
        // density 3 gives 30 px.
        roundCornerRadius = SizeUtils.dp2px(10f).toFloat()
        super.initView()
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // byteCount sizes the buffer to exactly the pixel data, so for an RGB_565 bitmap of 172 by
        // 321 this is 172 × 321 × 2 = 110424 bytes.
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
        ResourcesIdInfo(R.drawable.dial_customize_scale_172_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_172_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_172_2)
    )

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The copy is one row taller than the source, and drawing at 0,0 leaves that last row as
        // created. RGB_565 stores 2 bytes per pixel with no alpha.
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

    override fun DialSelectView.customizeDialBgItemClick() {
        dialSelect0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_172_0)
            dismiss()
        }
        dialSelect1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_172_1)
            dismiss()
        }
        dialSelect2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_172_2)
            dismiss()
        }
        dialSelect3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_172_3)
            dismiss()
        }
        dialSelect4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_172_4)
            dismiss()
        }
        dialSelect5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_172_5)
            dismiss()
        }
    }

    /**
     * The list is built once on first access and then reused, unlike scalesList, which builds a
     * new list on every call.
     */
    override val pointers: List<ResourcesIdInfo> by lazy {
        immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_point_1_0),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_1),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_2),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_3),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_4),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_5)
        )
    }
}
