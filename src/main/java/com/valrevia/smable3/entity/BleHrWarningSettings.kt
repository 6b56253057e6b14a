/*
 * Holds a switch followed by the upper and lower heart-rate limits, each one unsigned byte, in
 * that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Heart-rate alarms.
 */
data class BleHrWarningSettings(
    var mEnabled: Int = 0,
    var mHighValue: Int = 150,
    var mLowValue: Int = 40
) : BleWritable() {

    companion object {
        /**
         * The record is three single bytes; the defaults of 150 and 40 fit, but a limit above 255
         * cannot.
         */
        const val ITEM_LENGTH = 3
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mHighValue = readUInt8()
        mLowValue = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mHighValue)
        writeInt8(mLowValue)
    }
}
