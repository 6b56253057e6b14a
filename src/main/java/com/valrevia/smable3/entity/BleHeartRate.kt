/*
 * Holds one reading: a little-endian 4-byte time, then bpm and a type code as unsigned bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One heart-rate reading.
 */
data class BleHeartRate(
    var mTime: Int = 0,
    var mBpm: Int = 0,
    var mType: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 4 + 1 + 1 = 6 bytes, and bpm spans 0..255.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mBpm = readUInt8()
        mType = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mBpm)
        writeInt8(mType)
    }
}
