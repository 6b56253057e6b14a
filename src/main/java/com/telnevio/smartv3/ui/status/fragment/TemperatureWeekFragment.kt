/*
 * Charts a week of temperatures as one bar per day, using the helpers in
 * TemperatureDayFragment.kt. onTimePeriodChange runs first: it sets weekDay, calls clearCache with
 * the week's start and returns the readings. onDataChange spreads those readings into weekData's
 * day buckets and passes the buckets to showTemperatures.
 */
package com.telnevio.smartv3.ui.status.fragment

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ChartColors
import com.android.mltcode.paycertificationapi.DateFormats
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

/** Temperatures of one week, one bar per day (the day's average). */
class TemperatureWeekFragment : StatusBaseWeekFragment<Temperature>() {

    private val mTemperatureDao = MyDb.mDatabase.temperatureDao()

    override fun initView() {
        super.initView()
        initTemperatureRows()
    }

    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Temperature> {
        val range = DateFormats.getTimeRange(calendar, timePeriod, offset)
        weekDay = DateFormats.getWeekDay(range[0])
        clearCache(range[0])
        return mTemperatureDao.getTemperatures(range[0], range[1])
    }

    override fun onDataChange(data: List<Temperature>) {
        filterData(data)
        // Each reading goes into the first bucket whose key is later than its time. A reading at
        // or after every key is left out of the bars. It still counts in the average and highest
        // rows, which use the whole list.
        data.forEach { reading -> weekData.entries.firstOrNull { reading.mTime < it.key }?.value?.add(reading) }
        showTemperatures(data, weekData.values)
    }

    override fun setColor(value: ChartColors) {
        value.setGradientColors(
            ContextCompat.getColor(mActivity, R.color.hr_show_1),
            ContextCompat.getColor(mActivity, R.color.colorAccent)
        )
    }

    override fun updateItemData(e: Entry) {
        nowValue.text = formatTemperature(e.y)
    }

    override fun setDataLabel(): String = "Temperature week Data"
}
