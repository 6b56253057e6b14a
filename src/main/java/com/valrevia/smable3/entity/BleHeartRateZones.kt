/*
 * Holds five heart-rate zone values as a fixed little-endian block, and decode fills the fields in
 * declaration order from the inherited buffer.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleHeartRateZones(
    var mWarmUpTime: Int = 0,
    var mFatBurning: Int = 0,
    var mAerobicTime: Int = 0,
    var mAnaerobicTime: Int = 0,
    var mLimitTime: Int = 0
) : BleWritable() {

    override val mLengthToWrite = ITEM_LENGTH

    companion object {
        /**
         * Five 32-bit integers at four bytes each, giving 20.
         */
        const val ITEM_LENGTH = 5 * 4
    }

    override fun decode() {
        super.decode()
        // Every field is read little-endian, so the bytes 01 00 00 00 decode to 1.
        val byteOrder = ByteOrder.LITTLE_ENDIAN
        mWarmUpTime = readInt32(byteOrder)
        mFatBurning = readInt32(byteOrder)
        mAerobicTime = readInt32(byteOrder)
        mAnaerobicTime = readInt32(byteOrder)
        mLimitTime = readInt32(byteOrder)
    }
}
