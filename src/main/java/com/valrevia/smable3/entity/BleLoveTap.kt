/*
 * Encodes a love tap as a fixed 6-byte record: a one-byte sender id, a 4-byte little-endian time
 * and a one-byte color.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * A love tap from a paired user.
 */
data class BleLoveTap(
    var mId2: Int = 0,
    var mTime: Int = 0,
    var mColor: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 1 + 4 + 1 = 6.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // Read unsigned, so ids 0..255 round-trip through the single byte encode writes.
        mId2 = readUInt8()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mColor = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mId2)
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mColor)
    }
}
