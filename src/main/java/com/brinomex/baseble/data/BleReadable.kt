package com.brinomex.baseble.data

import com.android.mltcode.paycertificationapi.TextCharsets
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Base of every entity the watch sends: the bytes are set in mBytes, then decode() reads the
 * fields in order from the start. Multi-byte reads are big-endian unless an order is passed.
 */
open class BleReadable {

    @Transient
    var mBytes: ByteArray? = null

    @Transient
    private var mPosition = 0

    // bits already consumed of the byte at mPosition, for readIntN
    @Transient
    private var mBitOffset = 0

    /** Bytes left to read, so a decoder can tell optional trailing fields apart. */
    val mRemaining: Int
        get() = (mBytes?.size ?: 0) - mPosition

    @Throws(IllegalAccessException::class, InstantiationException::class)
    open fun decode() {
        mPosition = 0
        mBitOffset = 0
    }

    private fun take(length: Int): ByteBuffer {
        val bytes = mBytes ?: throw IllegalStateException("${javaClass.simpleName}: no bytes to decode")
        if (mBitOffset > 0) {
            mPosition++
            mBitOffset = 0
        }
        if (length < 0 || mPosition + length > bytes.size) {
            throw IndexOutOfBoundsException("${javaClass.simpleName}: read $length at $mPosition of ${bytes.size}")
        }
        val buffer = ByteBuffer.wrap(bytes, mPosition, length)
        mPosition += length
        mBitOffset = 0
        return buffer
    }

    fun readBytes(length: Int): ByteArray {
        val out = ByteArray(length)
        take(length).get(out)
        return out
    }

    fun readInt8(): Int = take(1).get().toInt()

    fun readUInt8(): Int = take(1).get().toInt() and 0xFF

    fun readInt16(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int = take(2).order(order).short.toInt()

    fun readUInt16(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int =
        take(2).order(order).short.toInt() and 0xFFFF

    fun readInt24(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int {
        val b = readBytes(3)
        val v = if (order == ByteOrder.LITTLE_ENDIAN) {
            (b[0].toInt() and 0xFF) or ((b[1].toInt() and 0xFF) shl 8) or ((b[2].toInt() and 0xFF) shl 16)
        } else {
            (b[2].toInt() and 0xFF) or ((b[1].toInt() and 0xFF) shl 8) or ((b[0].toInt() and 0xFF) shl 16)
        }
        // sign-extend the 24-bit value
        return (v shl 8) shr 8
    }

    fun readInt32(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int = take(4).order(order).int

    fun readUInt32(order: ByteOrder = ByteOrder.BIG_ENDIAN): Long =
        take(4).order(order).int.toLong() and 0xFFFFFFFFL

    fun readInt64(order: ByteOrder = ByteOrder.BIG_ENDIAN): Long = take(8).order(order).long

    fun readFloat(order: ByteOrder = ByteOrder.BIG_ENDIAN): Float = take(4).order(order).float

    fun readDouble(order: ByteOrder = ByteOrder.BIG_ENDIAN): Double = take(8).order(order).double

    /** A fixed-width text field; the zero bytes that pad it are dropped. */
    fun readString(length: Int, charset: Charset = TextCharsets.DEFAULT): String {
        val bytes = readBytes(length)
        var end = bytes.size
        while (end > 0 && bytes[end - 1] == 0.toByte()) end--
        return String(bytes, 0, end, charset)
    }

    /** Reads [bits] bits, most significant first, continuing in the next byte when needed. */
    fun readIntN(bits: Int): Int {
        val bytes = mBytes ?: throw IllegalStateException("${javaClass.simpleName}: no bytes to decode")
        var value = 0
        repeat(bits) {
            if (mPosition >= bytes.size) throw IndexOutOfBoundsException("${javaClass.simpleName}: bit read past the end")
            val bit = (bytes[mPosition].toInt() shr (7 - mBitOffset)) and 1
            value = (value shl 1) or bit
            mBitOffset++
            if (mBitOffset == 8) {
                mBitOffset = 0
                mPosition++
            }
        }
        return value
    }

    companion object {

        /** Local date and time, as the entities' toString print them. */
        @JvmStatic
        fun timeFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        /** Decodes one [T] from [bytes]; null when the bytes are too short for it. */
        @JvmStatic
        fun <T : BleReadable> ofObject(bytes: ByteArray?, clazz: Class<T>): T? {
            if (bytes == null) return null
            return try {
                clazz.newInstance().apply {
                    mBytes = bytes
                    decode()
                }
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }

        /**
         * Decodes consecutive items of [itemLength] bytes each; a trailing part shorter than one
         * item is ignored.
         */
        @JvmStatic
        fun <T : BleReadable> ofList(bytes: ByteArray?, itemLength: Int, clazz: Class<T>): List<T> {
            if (bytes == null || itemLength <= 0) return emptyList()
            val list = ArrayList<T>(bytes.size / itemLength)
            var offset = 0
            while (offset + itemLength <= bytes.size) {
                ofObject(bytes.copyOfRange(offset, offset + itemLength), clazz)?.let { list.add(it) }
                offset += itemLength
            }
            return list
        }
    }
}
