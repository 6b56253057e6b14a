/*
 * Extends the timestamped acceleration layout with four result fields: activity mode and sleep
 * case as single bytes, a 2-byte step count and a 1-byte heart rate. decode and encode walk the
 * fields in the same order, so a change to one of them requires the same change to the other.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One acceleration sample for the SHSY algorithm, with what the watch made of it: activity mode, sleep case, steps and heart rate.
 */
data class BleGSensorSHSY(
    var mTime: Int = 0,
    var mX: Int = 0,
    var mY: Int = 0,
    var mZ: Int = 0,
    var mActivityMode: Int = 0,
    var mSleepParticularCase: Int = 0,
    var mStep: Int = 0,
    var mHr: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 4 + 3 * 2 + 1 + 1 + 2 + 1 = 15 bytes.
         */
        const val ITEM_LENGTH = 15
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mX = readInt16(ByteOrder.LITTLE_ENDIAN)
        mY = readInt16(ByteOrder.LITTLE_ENDIAN)
        mZ = readInt16(ByteOrder.LITTLE_ENDIAN)
        mActivityMode = readUInt8()
        mSleepParticularCase = readUInt8()
        // The step count is read as unsigned 16-bit, so it ranges 0..65535.
        mStep = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mHr = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mX, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mY, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mZ, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mActivityMode)
        writeInt8(mSleepParticularCase)
        writeInt16(mStep, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mHr)
    }
}
