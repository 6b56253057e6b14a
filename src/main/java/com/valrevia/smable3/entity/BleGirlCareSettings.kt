/*
 * Holds ten settings, each a single unsigned byte, written and read in the same fixed order:
 * switch, reminder time, the two advance values, the latest start date, then duration and period.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Menstrual cycle reminder.
 */
data class BleGirlCareSettings(
    var mEnabled: Int = 0,
    var mReminderHour: Int = 0,
    var mReminderMinute: Int = 0,
    var mMenstruationReminderAdvance: Int = 0,
    var mOvulationReminderAdvance: Int = 0,
    var mLatestYear: Int = 0,
    var mLatestMonth: Int = 0,
    var mLatestDay: Int = 0,
    var mMenstruationDuration: Int = 5,
    var mMenstruationPeriod: Int = 28
) : BleWritable() {

    companion object {
        /**
         * The record is one byte per field, ten fields in all.
         */
        const val ITEM_LENGTH = 10
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mReminderHour = readUInt8()
        mReminderMinute = readUInt8()
        mMenstruationReminderAdvance = readUInt8()
        mOvulationReminderAdvance = readUInt8()
        // The year has only one byte, so it holds 0..255 and cannot be a full four-digit year.
        mLatestYear = readUInt8()
        mLatestMonth = readUInt8()
        mLatestDay = readUInt8()
        // The defaults of 5 and 28 apply only to a fresh object, because decode overwrites them.
        mMenstruationDuration = readUInt8()
        mMenstruationPeriod = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mReminderHour)
        writeInt8(mReminderMinute)
        writeInt8(mMenstruationReminderAdvance)
        writeInt8(mOvulationReminderAdvance)
        writeInt8(mLatestYear)
        writeInt8(mLatestMonth)
        writeInt8(mLatestDay)
        writeInt8(mMenstruationDuration)
        writeInt8(mMenstruationPeriod)
    }
}
