/*
 * Encodes a one-byte type followed by raw data bytes and decodes them back.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Unique data (IMEI and the like) written to the watch.
 */
data class BleDeviceUniqueDataSettings(
    var mType: Int = 0,
    var mData: ByteArray = ByteArray(0)
) : BleWritable() {

    /**
     * One type byte plus the data, so 15 data bytes give 16.
     */
    override val mLengthToWrite: Int
        get() = 1 + mData.size

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mData = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeBytes(mData)
    }

    /**
     * Data-class equality would compare the ByteArray by reference. contentEquals and
     * contentHashCode compare the bytes themselves instead.
     */
    override fun equals(other: Any?): Boolean = other is BleDeviceUniqueDataSettings && mType == other.mType && mData.contentEquals(other.mData)
    override fun hashCode(): Int = 31 * mType + mData.contentHashCode()
}
