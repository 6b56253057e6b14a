/*
 * Holds the sedentary reminder as seven unsigned bytes: switch, repeat, start and end time of day,
 * and interval. Decode and encode walk them in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The sedentary reminder.
 */
data class BleSedentarinessSettings(
    var mEnabled: Int = 0,
    var mRepeat: Int = 0,
    var mStartHour: Int = 0,
    var mStartMinute: Int = 0,
    var mEndHour: Int = 0,
    var mEndMinute: Int = 0,
    var mInterval: Int = 60
) : BleWritable() {

    companion object {
        /**
         * Seven one-byte fields, so each value, the interval included, stays within 0 to 255.
         */
        const val ITEM_LENGTH = 7
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mRepeat = readUInt8()
        mStartHour = readUInt8()
        mStartMinute = readUInt8()
        mEndHour = readUInt8()
        mEndMinute = readUInt8()
        // Replaces the constructor default of 60 with the value the watch sent.
        mInterval = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mRepeat)
        writeInt8(mStartHour)
        writeInt8(mStartMinute)
        writeInt8(mEndHour)
        writeInt8(mEndMinute)
        writeInt8(mInterval)
    }
}
