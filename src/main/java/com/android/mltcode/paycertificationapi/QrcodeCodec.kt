package com.android.mltcode.paycertificationapi

import android.graphics.Bitmap
import android.graphics.Color
import com.telnevio.smartv3.model.QrcodeTypeInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The user's QR codes (cards, receipt codes) as the watch takes them in one QRCODE2 stream: their
 * count, then each code's app (qrcodeStreamType, 1 byte), name (NAME_LENGTH bytes UTF-8), and its
 * picture (the saved "<dateTime>.jpg" of the QR code directory) at most IMAGE_SIZE px a side as
 * width, height (2 bytes each, little-endian) and dark pixels row by row, 8 a byte.
 */
object QrcodeCodec {
    const val NAME_LENGTH = 32
    const val IMAGE_SIZE = 200

    @JvmStatic
    fun encode(list: List<QrcodeTypeInfo>): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(list.size)
        list.forEach { info ->
            out.write(info.qrcodeStreamType)
            val name = info.name.toByteArray(Charsets.UTF_8)
            out.write(name.copyOf(NAME_LENGTH))
            val file = File(DialFileHelper.getDirectory(SdkBootstrap.qrcodeDir), "${info.dateTime}.jpg")
            val bitmap = BitmapDecoder.decodeFile(file.path)?.let { scaled(it) }
            val width = bitmap?.width ?: 0
            val height = bitmap?.height ?: 0
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putShort(width.toShort()).putShort(height.toShort()).array())
            if (bitmap != null) out.write(packRows(width, height) { x, y -> isDark(bitmap.getPixel(x, y)) })
        }
        return out.toByteArray()
    }

    /** Pixels (x, y) of a width x height image, row by row, 8 a byte, highest bit first. */
    @JvmStatic
    fun packRows(width: Int, height: Int, dark: (Int, Int) -> Boolean): ByteArray {
        val rowBytes = (width + 7) / 8
        val bytes = ByteArray(rowBytes * height)
        for (y in 0 until height) for (x in 0 until width) {
            if (dark(x, y)) bytes[y * rowBytes + x / 8] = (bytes[y * rowBytes + x / 8].toInt() or (0x80 ushr (x % 8))).toByte()
        }
        return bytes
    }

    private fun scaled(bitmap: Bitmap): Bitmap {
        val side = maxOf(bitmap.width, bitmap.height)
        if (side <= IMAGE_SIZE) return bitmap
        return Bitmap.createScaledBitmap(bitmap, bitmap.width * IMAGE_SIZE / side, bitmap.height * IMAGE_SIZE / side, false)
    }

    private fun isDark(color: Int): Boolean =
        (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 < 128 && Color.alpha(color) > 127
}
