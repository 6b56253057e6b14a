package com.telnevio.smartv3.ui.status.base

import com.telnevio.smartv3.util.TimePeriod
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A status page of one week, one bar per day. weekDay holds the starts of the seven days;
 * weekData one bucket per day, keyed by the day's end (a record belongs to the first key
 * after its time).
 */
abstract class StatusBaseWeekFragment<T> : StatusChartFragment<T>(TimePeriod.WEEK) {

    @set:JvmName("assignWeekDay")
    var weekDay: List<Long> = emptyList()

    fun setWeekDay(days: List<Long>) {
        weekDay = days
    }

    val weekData = LinkedHashMap<Long, ArrayList<T>>()

    /** Seven empty day buckets from [startTs]. */
    fun clearCache(startTs: Long) {
        weekData.clear()
        for (i in 1..7) {
            weekData[startTs + 86400 * i * 1000L] = ArrayList()
        }
    }

    override fun xLabel(index: Int): String =
        weekDay.getOrNull(index)?.let { SimpleDateFormat("EEE", Locale.getDefault()).format(Date(it)) } ?: ""

    override fun xTime(index: Int): String =
        weekDay.getOrNull(index)?.let { SimpleDateFormat("MM/dd EEE", Locale.getDefault()).format(Date(it)) } ?: ""
}
