/*
 * Lays out one match period as a fixed 14-byte little-endian record: three 4-byte ints (start,
 * end, duration), then two one-byte scores.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One period of a match record: 14 bytes.
 */
data class BleMatchPeriod2(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mDuration: Int = 0,
    var mScore1: Int = 0,
    var mScore2: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 3 × 4 + 2 × 1 = 14.
         */
        const val ITEM_LENGTH = 14
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mStart = readInt32(ByteOrder.LITTLE_ENDIAN)
        mEnd = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDuration = readInt32(ByteOrder.LITTLE_ENDIAN)
        // Scores are single unsigned bytes, so each side's period score round-trips only in
        // 0..255.
        mScore1 = readUInt8()
        mScore2 = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mStart, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mEnd, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDuration, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mScore1)
        writeInt8(mScore2)
    }
}
