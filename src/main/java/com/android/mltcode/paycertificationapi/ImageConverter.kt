package com.android.mltcode.paycertificationapi

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/**
 * Turns the pixels of a watch-face image into the file the watch reads: "bmp" (16-bit RGB565
 * with bit-field masks) or "png" (8-bit RGB). The pixels are what Bitmap.copyPixelsToBuffer
 * gives for an RGB_565 bitmap: two little-endian bytes a pixel, rows top to bottom.
 */
object ImageConverter {

    /**
     * [format] "bmp" or "png"; [pixels] RGB565 from [offset] on, [width] pixels a row, the height
     * being what the bytes hold; [bitCount] 16 (RGB565, the only depth the watch's faces use);
     * [bottomUp] writes the BMP's rows from the bottom (else top-down, negative height).
     */
    @JvmStatic
    fun convert(format: String, pixels: ByteArray, width: Int, bitCount: Int, offset: Int, bottomUp: Boolean): ByteArray {
        require(bitCount == 16) { "only 16-bit RGB565 pixels: $bitCount" }
        require(width > 0) { "width $width" }
        val height = (pixels.size - offset) / (width * 2)
        return when (format.lowercase()) {
            "png" -> png(pixels, offset, width, height)
            "bmp" -> bmp(pixels, offset, width, height, bottomUp)
            else -> throw IllegalArgumentException("format $format")
        }
    }

    private fun bmp(pixels: ByteArray, offset: Int, width: Int, height: Int, bottomUp: Boolean): ByteArray {
        val rowSize = (width * 2 + 3) and 3.inv()
        val dataOffset = 14 + 40 + 12
        val size = dataOffset + rowSize * height
        val out = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
        out.put('B'.code.toByte()).put('M'.code.toByte()).putInt(size).putInt(0).putInt(dataOffset)
        out.putInt(40).putInt(width).putInt(if (bottomUp) height else -height)
        out.putShort(1).putShort(16).putInt(3) // BI_BITFIELDS
        out.putInt(rowSize * height).putInt(2835).putInt(2835).putInt(0).putInt(0)
        out.putInt(0xF800).putInt(0x07E0).putInt(0x001F)
        val padding = ByteArray(rowSize - width * 2)
        for (i in 0 until height) {
            val row = if (bottomUp) height - 1 - i else i
            out.put(pixels, offset + row * width * 2, width * 2).put(padding)
        }
        return out.array()
    }

    private fun png(pixels: ByteArray, offset: Int, width: Int, height: Int): ByteArray {
        val raw = ByteArrayOutputStream(height * (width * 3 + 1))
        for (y in 0 until height) {
            raw.write(0) // filter: none
            for (x in 0 until width) {
                val i = offset + (y * width + x) * 2
                val c = (pixels[i].toInt() and 0xFF) or ((pixels[i + 1].toInt() and 0xFF) shl 8)
                val r = c shr 11 and 0x1F
                val g = c shr 5 and 0x3F
                val b = c and 0x1F
                raw.write(r shl 3 or (r shr 2))
                raw.write(g shl 2 or (g shr 4))
                raw.write(b shl 3 or (b shr 2))
            }
        }
        val compressed = ByteArrayOutputStream()
        DeflaterOutputStream(compressed).use { it.write(raw.toByteArray()) }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A))
        val header = ByteBuffer.allocate(13).putInt(width).putInt(height)
            .put(8).put(2).put(0).put(0).put(0).array() // 8-bit RGB, no interlace
        chunk(out, "IHDR", header)
        chunk(out, "IDAT", compressed.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        out.write(typeBytes)
        out.write(data)
        val crc = CRC32().apply { update(typeBytes); update(data) }
        out.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }
}
