/*
 * Builds the weekly step view. onTimePeriodChange queries the period's activity records, buckets
 * them into the time slots of weekData and reduces each slot to one Activity holding that slot's
 * step count. onDataChange passes the resulting list to filterData, which turns each entry into a
 * bar, writes the total and the per-entry average, and refreshes the chart. An empty slot becomes
 * a default Activity, so each weekData key still produces one bar.
 */
package com.telnevio.smartv3.ui.status.fragment

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.GradientColors
import com.android.mltcode.paycertificationapi.getPeriodRange
import com.android.mltcode.paycertificationapi.getWeekDay
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.formatValue
import java.util.Calendar

class StepWeekFragment : StatusBaseWeekFragment<Activity>() {

    // dao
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

    override fun setColor(value: GradientColors) {
        value.setGradientColors(
            ContextCompat.getColor(mActivity, R.color.step_show_1),
            ContextCompat.getColor(mActivity, R.color.step_show_2)
        )
    }

    override fun updateItemData(e: Entry) {
        mActivity.apply {
            nowValue.text =
                (e.y.toInt().toString()).formatValue()
        }
    }

    override fun onDataChange(data: List<Activity>) {
        filterData(data)
    }

    override fun filterData(data: List<Activity>) {
        super.filterData(data)
        var allValue = 0
        var index = 0
        data.onEach {
            // Bar x positions follow the list order, and index ends up equal to the entry count,
            // which divides the total for the average; this is integer division, so 7 entries
            // totalling 50000 give 7142.
            values.add(BarEntry(index++.toFloat(), it.mStep.toFloat()))
            allValue += it.mStep
        }
        oneValue.text = allValue.toString().formatValue()
        twoValue.text = (allValue / index).toString().formatValue()
        updateChartData(values)
    }

    // 给定时间段范围，返回查询到的数据
    override fun onTimePeriodChange(
        calendar: Calendar,
        weekFirst: Int,
        timePeriod: TimePeriod
    ): List<Activity> {
        // ts[0] and ts[1] are the period bounds from getPeriodRange, and ts[0] also sets the
        // week's first day and resets weekData through clearCache before the records are bucketed.
        val ts = getPeriodRange(calendar, timePeriod, weekFirst)
        val data = mActivityDao.getListASC(ts[0], ts[1])
        setWeekDay(ts[0].getWeekDay())
        clearCache(ts[0])
        // 找到元素的有效时间戳段
        for (activity in data) {
            for ((key, value) in weekData) {
                // This uses a strict less-than, unlike the day view's less-or-equal, so a record
                // stamped exactly at a key goes into the next slot.
                if (activity.mTime < key) {
                    value.add(activity)
                    break
                }
            }
        }
        val list = arrayListOf<Activity>()
        for ((_, value) in weekData) {
            if (value.isEmpty()) {
                list.add(Activity())
            } else {
                // This is the same rise-summing as the day view, so readings 3000, 5000, 200, 900
                // give 3000 + 2000 + 0 + 700 = 5700.
                var previousStep = 0
                var addValue = 0
                value.onEach {
                    val step = it.mStep
                    if (previousStep <= step) {
                        addValue += (step - previousStep)
                    }
                    previousStep = step
                }
                list.add(Activity(mStep = addValue))
            }
        }
        return list
    }

    override fun setDataLabel(): String = "Step Week Data"
}
