/*
 * Encodes two image byte arrays for a device: both sizes first as little-endian 32-bit ints, then
 * the raw bytes in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPAvatar(
    var mMeImageData: ByteArray = ByteArray(0),
    var mCPImageData: ByteArray = ByteArray(0)
) : BleWritable() {

    override fun encode() = super.encode().apply {
        writeInt32(mMeImageData.size, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCPImageData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mMeImageData)
        writeBytes(mCPImageData)
    }

    /**
     * Eight header bytes plus both images, so images of 100 and 50 bytes give 158.
     */
    override val mLengthToWrite get() = mMeImageData.size + mCPImageData.size + 4 * 2

    override fun toString(): String {
        return "BleCPAvatar(mMeImageData=${mMeImageData.size}, mCPImageData=${mCPImageData.size})"
    }
}
