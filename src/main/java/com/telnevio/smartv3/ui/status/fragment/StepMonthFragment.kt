/*
 * Charts a month of step records as one bar per day, with the month's total and daily average.
 * onTimePeriodChange reads the month's records in ascending time and spreads them into monthData's
 * day buckets. It then reduces each day to one Activity carrying only its step count. onDataChange
 * hands that list to filterData, which builds the bars and both rows.
 */
package com.telnevio.smartv3.ui.status.fragment

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ChartColors
import com.android.mltcode.paycertificationapi.DateFormats
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.formatValue
import java.util.Calendar

/** Steps of one month, one bar per day (the month page of StepActivity, as StepWeekFragment is the week's). */
class StepMonthFragment : StatusBaseMonthFragment<Activity>() {

    private val mActivityDao = MyDb.mDatabase.activityDao()

    override fun initView() {
        super.initView()
        image.setImageResource(R.drawable.icon_step_info)
        valueUnit.setText(R.string.steps)
        oneTV.setText(R.string.total_steps)
        oneUnit.setText(R.string.steps)
        twoTV.setText(R.string.average_steps)
        twoUnit.setText(R.string.steps)
    }

    override fun setColor(value: ChartColors) {
        value.setGradientColors(
            ContextCompat.getColor(mActivity, R.color.step_show_1),
            ContextCompat.getColor(mActivity, R.color.step_show_2)
        )
    }

    override fun updateItemData(e: Entry) {
        nowValue.text = e.y.toInt().toString().formatValue()
    }

    override fun onDataChange(data: List<Activity>) {
        filterData(data)
    }

    override fun filterData(data: List<Activity>) {
        super.filterData(data)
        var total = 0
        data.forEachIndexed { index, activity ->
            values.add(BarEntry(index.toFloat(), activity.mStep.toFloat()))
            total += activity.mStep
        }
        oneValue.text = total.toString().formatValue()
        // This is an integer average over every day of the month, empty days included: 62000 steps
        // over 31 days shows 2000.
        twoValue.text = (total / data.size).toString().formatValue()
        updateChartData(values)
    }

    /** Each day's steps: the rises of the watch's running count within the day. */
    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Activity> {
        val range = DateFormats.getTimeRange(calendar, timePeriod, offset)
        val records = mActivityDao.getListASC(range[0], range[1])
        monthDays = DateFormats.getMonthDays(range[0])
        clearCache(range[0])
        // Each record goes into the first bucket whose key is later than its time. A record at or
        // after every key lands in none.
        for (activity in records) {
            for ((key, value) in monthData) {
                if (activity.mTime < key) {
                    value.add(activity)
                    break
                }
            }
        }
        // last starts at 0 for each day, so a day's first record counts in full. A drop adds
        // nothing and counting resumes from the lower value, so 500, 1200, 1100, 1400 gives 500 +
        // 700 + 0 + 300 = 1500.
        return monthData.values.map { day ->
            var last = 0
            var steps = 0
            day.forEach {
                if (last <= it.mStep) steps += it.mStep - last
                last = it.mStep
            }
            Activity(mStep = steps)
        }
    }

    override fun setDataLabel(): String = "Step month Data"
}
