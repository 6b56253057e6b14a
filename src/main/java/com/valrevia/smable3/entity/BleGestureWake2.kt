/*
 * Lays out a switch byte, a nested time range and a sensitivity byte, in that order in both
 * directions.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Raise to wake, second form: switch, time range and sensitivity.
 */
data class BleGestureWake2(
    var mEnabled: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange(),
    var mSensitivity: Int = 0
) : BleWritable() {

    companion object {
        /**
         * This counts the nested range as 7 - 2 = 5 bytes; decode reads BleTimeRange.ITEM_LENGTH
         * bytes for it, so the two values must agree.
         */
        const val ITEM_LENGTH = 7
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mBleTimeRange1 = BleTimeRange().apply { mBytes = this@BleGestureWake2.readBytes(BleTimeRange.ITEM_LENGTH); decode() }
        mSensitivity = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeObject(mBleTimeRange1)
        writeInt8(mSensitivity)
    }
}
