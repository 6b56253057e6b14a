package com.android.mltcode.paycertificationapi

import java.util.Calendar

/**
 * Reads and writes a [Calendar]'s fields the way the app counts them: month 1 to 12, day of the
 * month, hour 0 to 23.
 */
object CalendarSetter {
    fun setYear(calendar: Calendar, year: Int) {
        calendar.year = year
    }

    fun setMonth(calendar: Calendar, month: Int) {
        calendar.month = month
    }

    fun setDay(calendar: Calendar, day: Int) {
        calendar.day = day
    }

    fun setHour(calendar: Calendar, hour: Int) = calendar.set(Calendar.HOUR_OF_DAY, hour)

    fun setMinute(calendar: Calendar, minute: Int) = calendar.set(Calendar.MINUTE, minute)

    fun setSecond(calendar: Calendar, second: Int) = calendar.set(Calendar.SECOND, second)

    fun setMillisecond(calendar: Calendar, millisecond: Int) = calendar.set(Calendar.MILLISECOND, millisecond)

    fun getYear(calendar: Calendar): Int = calendar.year

    fun getMonth(calendar: Calendar): Int = calendar.month

    fun getDay(calendar: Calendar): Int = calendar.day

    fun getHour(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

    fun getHourOfDay(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

    /** The hour on a 12-hour clock, 12 for noon and midnight. */
    fun getHour12(calendar: Calendar): Int = calendar.get(Calendar.HOUR).let { if (it == 0) 12 else it }

    fun getMinute(calendar: Calendar): Int = calendar.get(Calendar.MINUTE)

    fun isAm(calendar: Calendar): Boolean = calendar.get(Calendar.AM_PM) == Calendar.AM
}
