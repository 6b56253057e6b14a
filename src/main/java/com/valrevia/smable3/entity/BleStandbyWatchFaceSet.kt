/*
 * Holds the always-on watch face settings as two switch bytes and a nested BleTimeRange, 1 + 1 + 5
 * = 7 bytes. BleTimeRange decodes the range from its own five bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The always-on watch face.
 */
data class BleStandbyWatchFaceSet(
    var mEnabled: Int = 0,
    var mStandbyEnable: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange()
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 7
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mStandbyEnable = readUInt8()
        // Hands exactly the next five bytes to a fresh BleTimeRange and decodes them there, so the
        // read position ends after the range.
        mBleTimeRange1 = BleTimeRange().apply { mBytes = this@BleStandbyWatchFaceSet.readBytes(BleTimeRange.ITEM_LENGTH); decode() }
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mStandbyEnable)
        writeObject(mBleTimeRange1)
    }
}
