package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * A batch of RR intervals (ms) that starts at mTime.
 */
data class BleRri(
    var mTime: Int = 0,
    var mValues: IntArray = IntArray(0)
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 4 + mValues.size * 2

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mValues = IntArray(mRemaining / 2) { readUInt16(ByteOrder.LITTLE_ENDIAN) }
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        mValues.forEach { writeInt16(it, ByteOrder.LITTLE_ENDIAN) }
    }

    override fun equals(other: Any?): Boolean = other is BleRri && mTime == other.mTime && mValues.contentEquals(other.mValues)
    override fun hashCode(): Int = 31 * mTime + mValues.contentHashCode()
}
