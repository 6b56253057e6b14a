/*
 * Converts a gift record (time, type, id, name and a list of image buffers) to and from a
 * little-endian byte layout with the BleWritable read and write helpers. encode and decode walk
 * the same order: a fixed header, 8 reserved bytes, a one-byte name length and the name, a
 * one-byte image count, every image length as a 32-bit int, then every image's bytes.
 * mLengthToWrite must agree with what encode writes, so it sizes the name and images the same way.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder.LITTLE_ENDIAN
import kotlin.math.min

data class BleCPGifts(
    var mTime: Long = 0,
    var mGiftsType: Int = 0,
    var mGiftsId: Int = 0,
    var mGiftsName: String = "",
    var mImageBuffers: Array<ByteArray> = arrayOf()
) : BleWritable() {

    companion object {
        const val NAME_MAX_LENGTH = 18
    }
    /**
     * Total bytes across all image buffers, used by mLengthToWrite; zero when the array is empty.
     */
    private val mImageBufferSize: Int
        get() {
            var size = 0
            mImageBuffers.forEach {
                size += it.size
            }

            return size
        }

    override fun decode() {
        super.decode()

        mTime = readInt64(LITTLE_ENDIAN)
        mGiftsType = readInt8()
        mGiftsId = readInt16(LITTLE_ENDIAN)

        readBytes(8)//保留字段

        // A zero name length leaves mGiftsName at whatever value it already held.
        val nameSize = readInt8()
        if (nameSize > 0) {
            mGiftsName = readString(nameSize)
        }

        val imageCount = readInt8()
        if (imageCount > 0) {
            // All lengths come before any image data, so they are collected first, then each
            // buffer is read with its own length in the order encode writes them.
            val lengths = IntArray(imageCount) { readInt32(LITTLE_ENDIAN) }
            mImageBuffers = Array(imageCount) { readBytes(lengths[it]) }
        }
    }

    override fun encode() {
        super.encode()

        writeLong(mTime, LITTLE_ENDIAN)
        writeInt8(mGiftsType)
        writeInt16(mGiftsId, LITTLE_ENDIAN)

        writeBytes(ByteArray(8))//保留字段

        // Byte count of the name in UTF-8, capped at NAME_MAX_LENGTH; the same cap goes to
        // writeStringWithMax so the prefix and the written name agree.
        val nameSize = min(mGiftsName.toByteArray().size, NAME_MAX_LENGTH)
        writeInt8(nameSize)
        if (nameSize > 0) {
            writeStringWithMax(mGiftsName, nameSize)
        }

        writeInt8(mImageBuffers.size)

        if (mImageBuffers.isNotEmpty()) {
            IntArray(mImageBuffers.size) { mImageBuffers[it].size }.forEach {
                writeInt32(it, LITTLE_ENDIAN)
            }
            mImageBuffers.forEach {
                writeBytes(it)
            }
        }
    }
    /**
     * 21 fixed bytes (8 time, 1 type, 2 id, 8 reserved, 1 name length, 1 image count), plus the
     * name, 4 bytes per image length and the image bytes; e.g. name "abc" with images of 10 and 20
     * bytes gives 21 + 3 + 8 + 30 = 62.
     */
    override val mLengthToWrite: Int
        get() = 21 + min(
            mGiftsName.toByteArray().size,
            NAME_MAX_LENGTH
        ) + mImageBuffers.size * 4 + mImageBufferSize

    override fun toString(): String {
        return "BleCPGifts(mTime=$mTime, mGiftsId=$mGiftsId, mGiftsName='$mGiftsName', mImageBuffers=${mImageBuffers.size})"
    }

    /**
     * Written by hand because data-class equality compares arrays by reference; contentDeepEquals
     * compares the image bytes themselves.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPGifts) return false

        if (mTime != other.mTime) return false
        if (mGiftsType != other.mGiftsType) return false
        if (mGiftsId != other.mGiftsId) return false
        if (mGiftsName != other.mGiftsName) return false
        if (!mImageBuffers.contentDeepEquals(other.mImageBuffers)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mTime.hashCode()
        result = 31 * result + mGiftsType.hashCode()
        result = 31 * result + mGiftsId.hashCode()
        result = 31 * result + mGiftsName.hashCode()
        result = 31 * result + mImageBuffers.contentDeepHashCode()
        return result
    }
}
