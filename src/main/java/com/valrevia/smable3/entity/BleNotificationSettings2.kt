/*
 * Stores a 64-bit mask as a single 8-byte little-endian value.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Which apps' notifications the watch shows: one bit per app.
 */
data class BleNotificationSettings2(
    var mBits: Long = 0L
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 8
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // Bit 0 of mBits is the lowest bit of the first byte on the wire; a mask with bit 63 set
        // is a negative Long.
        mBits = readInt64(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeLong(mBits, ByteOrder.LITTLE_ENDIAN)
    }
}
