package com.android.mltcode.paycertificationapi

import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream

/**
 * QR codes on ZXing: read from a picture, scanned with the phone's camera, drawn, and encoded for
 * the watch (QRCODE stream: type, then the code's modules).
 */
object QrcodeParser {

    /** The text of the QR code in [bitmap], or null when it holds none. */
    @JvmStatic
    fun parseBitmap(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE), DecodeHintType.TRY_HARDER to true)).text
        } catch (e: Exception) {
            AppLogger.log("QrcodeParser parseBitmap -> $e")
            null
        }
    }

    /** Takes a photo with the phone's camera and hands [callback] the QR code's text (null: none or cancelled). */
    @JvmStatic
    fun scan(activity: ComponentActivity, callback: (String?) -> Unit) {
        activity.activityResultRegistry.register("qrcode_scan", ActivityResultContracts.TakePicturePreview()) { bitmap ->
            callback(bitmap?.let { parseBitmap(it) })
        }.launch(null)
    }

    /** The QR code of [content]: one module a bit, or null when it cannot be encoded. */
    @JvmStatic
    fun matrix(content: String): BitMatrix? = try {
        QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0, EncodeHintType.CHARACTER_SET to "UTF-8"))
    } catch (e: Exception) {
        AppLogger.log("QrcodeParser encode -> $e")
        null
    }

    /** The QR code of [content] drawn [size] px wide, black on white. */
    @JvmStatic
    fun toBitmap(content: String, size: Int): Bitmap? {
        val matrix = matrix(content) ?: return null
        val scale = maxOf(1, size / matrix.width)
        val side = matrix.width * scale
        val pixels = IntArray(side * side) { i -> if (matrix.get(i % side / scale, i / side / scale)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888)
    }

    /**
     * [content] as the watch shows it for an app of [qrcodeType]: the type (1 byte), the number of
     * modules a side (1 byte) and the modules row by row, 8 a byte (highest bit first).
     */
    @JvmStatic
    fun encode(content: String, qrcodeType: Int): ByteArray? {
        val matrix = matrix(content) ?: return null
        val out = ByteArrayOutputStream()
        out.write(qrcodeType)
        out.write(matrix.width)
        out.write(QrcodeCodec.packRows(matrix.width, matrix.height) { x, y -> matrix.get(x, y) })
        return out.toByteArray()
    }
}
