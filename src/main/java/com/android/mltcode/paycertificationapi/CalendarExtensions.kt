@file:JvmName("CalendarExtensions")

package com.android.mltcode.paycertificationapi

import java.util.Calendar

/** The year. */
var Calendar.year: Int
    get() = get(Calendar.YEAR)
    set(value) = set(Calendar.YEAR, value)

/** The month, 1 to 12. */
var Calendar.month: Int
    get() = get(Calendar.MONTH) + 1
    set(value) = set(Calendar.MONTH, value - 1)

/** The month as Calendar counts it, 0 to 11. */
val Calendar.monthIndex: Int
    get() = get(Calendar.MONTH)

/** The day of the month. */
var Calendar.day: Int
    get() = get(Calendar.DAY_OF_MONTH)
    set(value) = set(Calendar.DAY_OF_MONTH, value)

/** How many days the calendar's month has. */
val Calendar.daysInMonth: Int
    get() = getActualMaximum(Calendar.DAY_OF_MONTH)
