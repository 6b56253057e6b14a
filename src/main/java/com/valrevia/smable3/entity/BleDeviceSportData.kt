/*
 * Encodes live workout values as a fixed 18-byte record and decodes them in the same order. A
 * one-byte mode and a one-byte heart rate surround four little-endian 32-bit counters.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Live values of a workout the watch runs.
 */
data class BleDeviceSportData(
    var mMode: Int = 0,
    var mDuration: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mBpm: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 1 + 4×4 + 1 = 18, with mode at offset 0, duration at 1, step at 5, distance at 9,
         * calorie at 13 and bpm at 17.
         */
        const val ITEM_LENGTH = 18
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mMode = readUInt8()
        mDuration = readInt32(ByteOrder.LITTLE_ENDIAN)
        mStep = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDistance = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt32(ByteOrder.LITTLE_ENDIAN)
        mBpm = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mMode)
        writeInt32(mDuration, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mStep, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mBpm)
    }
}
