package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

typealias DateTimeUtils = DateFormats
typealias TimeRangeUtils = DateFormats

/** [start, end) of [timePeriod] around [calendar], moved by [offset] periods (DateFormats.getTimeRange). */
fun getTimeRange(calendar: Calendar = Calendar.getInstance(), timePeriod: TimePeriod, offset: Int = 0): LongArray =
    DateFormats.getTimeRange(calendar, timePeriod, offset)

fun getPeriodRange(calendar: Calendar, timePeriod: TimePeriod, offset: Int = 0): LongArray =
    DateFormats.getTimeRange(calendar, timePeriod, offset)

fun getPeriodBounds(calendar: Calendar, timePeriod: TimePeriod, offset: Int = 0): LongArray =
    DateFormats.getTimeRange(calendar, timePeriod, offset)

/** The starts of the seven days of the week beginning at this time. */
fun Long.getWeekDay(): List<Long> = DateFormats.getWeekDay(this)
