/*
 * Holds a GGA fix as a little-endian 4-byte time, three 32-bit floats for longitude, latitude and
 * altitude, then a satellite-count byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * An NMEA GGA fix the watch reports.
 */
data class BleLocationGga(
    var mTime: Int = 0,
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
    var mAltitude: Float = 0f,
    var mSatellites: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 4 + 3 * 4 + 1 = 17 bytes.
         */
        const val ITEM_LENGTH = 17
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        // Longitude comes before latitude here, unlike the latitude-first order of a GGA sentence.
        mLongitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        mLatitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        mAltitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        // The satellite count is one unsigned byte, 0..255.
        mSatellites = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mLongitude, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mLatitude, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mAltitude, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mSatellites)
    }
}
