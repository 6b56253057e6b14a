/*
 * Maps one recorded workout to and from a fixed 40-byte little-endian record. decode and encode
 * must visit the fields in the same order and with the same widths: three 4-byte values, two
 * 2-byte values, two single bytes, five 4-byte values and two single bytes, which add up to
 * ITEM_LENGTH.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One workout the watch recorded.
 */
data class BleWorkout(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mDuration: Int = 0,
    var mAltitude: Int = 0,
    var mAirPressure: Int = 0,
    var mSpm: Int = 0,
    var mMode: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mSpeed: Int = 0,
    var mPace: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 40
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mStart = readInt32(ByteOrder.LITTLE_ENDIAN)
        mEnd = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDuration = readInt32(ByteOrder.LITTLE_ENDIAN)
        // Altitude is a signed 16-bit value, so a negative altitude such as -20 reads back as
        // negative. Air pressure is unsigned and reaches 65535.
        mAltitude = readInt16(ByteOrder.LITTLE_ENDIAN)
        mAirPressure = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mSpm = readUInt8()
        mMode = readUInt8()
        mStep = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDistance = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt32(ByteOrder.LITTLE_ENDIAN)
        mSpeed = readInt32(ByteOrder.LITTLE_ENDIAN)
        mPace = readInt32(ByteOrder.LITTLE_ENDIAN)
        // Heart rates are read as unsigned single bytes, so they come back in the range 0 to 255.
        mAvgBpm = readUInt8()
        mMaxBpm = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mStart, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mEnd, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDuration, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAltitude, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAirPressure, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mSpm)
        writeInt8(mMode)
        writeInt32(mStep, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mSpeed, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mPace, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mAvgBpm)
        writeInt8(mMaxBpm)
    }
}
