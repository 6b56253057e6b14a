/*
 * Stores the daily check-in counter as a little-endian 32-bit time and an unsigned 16-bit count, 6
 * bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The daily check-in counter.
 */
data class BleCheckInEveryDay(
    var mTime: Int = 0,
    var mCount: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 (time) + 2 (count) = 6.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        // The count is read unsigned, so it ranges from 0 to 65535.
        mCount = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mCount, ByteOrder.LITTLE_ENDIAN)
    }
}
