/*
 * Decodes a binary workout segmentation record: a fixed header, then mSize entries of duration,
 * distance and value, all read in the shared byte order. The three lists stay index-aligned, one
 * element per entry.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleWorkout4Segmentation(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mLength: Int = 0,
    var mSize: Int = 0,
    var mMode: Int = 0,
    var mReserve: Int = 0,
    var mDistanceList: MutableList<Int> = mutableListOf(),
    var mDurationList: MutableList<Int> = mutableListOf(),
    var mValueList: MutableList<Int> = mutableListOf(),
) : BleReadable() {
    companion object {
        /**
         * Shared by every instance, so changing it affects all later decodes.
         */
        var mByteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    }

    override fun decode() {
        super.decode()

        mStart = readInt32(mByteOrder)
        mEnd = readInt32(mByteOrder)
        mLength = readInt16(mByteOrder)
        mSize = readUInt8()
        mMode = readUInt8()
        mReserve = readInt32(mByteOrder)

        // Cleared first so that decoding an object again does not append to old entries.
        mDistanceList.clear()
        mDurationList.clear()
        mValueList.clear()
        // mSize comes from one unsigned byte, so 0 to 255 entries; 0 leaves the lists empty.
        for (index in 0 until mSize) {
            // Duration is read before distance, so that is the order on the wire.
            val duration = readInt32(mByteOrder)
            mDurationList.add(duration)

            val distance = readInt32(mByteOrder)
            mDistanceList.add(distance)

            // Modes 166 and 10 send the value as a float, which is stored scaled by 100
            if (mMode == 166 || mMode == 10) {
                // For example, 2.5f becomes 250; toInt drops any further fraction.
                val gradient = (readFloat(mByteOrder) * 100).toInt()
                mValueList.add(gradient)
            } else {
                val value = readInt32(mByteOrder)
                mValueList.add(value)
            }
        }
    }
}
