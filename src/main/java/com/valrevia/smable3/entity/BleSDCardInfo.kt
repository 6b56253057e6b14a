/*
 * Carries the total and free size of the watch's card as two 64-bit little-endian values in a
 * 16-byte record. Both are decoded and encoded in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Storage of the watch's card, in bytes.
 */
data class BleSDCardInfo(
    var mTotalSize: Long = 0L,
    var mFreeSize: Long = 0L
) : BleWritable() {

    companion object {
        /**
         * Two 8-byte sizes: 8 + 8 = 16.
         */
        const val ITEM_LENGTH = 16
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTotalSize = readInt64(ByteOrder.LITTLE_ENDIAN)
        mFreeSize = readInt64(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeLong(mTotalSize, ByteOrder.LITTLE_ENDIAN)
        writeLong(mFreeSize, ByteOrder.LITTLE_ENDIAN)
    }
}
