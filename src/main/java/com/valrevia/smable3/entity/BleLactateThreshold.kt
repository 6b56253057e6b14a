/*
 * Holds one estimate: a little-endian 4-byte time, a one-byte heart rate and a two-byte unsigned
 * pace.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One lactate-threshold estimate.
 */
data class BleLactateThreshold(
    var mTime: Int = 0,
    var mHeartRate: Int = 0,
    var mPace: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 4 + 1 + 2 = 7 bytes.
         */
        const val ITEM_LENGTH = 7
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mHeartRate = readUInt8()
        // The pace spans 0..65535 as read.
        mPace = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mHeartRate)
        writeInt16(mPace, ByteOrder.LITTLE_ENDIAN)
    }
}
