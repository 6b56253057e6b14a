/*
 * Wraps only a nested time range, which is decoded from this object's buffer and written back
 * through writeObject.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Raise to wake within a time range.
 */
data class BleGestureWake(
    var mBleTimeRange: BleTimeRange = BleTimeRange()
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 5
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // The label makes readBytes take from the outer buffer, not from the new range inside
        // apply.
        mBleTimeRange = BleTimeRange().apply { mBytes = this@BleGestureWake.readBytes(BleTimeRange.ITEM_LENGTH); decode() }
    }

    override fun encode() {
        super.encode()
        writeObject(mBleTimeRange)
    }
}
