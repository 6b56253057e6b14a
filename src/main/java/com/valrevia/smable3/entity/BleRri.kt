/*
 * Maps one timestamped pair of RR intervals to an 8-byte little-endian record. Decode and encode
 * must keep the order time, first interval, second interval.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * An RR interval pair (ms) the watch measured at mTime.
 */
data class BleRri(
    var mTime: Int = 0,
    var mRRI: Int = 0,
    var mRRI2: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 bytes of time + 2 + 2 bytes of intervals.
         */
        const val ITEM_LENGTH = 8
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        // Read unsigned, so each interval ranges from 0 to 65535 ms.
        mRRI = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mRRI2 = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mRRI, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mRRI2, ByteOrder.LITTLE_ENDIAN)
    }
}
