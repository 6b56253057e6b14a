/*
 * Holds a time range plus an interval, and decode and encode both handle the range's bytes first,
 * then one interval byte, matching ITEM_LENGTH.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleHrMonitoringSettings(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 60
) : BleWritable() {

    override val mLengthToWrite = ITEM_LENGTH

    companion object {
        const val ITEM_LENGTH = BleTimeRange.ITEM_LENGTH + 1
    }

    override fun decode() {
        super.decode()
        // The range decodes exactly its own slice, so the interval byte is read from the right
        // position.
        mBleTimeRange = BleTimeRange::class.java.newInstance().apply {
            mBytes = readBytes(BleTimeRange.ITEM_LENGTH)
            decode()
        }
        mInterval = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeObject(mBleTimeRange)
        // An interval below 1 is sent as 1, so 0 becomes 1.
        writeInt8(mInterval.coerceAtLeast(1))
    }
}
