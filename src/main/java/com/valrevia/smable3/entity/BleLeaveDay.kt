/*
 * Holds a single time value, stored as a little-endian signed 64-bit integer, as the whole record.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * A day the AI coach plan is paused.
 */
data class BleLeaveDay(
    var mTime: Long = 0L
) : BleWritable() {

    companion object {
        /**
         * The record is one 8-byte long, wider than the 4-byte times the other records here use.
         */
        const val ITEM_LENGTH = 8
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
    }
}
