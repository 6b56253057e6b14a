/*
 * Extension functions that build a CalendarDate from a TimeOfDay, either with a given date or with
 * year, month and day values, copying hour, minute, second and nanos across unchanged; parseZone
 * parses a string through TimeOfDay.parse.
 */
package com.android.mltcode.paycertificationapi

import java.time.Month

/**
 * Extension methods for combining a [TimeOfDay] with other objects.
 */

fun TimeOfDay.atDate(date: LocalDate): CalendarDate {
    return CalendarDate(date, this)
}

/**
 * When day is omitted it defaults to 0 and is passed to CalendarDate as is, in this overload and
 * in atYearMonthDay.
 */
fun TimeOfDay.atMonth(year: Int, month: Month, day: Int = 0): CalendarDate {
    return CalendarDate(
        year = year,
        month = month,
        day = day,
        hour = this.hour,
        minute = this.minute,
        second = this.second,
        nanos = this.nanos,
    )
}

fun String.parseZone() = TimeOfDay.parse(this)

fun TimeOfDay.atYearMonthDay(year: Int, month: Int, day: Int = 0): CalendarDate {
    return CalendarDate(
        year = year,
        month = month,
        day = day,
        hour = this.hour,
        minute = this.minute,
        second = this.second,
        nanos = this.nanos,
    )
}
