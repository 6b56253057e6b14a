package com.android.mltcode.paycertificationapi

import android.content.Context
import android.graphics.Bitmap
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.watchface.WatchFaceEnumUtil
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Packs a watch face into the file sent to the watch (BleKey.WATCH_FACE): its elements
 * (background, preview, pointers, digits, widgets), each with its place and its images.
 *
 * Layout, little-endian: "WF" u8 version u8 element count; per element a 24-byte entry (u8 type
 * (WatchFaceEnumUtil.ElementType), u8 image format, u16 width, u16 height, u8 gravity,
 * u8 ignoreBlack, s16 x, s16 y, u8 bottom offset, u8 left offset, u8 image count, u8 reserved,
 * u32 offset of the element's images in the file, u32 their total size); then each element's
 * image sizes (u32 each) followed by the images.
 */
open class WatchFaceBuilder(protected val context: Context) {

    class Element(
        val type: Byte,
        val width: Int,
        val height: Int,
        val images: List<ByteArray>,
        val x: Int = 0,
        val y: Int = 0,
        val gravity: Int = 0,
        val ignoreBlack: Int = 0,
        val imageFormat: Int = 0,
        val bottomOffset: Int = 0,
        val leftOffset: Int = 0,
    )

    val elements = mutableListOf<Element>()

    fun addElement(element: Element) = apply { elements.add(element) }

    /** The whole screen's background picture, as a PNG of the watch's screen size (screenSize). */
    fun setBackground(bitmap: Bitmap) = apply {
        val (width, height) = screenSize()
        val sized = if (bitmap.width == width && bitmap.height == height) bitmap else Bitmap.createScaledBitmap(bitmap, width, height, true)
        val copy = if (sized.config == Bitmap.Config.RGB_565) sized else sized.copy(Bitmap.Config.RGB_565, false)
        val pixels = ByteBuffer.allocate(copy.byteCount).also { copy.copyPixelsToBuffer(it) }.array()
        elements.removeAll { it.type == IMAGE }
        elements.add(0, Element(IMAGE, copy.width, copy.height, listOf(ImageConverter.convert("png", pixels, copy.width, 16, 0, false))))
    }

    fun build(): ByteArray {
        require(elements.isNotEmpty()) { "a watch face needs at least one element" }
        val headerSize = 4 + ENTRY_SIZE * elements.size
        val data = ByteArrayOutputStream()
        val entries = ByteBuffer.allocate(headerSize).order(ByteOrder.LITTLE_ENDIAN)
        entries.put('W'.code.toByte()).put('F'.code.toByte()).put(VERSION).put(elements.size.toByte())
        for (element in elements) {
            val sizes = ByteBuffer.allocate(4 * element.images.size).order(ByteOrder.LITTLE_ENDIAN)
            element.images.forEach { sizes.putInt(it.size) }
            val offset = headerSize + data.size()
            data.write(sizes.array())
            element.images.forEach { data.write(it) }
            entries.put(element.type).put(element.imageFormat.toByte())
                .putShort(element.width.toShort()).putShort(element.height.toShort())
                .put(element.gravity.toByte()).put(element.ignoreBlack.toByte())
                .putShort(element.x.toShort()).putShort(element.y.toShort())
                .put(element.bottomOffset.toByte()).put(element.leftOffset.toByte())
                .put(element.images.size.toByte()).put(0)
                .putInt(offset).putInt(headerSize + data.size() - offset)
        }
        return entries.array() + data.toByteArray()
    }

    companion object {
        const val VERSION: Byte = 1
        const val ENTRY_SIZE = 24
        val IMAGE = WatchFaceEnumUtil.ElementType.IMAGE.value

        /**
         * The bound watch's screen (width to height) as its custom-face editor has it: DeviceCapabilities.openDialEditor
         * picks the editor by the watch-face type, for type 99 by the prototype; 240x240 where the editor does.
         */
        fun screenSize(): Pair<Int, Int> = when (BleCache.mWatchFaceType) {
            6 -> 320 to 385
            9 -> 360 to 360
            10, 11, 16, 19, 20 -> 240 to 280
            15 -> 240 to 286
            17 -> 454 to 454
            21 -> 240 to 295
            99 -> when (BleCache.mPrototype) {
                "S2", "F2K" -> 128 to 128
                "B9", "B9C_JL" -> 172 to 320
                "S4" -> 240 to 280
                "K10" -> 240 to 283
                "HW01", "FC2", "V61", "F13B", "A8", "A7", "FT5", "F13A" -> 240 to 286
                "JX621D", "F36" -> 240 to 296
                "K18" -> 320 to 320
                "F12Pro", "F35", "A8_Ultra_Pro" -> 320 to 386
                "AM11" -> 336 to 480
                "F17", "V2" -> 360 to 400
                "F12", "AM01", "AM01J", "AM02J" -> 368 to 448
                "AM25" -> 390 to 390
                "UB6Mini", "A9mini", "C31" -> 390 to 450
                "UB6Pro", "AM08" -> 410 to 502
                "R16" -> 412 to 412
                "AM22", "AM23Pro", "AM05" -> 466 to 466
                else -> 240 to 240
            }
            else -> 240 to 240
        }
    }
}
