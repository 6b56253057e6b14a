/*
 * Parses a read-only size report of five 32-bit integers through the BleReadable base, reading
 * them in declaration order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleWatchFaceMaxSize(var mCurrentSize: Int = 0,
                               var mMaxSize: Int = 0,
                               var mOneWatchSize: Int = 0,
                               var mFreeSize: Int = 0,
                               var mTotalSize: Int = 0) : BleReadable() {

    companion object {
        /**
         * Five fields of four bytes each give 5 × 4 = 20.
         */
        const val ITEM_LENGTH = 20
    }

    override fun decode() {
        super.decode()
        // The byte order is passed on each read, so every field is decoded little-endian.
        mCurrentSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mMaxSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mOneWatchSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mFreeSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mTotalSize = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

}
