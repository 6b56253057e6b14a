/*
 * Maps one alarm to a fixed 41-byte record: the id inherited from BleIdObject, enabled and repeat
 * bytes, a date, a time and a 32-byte tag. encode writes the fields in the order decode reads
 * them.
 */
package com.valrevia.smable3.entity

import java.nio.ByteOrder

/**
 * One alarm: once on a date, or repeated on weekdays (BleRepeat).
 */
data class BleAlarm(
    var mEnabled: Int = 0,
    var mRepeat: Int = 0,
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mTag: String = ""
) : BleIdObject() {

    companion object {
        /**
         * 1 (id) + 1 (enabled) + 1 (repeat) + 2 (year) + 1 + 1 + 1 + 1 (month, day, hour, minute)
         * + 32 (tag) = 41.
         */
        const val ITEM_LENGTH = 41
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        mEnabled = readUInt8()
        mRepeat = readUInt8()
        // The year is the only 16-bit field and is read unsigned, so it ranges from 0 to 65535.
        mYear = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mMonth = readUInt8()
        mDay = readUInt8()
        mHour = readUInt8()
        mMinute = readUInt8()
        mTag = readString(32)
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeInt8(mEnabled)
        writeInt8(mRepeat)
        writeInt16(mYear, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mMonth)
        writeInt8(mDay)
        writeInt8(mHour)
        writeInt8(mMinute)
        // The tag takes a fixed 32-byte slot, matching readString(32) in decode.
        writeStringWithFix(mTag, 32)
    }
}
