/*
 * Turns a BleSchedule's year, month, day, hour and minute into a Date through CalendarSetter.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.entity.BleSchedule
import java.util.Calendar
import java.util.Date

fun BleSchedule.toDate(): Date {
    // Seconds and milliseconds keep the current time's values.
    val calendar = Calendar.getInstance()
    CalendarSetter.setYear(calendar, mYear)
    CalendarSetter.setMonth(calendar, mMonth)
    CalendarSetter.setDay(calendar, mDay)
    CalendarSetter.setHour(calendar, mHour)
    CalendarSetter.setMinute(calendar, mMinute)
    return calendar.time
}
