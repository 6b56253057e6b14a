/*
 * Holds one satellite entry: PRN, elevation and SNR as single bytes, and azimuth as a
 * little-endian 2-byte value.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One satellite of an NMEA GSV sentence.
 */
data class BleLocationGsv(
    var mPrn: Int = 0,
    var mElevation: Int = 0,
    var mAzimuth: Int = 0,
    var mSnr: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 1 + 1 + 2 + 1 = 5 bytes.
         */
        const val ITEM_LENGTH = 5
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mPrn = readUInt8()
        mElevation = readUInt8()
        // Azimuth runs 0..359 degrees, which is too wide for one byte, so it takes two.
        mAzimuth = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mSnr = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mPrn)
        writeInt8(mElevation)
        writeInt16(mAzimuth, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mSnr)
    }
}
