/*
 * Stores a nested BleTimeRange followed by a one-byte interval, the same layout as
 * BlePressureTimingMeasurement.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The relax (breathing) reminder.
 */
data class BleRelaxReminder(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 60
) : BleWritable() {

    companion object {
        /**
         * 6 holds only while BleTimeRange.ITEM_LENGTH is 5.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // The range is decoded from its own slice before the interval byte is read, so this order
        // must match encode.
        mBleTimeRange = BleTimeRange().apply { mBytes = this@BleRelaxReminder.readBytes(BleTimeRange.ITEM_LENGTH); decode() }
        mInterval = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeObject(mBleTimeRange)
        writeInt8(mInterval)
    }
}
