/*
 * Encodes a gallery entry as an 8-byte timestamp, then the two payload lengths, then the thumbnail
 * and image bytes back to back. A reader can split the joined payloads only by the two length
 * prefixes, so the prefixes must stay ahead of the data and in the same order as the arrays.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPGallery(
    var mTime: Long = 0,
    var mThumbData: ByteArray = byteArrayOf(),
    var mImageData: ByteArray = byteArrayOf(),
) : BleWritable() {

    override fun encode() {
        super.encode()
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mThumbData.size, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mImageData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mThumbData)
        writeBytes(mImageData)
    }

    /**
     * A 16-byte header plus both payloads, e.g. a 100-byte thumbnail and a 2000-byte image give
     * 2116.
     */
    override val mLengthToWrite: Int
        get() = 8 + 4 + 4 + mThumbData.size + mImageData.size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPGallery) return false

        if (mTime != other.mTime) return false
        if (!mThumbData.contentEquals(other.mThumbData)) return false
        if (!mImageData.contentEquals(other.mImageData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mTime.hashCode()
        result = 31 * result + mThumbData.contentHashCode()
        result = 31 * result + mImageData.contentHashCode()
        return result
    }

    // Prints only the sizes of the image payloads
    override fun toString(): String {
        return "BleCPGallery(mTime=$mTime, mThumbData=${mThumbData.size}, mImageData=${mImageData.size})"
    }
}
