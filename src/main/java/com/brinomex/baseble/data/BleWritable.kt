package com.brinomex.baseble.data

import com.android.mltcode.paycertificationapi.TextCharsets
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

/**
 * Base of every entity the app sends: encode() writes the fields in the order decode() reads
 * them, into a buffer of mLengthToWrite bytes that grows when a field runs past it.
 */
open class BleWritable : BleReadable(), BleBuffer {

    /** Bytes this entity takes on the wire; fixed-size entities return their ITEM_LENGTH. */
    open val mLengthToWrite: Int
        get() = 0

    @Transient
    private var mOut: ByteArray = ByteArray(0)

    @Transient
    private var mWritePosition = 0

    @Transient
    private var mWriteBitOffset = 0

    open fun encode() {
        mOut = ByteArray(mLengthToWrite)
        mWritePosition = 0
        mWriteBitOffset = 0
    }

    override fun toByteArray(): ByteArray {
        encode()
        val length = maxOf(mLengthToWrite, mWritePosition + if (mWriteBitOffset > 0) 1 else 0)
        return if (mOut.size == length) mOut else mOut.copyOf(length)
    }

    private fun ensure(length: Int) {
        val need = mWritePosition + length
        if (need > mOut.size) mOut = mOut.copyOf(maxOf(need, mOut.size * 2))
    }

    private fun put(bytes: ByteArray) {
        if (mWriteBitOffset > 0) {
            mWritePosition++
            mWriteBitOffset = 0
        }
        ensure(bytes.size)
        bytes.copyInto(mOut, mWritePosition)
        mWritePosition += bytes.size
        mWriteBitOffset = 0
    }

    private fun buffer(size: Int, order: ByteOrder): ByteBuffer = ByteBuffer.allocate(size).order(order)

    fun writeBytes(bytes: ByteArray) = put(bytes)

    fun writeInt8(value: Int) = put(byteArrayOf(value.toByte()))

    fun writeBoolean(value: Boolean) = writeInt8(if (value) 1 else 0)

    fun writeInt16(value: Int, order: ByteOrder = ByteOrder.BIG_ENDIAN) =
        put(buffer(2, order).putShort(value.toShort()).array())

    fun writeInt24(value: Int, order: ByteOrder = ByteOrder.BIG_ENDIAN) {
        val b = buffer(4, order).putInt(value).array()
        put(if (order == ByteOrder.LITTLE_ENDIAN) b.copyOfRange(0, 3) else b.copyOfRange(1, 4))
    }

    fun writeInt32(value: Int, order: ByteOrder = ByteOrder.BIG_ENDIAN) =
        put(buffer(4, order).putInt(value).array())

    fun writeUInt32(value: Long, order: ByteOrder = ByteOrder.BIG_ENDIAN) =
        put(buffer(4, order).putInt(value.toInt()).array())

    fun writeLong(value: Long, order: ByteOrder = ByteOrder.BIG_ENDIAN) =
        put(buffer(8, order).putLong(value).array())

    fun writeFloat(value: Float, order: ByteOrder = ByteOrder.BIG_ENDIAN) =
        put(buffer(4, order).putFloat(value).array())

    fun writeDouble(value: Double, order: ByteOrder = ByteOrder.BIG_ENDIAN) =
        put(buffer(8, order).putDouble(value).array())

    /** The text's bytes as they are, with no length and no padding. */
    fun writeString(value: String, charset: Charset = TextCharsets.DEFAULT) = put(value.toByteArray(charset))

    /** A fixed-width field of [length] bytes: longer text is cut, shorter text is padded with zeros. */
    fun writeStringWithFix(value: String, length: Int, charset: Charset = TextCharsets.DEFAULT) {
        val bytes = value.toByteArray(charset)
        val out = ByteArray(length)
        bytes.copyInto(out, 0, 0, minOf(bytes.size, length))
        put(out)
    }

    /** At most [max] bytes of the text, unpadded. */
    fun writeStringWithMax(value: String, max: Int, charset: Charset = TextCharsets.DEFAULT) {
        val bytes = value.toByteArray(charset)
        put(if (bytes.size > max) bytes.copyOf(max) else bytes)
    }

    /**
     * A fixed-width field of [max] bytes that never cuts a character in two; with [addEllipsis]
     * a cut text ends in "…".
     */
    fun writeStringWithLimit(value: String, max: Int, addEllipsis: Boolean = false, charset: Charset = TextCharsets.DEFAULT) {
        var text = value
        if (text.toByteArray(charset).size > max) {
            val suffix = if (addEllipsis) "…" else ""
            while (text.isNotEmpty() && (text + suffix).toByteArray(charset).size > max) {
                text = text.dropLast(if (text.length > 1 && text.last().isLowSurrogate() && text[text.length - 2].isHighSurrogate()) 2 else 1)
            }
            text += suffix
        }
        writeStringWithFix(text, max, charset)
    }

    fun writeObject(value: BleBuffer?) {
        value?.let { put(it.toByteArray()) }
    }

    fun writeList(values: List<BleBuffer>?) {
        values?.forEach { writeObject(it) }
    }

    /** Writes the low [bits] bits of [value], most significant first, as readIntN reads them. */
    fun writeIntN(value: Int, bits: Int) {
        for (i in bits - 1 downTo 0) {
            if (mWriteBitOffset == 0) ensure(1)
            val bit = (value shr i) and 1
            if (bit == 1) {
                mOut[mWritePosition] = (mOut[mWritePosition].toInt() or (1 shl (7 - mWriteBitOffset))).toByte()
            }
            mWriteBitOffset++
            if (mWriteBitOffset == 8) {
                mWriteBitOffset = 0
                mWritePosition++
            }
        }
    }
}
