/*
 * Holds a variable-length part record: three header bytes, then every byte left in the buffer as
 * mData.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * One hardware part of the watch: record length, vendor, model and extra bytes.
 */
data class BleHardwareDevice(
    var mLength: Int = 0,
    var mVendor: Int = 0,
    var mModel: Int = 0,
    var mData: ByteArray = ByteArray(0)
) : BleWritable() {

    /**
     * The size is taken from mData, not from mLength; encode writes mLength unchanged, without
     * recomputing it from mData.
     */
    override val mLengthToWrite: Int
        get() = 3 + mData.size

    override fun decode() {
        super.decode()
        mLength = readUInt8()
        mVendor = readUInt8()
        mModel = readUInt8()
        // mRemaining makes mData run to the end of the buffer.
        mData = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt8(mLength)
        writeInt8(mVendor)
        writeInt8(mModel)
        writeBytes(mData)
    }
}
