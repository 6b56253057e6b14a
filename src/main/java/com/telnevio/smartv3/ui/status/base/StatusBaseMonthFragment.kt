package com.telnevio.smartv3.ui.status.base

import com.telnevio.smartv3.util.TimePeriod
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A status page of one month, one bar per day. monthDays holds the starts of its days;
 * monthData one bucket per day, keyed by the day's end (a record belongs to the first key
 * after its time).
 */
abstract class StatusBaseMonthFragment<T> : StatusChartFragment<T>(TimePeriod.MONTH) {

    var monthDays: List<Long> = emptyList()

    val monthData = LinkedHashMap<Long, ArrayList<T>>()

    /** One empty bucket per day of monthDays from [startTs]. */
    fun clearCache(startTs: Long) {
        monthData.clear()
        for (i in 1..monthDays.size) {
            monthData[startTs + 86400 * i * 1000L] = ArrayList()
        }
    }

    override fun xLabel(index: Int): String =
        monthDays.getOrNull(index)?.let { SimpleDateFormat("d", Locale.getDefault()).format(Date(it)) } ?: ""

    override fun xTime(index: Int): String =
        monthDays.getOrNull(index)?.let { SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date(it)) } ?: ""
}
