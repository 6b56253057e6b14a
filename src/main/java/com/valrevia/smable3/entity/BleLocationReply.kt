/*
 * Serializes the phone's speed, distance and altitude into a fixed 10-byte little-endian record
 * and reads it back; decode and encode walk the fields in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The phone's location answer to the watch: speed, distance (km) and altitude.
 */
data class BleLocationReply(
    var mSpeed: Float = 0f,
    var mDistance: Float = 0f,
    var mAltitude: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 bytes speed + 4 bytes distance + 2 bytes altitude = 10.
         */
        const val ITEM_LENGTH = 10
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mSpeed = readFloat(ByteOrder.LITTLE_ENDIAN)
        mDistance = readFloat(ByteOrder.LITTLE_ENDIAN)
        // Altitude travels in two bytes, so only values that fit in 16 bits survive a round trip.
        mAltitude = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeFloat(mSpeed, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mDistance, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAltitude, ByteOrder.LITTLE_ENDIAN)
    }
}
