/*
 * Builds a month chart of daily calories from stored activity records and shows the month's total
 * and per-bucket average in kcal. onTimePeriodChange loads the records for the chosen range and
 * sorts them into the monthData buckets. It then turns each bucket into one Activity that holds
 * the calories gained in it. filterData takes that list, draws one bar per bucket and fills the
 * two summary values. Tapping a bar sends its entry to updateItemData, which shows that bar's
 * value.
 */
package com.telnevio.smartv3.ui.status.fragment

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.BarDataSetter
import com.android.mltcode.paycertificationapi.DateFormats
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.formatNumber
import java.util.Calendar

class CaloriesMonthFragment : StatusBaseMonthFragment<Activity>() {

    private val mActivityDao = MyDb.mDatabase.activityDao()

    override fun filterData(data: List<Activity>) {
        super.filterData(data)

        // Each bar's x is its bucket index and its y is the bucket's calories. The average uses
        // integer division, so a total of 705 over 7 buckets shows 100.
        var sumValue = 0
        data.forEachIndexed { index, activity ->
            values.add(BarEntry(index.toFloat(), activity.mCalorie.toFloat()))
            sumValue += activity.mCalorie
        }
        oneValue.text = (sumValue).toString().formatNumber()
        twoValue.text = (sumValue / data.size).toString().formatNumber()
        updateChartData(values)
    }

    override fun initView() {
        super.initView()
        image.setImageResource(R.drawable.icon_calories_info)
        valueUnit.setText(R.string.kcal)
        oneTV.setText(R.string.total_calories)
        oneUnit.setText(R.string.kcal)
        twoTV.setText(R.string.average_calories)
        twoUnit.setText(R.string.kcal)
    }

    override fun updateItemData(e: Entry) {
        // toInt drops the fraction, so 99.9 shows as 99.
        nowValue.text = e.y.toInt().toString().formatNumber()
    }

    override fun onDataChange(data: List<Activity>) {
        filterData(data)
    }

    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Activity> {
        // monthDays is set from the range start before clearCache runs, so the buckets follow the
        // month being shown.
        val timeRange = DateFormats.getTimeRange(calendar, timePeriod, offset)
        val allData = mActivityDao.getListASC(timeRange[0], timeRange[1])
        monthDays = DateFormats.getMonthDays(timeRange[0])
        clearCache(timeRange[0])
        // Each record goes into the first bucket, in the map's iteration order, whose key is above
        // its mTime, so keys act as upper time bounds. A record at or after every key goes into no
        // bucket.
        allData.forEach {
            for ((key, value) in monthData) {
                if (it.mTime < key) {
                    value.add(it)
                    break
                }
            }
        }

        val filterData = mutableListOf<Activity>()

        for ((_, value) in monthData) {
            if (value.isEmpty()) {
                // A bucket with no records still gets a default Activity(), so every bucket keeps
                // its bar.
                filterData.add(Activity())
            } else {
                // Records hold cumulative calories; sum the increases between them
                var lastCalories = 0
                var stepCalories = 0
                value.forEach {
                    // Integer division by 10000 scales the stored value, so 1,259,999 becomes 125.
                    // lastCalories starts at 0, so the first record counts in full. For example,
                    // records of 125 then 200 add up to 200.
                    val calories = it.mCalorie / 10000
                    // A drop, such as 200 then 50, adds nothing but moves the baseline to 50, so a
                    // later 80 adds 30.
                    if (lastCalories <= calories) {
                        stepCalories += (calories - lastCalories)
                    }
                    lastCalories = calories
                }
                filterData.add(Activity(mCalorie = stepCalories))
            }
        }

        return filterData
    }

    override fun setColor(value: BarDataSetter) {
        value.setGradientColors(
            ContextCompat.getColor(mActivity, R.color.calories_show_1),
            ContextCompat.getColor(mActivity, R.color.calories_show_2)
        )
    }

    override fun setDataLabel(): String = "Calories month Data"

}
