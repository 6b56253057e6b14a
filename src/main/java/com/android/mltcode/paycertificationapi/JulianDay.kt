/*
 * Converts calendar dates and times to Julian Day numbers with the Gregorian century correction,
 * and converts Julian Days to Julian centuries from the J2000 epoch.
 */
package com.android.mltcode.paycertificationapi

object JulianDay {
    fun dateToJulianDay(date: CalendarDate): Double {
        val year = date.year
        val month = date.month
        val day = date.day
        val hour = date.hour
        // Minutes become a fraction of an hour, so 6:30 gives 6.5 hours, and seconds are dropped.
        return calendarToJulianDay(year, month, day, date.minute / 60.0 + hour)
    }

    /**
     * Trace for 1 January 2000 at 12:00: year 1999, month 13, day 1.5, correction -13. This gives
     * 2452653 + 428 + 1.5 - 13 - 1524.5 = 2451545.0.
     */
    fun calendarToJulianDay(year: Int, month: Int, day: Int, hours: Double = 0.0): Double {
        // January and February count as months 13 and 14 of the previous year
        var year = year
        var month = month

        if (month <= 2)
            --year
        if (month <= 2)
            month += 12
        val dayWithFraction = day + hours / 24
        val century = year / 100
        // For year 2024: century 20, so 2 - 20 + 5 = -13.
        val gregorianCorrection = 2 - century + century / 4
        year += 4716
        month++
        return ((year * 365.25).toInt() + (month * 30.6001).toInt() + dayWithFraction
                + gregorianCorrection - 1524.5)
    }

    fun julianCenturiesSince2000(julianDay: Double): Double {
        // A Julian century is 36525 days.
        return (julianDay - 2451545.0) / 36525
    }

    fun instantToJulianDay(instant: Instant): Double {
        // Converts in UTC, so the result does not depend on the device's time zone.
        return dateToJulianDay(instant.toCalendarDate(TimeZone.UTC))
    }
}
