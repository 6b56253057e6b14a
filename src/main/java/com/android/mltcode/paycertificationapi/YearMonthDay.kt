/*
 * Holds a date as year, month and day numbers, built either from a CalendarDate or from an
 * Instant2 read in the system default time zone.
 */
package com.android.mltcode.paycertificationapi

class YearMonthDay(
    val year: Int, val month: Int,
    val day: Int,
) {
    companion object {
        fun fromInstant(instant: Instant2): YearMonthDay {
            return fromDate(instant.toCalendarDate(TimeZone2.systemDefault()))
        }

        fun fromDate(date: CalendarDate): YearMonthDay {
            return YearMonthDay(date.year, date.month, date.day)
        }
    }
}
