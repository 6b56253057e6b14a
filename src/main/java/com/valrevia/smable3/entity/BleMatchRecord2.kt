/*
 * Lays out a match summary as a fixed 16-byte little-endian record; it adds a period count and a
 * duration to BleMatchRecord's fields, so the two layouts cannot be swapped on the wire.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One match record, second layout.
 */
data class BleMatchRecord2(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mType: Int = 0,
    var mPeriodCount: Int = 0,
    var mScore1: Int = 0,
    var mScore2: Int = 0,
    var mDuration: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 (start) + 4 (end) + four one-byte fields + 4 (duration) = 16.
         */
        const val ITEM_LENGTH = 16
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mStart = readInt32(ByteOrder.LITTLE_ENDIAN)
        mEnd = readInt32(ByteOrder.LITTLE_ENDIAN)
        mType = readUInt8()
        mPeriodCount = readUInt8()
        mScore1 = readUInt8()
        mScore2 = readUInt8()
        // Duration follows the four single-byte fields, so it begins at byte offset 12 of the
        // record.
        mDuration = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mStart, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mEnd, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mType)
        writeInt8(mPeriodCount)
        writeInt8(mScore1)
        writeInt8(mScore2)
        writeInt32(mDuration, ByteOrder.LITTLE_ENDIAN)
    }
}
