/*
 * Lays out a medication reminder as a fixed 29-byte record: five one-byte fields (mId, enabled,
 * repeat, hour, minute), then a 24-byte name field.
 */
package com.valrevia.smable3.entity


/**
 * One medication reminder.
 */
data class BleMedicationReminder(
    var mEnabled: Int = 0,
    var mRepeat: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mName: String = ""
) : BleIdObject() {

    companion object {
        /**
         * 5 × 1 + 24 = 29; unlike BleMedicationAlarm, the record has no date.
         */
        const val ITEM_LENGTH = 29
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        mEnabled = readUInt8()
        mRepeat = readUInt8()
        mHour = readUInt8()
        mMinute = readUInt8()
        mName = readString(24)
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeInt8(mEnabled)
        writeInt8(mRepeat)
        writeInt8(mHour)
        writeInt8(mMinute)
        writeStringWithFix(mName, 24)
    }
}
