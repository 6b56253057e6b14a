package com.telnevio.smartv3.ui.status.base

import com.telnevio.smartv3.util.TimePeriod

/**
 * A detail page of one day (the ECG day): the subclass loads the day and keeps its [start, end)
 * through setRange.
 */
abstract class BaseDetailDaysFragment<T> : StatusPeriodFragment<T>(TimePeriod.DAY) {

    private var mRange = LongArray(2)

    /** [start, end) of the day shown. */
    val range: LongArray get() = mRange

    fun setRange(range: LongArray) {
        mRange = range
    }
}
