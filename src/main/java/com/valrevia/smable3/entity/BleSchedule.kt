/*
 * Maps one schedule entry and its id from BleIdObject to a fixed 104-byte record. Decode and
 * encode take id, date, time, advance, title and content in the same order.
 */
package com.valrevia.smable3.entity

import java.nio.ByteOrder

/**
 * One schedule entry.
 */
data class BleSchedule(
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mAdvance: Int = 0,
    var mTitle: String = "",
    var mContent: String = ""
) : BleIdObject() {

    companion object {
        /**
         * 1 id + 2 year + 4 month, day, hour and minute bytes + 1 advance + 32 title + 64 content
         * = 104.
         */
        const val ITEM_LENGTH = 104
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        // The full year takes two little-endian bytes, unlike the single offset byte of BleTime.
        mYear = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mMonth = readUInt8()
        mDay = readUInt8()
        mHour = readUInt8()
        mMinute = readUInt8()
        mAdvance = readUInt8()
        mTitle = readString(32)
        mContent = readString(64)
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeInt16(mYear, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mMonth)
        writeInt8(mDay)
        writeInt8(mHour)
        writeInt8(mMinute)
        writeInt8(mAdvance)
        writeStringWithFix(mTitle, 32)
        writeStringWithFix(mContent, 64)
    }
}
