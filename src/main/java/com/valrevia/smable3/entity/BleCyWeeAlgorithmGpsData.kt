/*
 * Carries a GPS fix as a BleIdObject record; decode and encode handle the same seven values, all
 * little-endian, in the same order after the parent's fields, so any change must be made to both.
 */
package com.valrevia.smable3.entity

import java.nio.ByteOrder

data class BleCyWeeAlgorithmGpsData(
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
    var mAltitude: Int = 0,
    var mCourse: Float = 0f,
    var mSpeed: Float = 0f,
    var mHorizontalAccuracy: Float = 0f,
    var mVerticalAccuracy: Float = 0f
) : BleIdObject() {
    companion object {
        const val ITEM_LENGTH = 50
    }

    override val mLengthToWrite get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mLongitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        mLatitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        // Altitude is a signed 16-bit value among 4-byte floats, so it takes 2 bytes; changing its
        // type shifts every later field.
        mAltitude = readInt16(ByteOrder.LITTLE_ENDIAN)
        mCourse = readFloat(ByteOrder.LITTLE_ENDIAN)
        mSpeed = readFloat(ByteOrder.LITTLE_ENDIAN)
        mHorizontalAccuracy = readFloat(ByteOrder.LITTLE_ENDIAN)
        mVerticalAccuracy = readFloat(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        // The parent encodes first so its fields come before the GPS values, matching decode.
        super.encode()
        writeFloat(mLongitude, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mLatitude, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAltitude, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mCourse, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mSpeed, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mHorizontalAccuracy, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mVerticalAccuracy, ByteOrder.LITTLE_ENDIAN)
    }
}
