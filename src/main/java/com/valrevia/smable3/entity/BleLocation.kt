/*
 * Holds one fix laid out as time, activity mode, altitude, longitude and latitude, with every
 * multi-byte field little-endian; longitude comes before latitude in both directions.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One GPS fix of a workout.
 */
data class BleLocation(
    var mTime: Int = 0,
    var mActivityMode: Int = 0,
    var mAltitude: Int = 0,
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f
) : BleWritable() {

    companion object {
        /**
         * The record is 4 + 1 + 2 + 4 + 4 = 15 bytes.
         */
        const val ITEM_LENGTH = 15
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mActivityMode = readUInt8()
        // The altitude is signed 16-bit, so it spans -32768..32767, and a height below sea level
        // round-trips.
        mAltitude = readInt16(ByteOrder.LITTLE_ENDIAN)
        mLongitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        mLatitude = readFloat(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mActivityMode)
        writeInt16(mAltitude, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mLongitude, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mLatitude, ByteOrder.LITTLE_ENDIAN)
    }
}
