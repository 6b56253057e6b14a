/*
 * Reads and writes today's activity totals as four little-endian 32-bit integers in a fixed
 * 16-byte record, in the order steps, calories, distance, duration.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Today's activity totals.
 */
data class BleActivityDetail(
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0,
    var mDuration: Int = 0
) : BleWritable() {

    companion object {
        /**
         * Four 32-bit fields: 4 × 4 = 16 bytes.
         */
        const val ITEM_LENGTH = 16
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mStep = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt32(ByteOrder.LITTLE_ENDIAN)
        mDistance = readInt32(ByteOrder.LITTLE_ENDIAN)
        // encode writes the same four fields in this order; swapping two of them in only one
        // method would shift every value that follows.
        mDuration = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mStep, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDuration, ByteOrder.LITTLE_ENDIAN)
    }
}
