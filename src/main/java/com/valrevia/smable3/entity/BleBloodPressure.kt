/*
 * Holds one blood-pressure reading as a little-endian 32-bit time, then systolic and diastolic
 * bytes, 6 bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One blood-pressure reading in mmHg.
 */
data class BleBloodPressure(
    var mTime: Int = 0,
    var mSystolic: Int = 0,
    var mDiastolic: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 (time) + 1 (systolic) + 1 (diastolic) = 6.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mSystolic = readUInt8()
        // Both values are unsigned bytes (0 to 255), and encode also writes systolic before
        // diastolic.
        mDiastolic = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mSystolic)
        writeInt8(mDiastolic)
    }
}
