/*
 * Charts a month of step records as one bar per day, with the month's total and average steps,
 * calories and distance. onTimePeriodChange reads the month's records in ascending time and drops
 * each into its day bucket. It reduces each day to one Activity holding the rises of steps,
 * calories and distance. onDataChange passes that list to filterData, which sums it, converts
 * distance to the user's unit and fills the bars and rows.
 */
package com.telnevio.smartv3.ui.status.fragment.v2

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ChartColors
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SpStore
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.toDisplayText
import com.telnevio.smartv3.view.text.DINCondBold
import java.util.Calendar

/** Steps of one month, one bar per day, with the month's calories and distance (StepActivity's month page, v2 style). */
class StepMonthV2Fragment : StatusBaseMonthFragment<Activity>() {

    private val mActivityDao = MyDb.mDatabase.activityDao()

    private val caloriesValue by lazy { mView.findViewById<DINCondBold>(R.id.step_v2_calories_value) }

    private val distanceValue by lazy { mView.findViewById<DINCondBold>(R.id.step_v2_distance_value) }

    private val formatDecimal = if (DeviceCapabilities.isDisabledByDefault()) "%.2f" else "%.1f"

    private val userProfile = run {
        val json = SpStore.getUserSp().getString(AppUser::class.java.name)
        Gson().fromJson(json, AppUser::class.java) ?: AppUser()
    }

    override fun layoutId(): Int = R.layout.fragment_status_week_v2

    override fun initView() {
        super.initView()
        image.setImageResource(R.drawable.icon_step_info_v2)
        valueUnit.setText(R.string.steps)
        oneTV.setText(R.string.total_steps)
        oneUnit.setText(R.string.steps)
        twoTV.setText(R.string.average_steps)
        twoUnit.setText(R.string.steps)
        mView.findViewById<TextView>(R.id.step_v2_distance_unit).setText(FileSizeUtils.distanceUnitRes(userProfile.unit))
    }

    override fun setColor(value: ChartColors) {
        value.setColors(
            ContextCompat.getColor(mActivity, R.color.step_show_1_v2),
            ContextCompat.getColor(mActivity, R.color.step_show_2_v2)
        )
    }

    override fun updateItemData(e: Entry) {
        nowValue.text = e.y.toInt().toString().toDisplayText()
    }

    override fun onDataChange(data: List<Activity>) {
        filterData(data)
    }

    override fun filterData(data: List<Activity>) {
        super.filterData(data)
        var totalStep = 0
        var totalCalorie = 0
        var totalDistance = 0f
        data.forEachIndexed { index, day ->
            values.add(BarEntry(index.toFloat(), day.mStep.toFloat()))
            totalStep += day.mStep
            totalCalorie += day.mCalorie
            // Distance is converted day by day and summed as a float, then printed with
            // formatDecimal.
            totalDistance += FileSizeUtils.convertDistance(day.mDistance, userProfile.unit)
        }
        oneValue.text = totalStep.toString().toDisplayText()
        // This averages over every day bucket, empty days included, in whole steps. An empty list
        // shows 0.
        twoValue.text = (if (data.isEmpty()) 0 else totalStep / data.size).toString().toDisplayText()
        caloriesValue.text = totalCalorie.toString().toDisplayText()
        distanceValue.text = String.format(formatDecimal, totalDistance).toDisplayText()
        updateChartData(values)
    }

    /** Each day's steps, calories and distance: the rises of the watch's running totals within the day. */
    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Activity> {
        val range = DateFormats.getTimeRange(calendar, timePeriod, offset)
        val records = mActivityDao.getListASC(range[0], range[1])
        monthDays = DateFormats.getMonthDays(range[0])
        clearCache(range[0])
        for (activity in records) {
            for ((key, value) in monthData) {
                // The first bucket whose key is later than the record's time takes it. A record at
                // or after every key is dropped.
                if (activity.mTime < key) {
                    value.add(activity)
                    break
                }
            }
        }
        return monthData.values.map { day ->
            var prev = Activity()
            val sum = Activity()
            day.forEach {
                if (prev.mStep <= it.mStep) sum.mStep += it.mStep - prev.mStep
                // Calories and distance are compared after integer division by 10000, so 25000
                // then 41000 adds 4 - 2 = 2. A drop in steps or in a quotient adds nothing, and
                // the next rise is measured from the lower value.
                if (prev.mCalorie / 10000 <= it.mCalorie / 10000) sum.mCalorie += it.mCalorie / 10000 - prev.mCalorie / 10000
                if (prev.mDistance / 10000 <= it.mDistance / 10000) sum.mDistance += it.mDistance / 10000 - prev.mDistance / 10000
                prev = it
            }
            sum
        }
    }

    override fun setDataLabel(): String = "Step month Data"
}
