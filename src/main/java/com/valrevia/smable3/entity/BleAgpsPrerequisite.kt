/*
 * Packs the phone's position for the watch's AGPS into a 10-byte record: longitude and latitude as
 * little-endian floats, then altitude as a signed little-endian 16-bit integer.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Where the phone is, so the watch can use AGPS data.
 */
data class BleAgpsPrerequisite(
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
    var mAltitude: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 (longitude) + 4 (latitude) + 2 (altitude) = 10.
         */
        const val ITEM_LENGTH = 10
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mLongitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        mLatitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        // Altitude is read signed, so values below zero are kept, within -32768 to 32767.
        mAltitude = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeFloat(mLongitude, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mLatitude, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAltitude, ByteOrder.LITTLE_ENDIAN)
    }
}
