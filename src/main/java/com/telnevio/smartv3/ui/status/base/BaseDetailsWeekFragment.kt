package com.telnevio.smartv3.ui.status.base

import com.android.mltcode.paycertificationapi.DateFormats
import com.telnevio.smartv3.util.TimePeriod

/**
 * A detail page of one week with its own chart (the HRV week): weekDay names the seven days
 * of the week shown.
 */
abstract class BaseDetailsWeekFragment<T> : StatusPeriodFragment<T>(TimePeriod.WEEK) {

    var weekDay: List<DateFormats.WeekDay> = emptyList()
}
