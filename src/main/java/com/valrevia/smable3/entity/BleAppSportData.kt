/*
 * Moves the live values of a phone-run workout through a fixed 29-byte record. Four 32-bit counts
 * come first, then four 16-bit values, the float speed and the mode byte, with all multi-byte
 * fields little-endian. encode has to write exactly the sequence decode reads. The signedness
 * chosen on read decides the ranges callers see.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The live values of a workout run by the phone.
 */
data class BleAppSportData(
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mDuration: Int = 0,
    var mSpm: Int = 0,
    var mAltitude: Int = 0,
    var mAirPressure: Int = 0,
    var mPace: Int = 0,
    var mSpeed: Float = 0f,
    var mMode: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 × 4 (step, distance, calorie, duration) + 4 × 2 (spm, altitude, air pressure, pace) +
         * 4 (speed) + 1 (mode) = 29.
         */
        const val ITEM_LENGTH = 29
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mStep = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDistance = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDuration = readInt32(ByteOrder.LITTLE_ENDIAN)
        mSpm = readUInt16(ByteOrder.LITTLE_ENDIAN)
        // Altitude is the one 16-bit field read signed (-32768 to 32767); spm, air pressure and
        // pace are read unsigned (0 to 65535).
        mAltitude = readInt16(ByteOrder.LITTLE_ENDIAN)
        mAirPressure = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mPace = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mSpeed = readFloat(ByteOrder.LITTLE_ENDIAN)
        mMode = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mStep, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDuration, ByteOrder.LITTLE_ENDIAN)
        // All four 16-bit fields are written through the same writeInt16, whatever signedness
        // decode gives them.
        writeInt16(mSpm, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAltitude, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mAirPressure, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mPace, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mSpeed, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mMode)
    }
}
