/*
 * Converts between a local date and time and its 6-byte wire form, which stores the year as an
 * offset from 2000. ofLocal and timeInMillis move between epoch milliseconds and this form through
 * the default time zone's Calendar.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.util.Calendar

/**
 * A local date and time in 6 bytes: year since 2000, month (1-12), day, hour, minute, second.
 */
data class BleTime(
    var mYear: Int = 2000,
    var mMonth: Int = 1,
    var mDay: Int = 1,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mSecond: Int = 0,
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // The wire byte counts years from 2000, so byte 25 decodes to 2025 and encode subtracts
        // the same 2000.
        mYear = 2000 + readUInt8()
        mMonth = readUInt8()
        mDay = readUInt8()
        mHour = readUInt8()
        mMinute = readUInt8()
        mSecond = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mYear - 2000)
        writeInt8(mMonth)
        writeInt8(mDay)
        writeInt8(mHour)
        writeInt8(mMinute)
        writeInt8(mSecond)
    }

    companion object {
        const val ITEM_LENGTH = 6

        /** The local time of [timeInMillis]. */
        @JvmStatic
        fun ofLocal(timeInMillis: Long): BleTime {
            val calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
            // Calendar months start at 0, so March gives Calendar.MONTH 2 and mMonth 3.
            return BleTime(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
            )
        }

        /** The epoch milliseconds of [bleTime], read as local time. */
        @JvmStatic
        fun timeInMillis(bleTime: BleTime): Long = bleTime.timeInMillis()

        /**
         * The Java name keeps this extension apart from the static timeInMillis(BleTime), since
         * both would otherwise compile to the same JVM signature.
         */
        @JvmName("toTimeInMillis")
        fun BleTime.timeInMillis(): Long = Calendar.getInstance().apply {
            // Clearing first zeroes the milliseconds the fresh Calendar holds from now, so equal
            // fields give equal results.
            clear()
            set(mYear, mMonth - 1, mDay, mHour, mMinute, mSecond)
        }.timeInMillis
    }
}
