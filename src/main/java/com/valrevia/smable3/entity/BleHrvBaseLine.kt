/*
 * Holds two unsigned bytes, the low bound then the high bound, encoded and decoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The wearer's HRV baseline.
 */
data class BleHrvBaseLine(
    var mLow: Int = 0,
    var mHigh: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 1 + 1 bytes, and each bound spans 0..255.
         */
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mLow = readUInt8()
        mHigh = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mLow)
        writeInt8(mHigh)
    }
}
