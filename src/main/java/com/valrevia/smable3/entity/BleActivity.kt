/*
 * Converts one activity record to and from a fixed 18-byte layout: a 32-bit time, one-byte mode
 * and state, then 32-bit step, calorie and distance counts, all little-endian. encode writes the
 * fields in exactly the order decode reads them. A new field has to go into both methods at the
 * same position and be counted in ITEM_LENGTH.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One activity record: steps, calories and distance the watch counted in one interval.
 */
data class BleActivity(
    var mTime: Int = 0,
    var mMode: Int = 0,
    var mState: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 (time) + 1 (mode) + 1 (state) + 4 (step) + 4 (calorie) + 4 (distance) = 18.
         */
        const val ITEM_LENGTH = 18
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mMode = readUInt8()
        mState = readUInt8()
        mStep = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDistance = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mMode)
        writeInt8(mState)
        writeInt32(mStep, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
    }
}
