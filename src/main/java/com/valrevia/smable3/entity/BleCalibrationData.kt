/*
 * Carries calibration data as a type byte followed by raw bytes of any length.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Calibration data read from the watch.
 */
data class BleCalibrationData(
    var mType: Int = 0,
    var mData: ByteArray = ByteArray(0)
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 1 + mData.size

    override fun decode() {
        super.decode()
        mType = readUInt8()
        // The data has no length prefix; it is every byte after the type byte.
        mData = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeBytes(mData)
    }
}
