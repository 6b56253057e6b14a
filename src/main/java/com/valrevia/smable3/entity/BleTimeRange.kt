/*
 * Holds an on/off switch and a daily start and end time as five unsigned bytes, decoded and
 * encoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * An on/off switch with a daily time range: 5 bytes.
 */
data class BleTimeRange(
    var mEnabled: Int = 0,
    var mStartHour: Int = 0,
    var mStartMinute: Int = 0,
    var mEndHour: Int = 0,
    var mEndMinute: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 1 switch + 2 start + 2 end bytes. BleStandbyWatchFaceSet and BleTemperatureDetecting
         * read this many bytes before decoding a range.
         */
        const val ITEM_LENGTH = 5
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mStartHour = readUInt8()
        mStartMinute = readUInt8()
        mEndHour = readUInt8()
        mEndMinute = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mStartHour)
        writeInt8(mStartMinute)
        writeInt8(mEndHour)
        writeInt8(mEndMinute)
    }
}
