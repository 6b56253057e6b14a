/*
 * Encodes an enabled byte followed by a nested BleTimeRange, and decodes the range from its own
 * slice of this buffer.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Double-tap to light the screen within a time range.
 */
data class BleDoubleScreenSettings(
    var mEnabled: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange()
) : BleWritable() {

    companion object {
        /**
         * One enabled byte plus the time range. This assumes BleTimeRange.ITEM_LENGTH is 5.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        // Takes exactly BleTimeRange.ITEM_LENGTH bytes from this buffer and lets the range decode
        // them.
        mBleTimeRange1 = BleTimeRange().apply { mBytes = this@BleDoubleScreenSettings.readBytes(BleTimeRange.ITEM_LENGTH); decode() }
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeObject(mBleTimeRange1)
    }
}
