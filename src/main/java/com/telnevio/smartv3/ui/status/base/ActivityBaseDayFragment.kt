package com.telnevio.smartv3.ui.status.base

import com.android.mltcode.paycertificationapi.DateFormats
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

/**
 * A status page of one day of the watch's activity records, one bar per hour. The records of the
 * day are loaded here; filterData holds one bucket per hour, keyed by the hour's end (a record
 * belongs to the first key at or after its time).
 */
abstract class ActivityBaseDayFragment : StatusChartFragment<Activity>(TimePeriod.DAY) {

    private val mActivityDao = MyDb.mDatabase.activityDao()

    val filterData = LinkedHashMap<Long, ArrayList<Activity>>()

    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Activity> {
        val range = DateFormats.getTimeRange(calendar, timePeriod, offset)
        filterData.clear()
        for (hour in 1..24) {
            filterData[range[0] + hour * 3600_000L] = ArrayList()
        }
        return mActivityDao.getListASC(range[0], range[1])
    }

    override fun onDataChange(data: List<Activity>) {
        filterData(data)
        updateChartData(values)
    }

    override fun filterData(data: List<Activity>) {
        super.filterData(data)
        filterData.values.forEach { it.clear() }
    }

    override fun xLabel(index: Int): String = String.format("%02d:00", index)

    override fun xTime(index: Int): String = String.format("%02d:00-%02d:00", index, index + 1)
}
