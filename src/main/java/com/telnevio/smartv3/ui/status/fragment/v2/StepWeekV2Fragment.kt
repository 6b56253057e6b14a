/*
 * Shows a week of step activity as a bar chart, with total and average steps, calories and
 * distance. onTimePeriodChange loads the records for the chosen range from the DAO and sorts them
 * into the base class's weekData buckets. It then turns each bucket's running totals into one
 * Activity holding that day's increments. filterData builds one bar per returned item, sums the
 * totals, fills the text views and hands the bars to updateChartData.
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
import com.telnevio.smartv3.db.dao.ActivityDao
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.toDisplayText
import com.telnevio.smartv3.view.text.DINCondBold
import java.util.Calendar

class StepWeekV2Fragment : StatusBaseWeekFragment<Activity>() {
    /**
     * Taken from the shared database when the fragment is constructed.
     */
    private val mActivityDao: ActivityDao = MyDb.mDatabase.activityDao()

    /**
     * Lazy, so the view lookup runs on first access and needs mView to exist by then.
     */
    private val caloriesValue by lazy {
        mView.findViewById<DINCondBold>(R.id.step_v2_calories_value)
    }

    private val distanceValue by lazy {
        mView.findViewById<DINCondBold>(R.id.step_v2_distance_value)
    }

    /**
     * Distance is shown with two decimals when the capability flag is set, otherwise with one.
     */
    val formatDecimal =
        if (DeviceCapabilities.isDisabledByDefault()) "%.2f" else "%.1f"

    /**
     * Read once at construction; a missing or null profile falls back to a default AppUser, whose
     * unit drives distance conversion and its label.
     */
    private val userProfile = run {
        val json = SpStore.getUserSp().getString(AppUser::class.java.name)
        Gson().fromJson(json, AppUser::class.java) ?: AppUser()
    }

    override fun filterData(data: List<Activity>) {
        super.filterData(data)
        var totalStep = 0
        var totalCalorie = 0
        var totalDistance = 0f
        var count = 0
        data.forEach {
            // Bars take x positions 0, 1, 2… in list order, so count ends equal to the number of
            // items.
            values.add(BarEntry(count++.toFloat(), it.mStep.toFloat()))
            totalStep += it.mStep
            totalCalorie += it.mCalorie
            // Each day's distance is converted to the user's unit before summing.
            totalDistance += FileSizeUtils.convertDistance(it.mDistance, userProfile.unit)
        }
        oneValue.text = totalStep.toString().toDisplayText()
        // Averages over every item, empty days included: 7000 total steps over 7 days shows 1000.
        twoValue.text = (totalStep / count).toString().toDisplayText()
        caloriesValue.text = totalCalorie.toString().toDisplayText()
        distanceValue.text = String.format(formatDecimal, totalDistance).toDisplayText()
        updateChartData(values)
    }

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

    override fun layoutId(): Int = R.layout.fragment_status_week_v2

    override fun onDataChange(data: List<Activity>) {
        filterData(data)
    }

    override fun onTimePeriodChange(
        calendar: Calendar,
        offset: Int,
        timePeriod: TimePeriod
    ): List<Activity> {
        val ls = DateFormats.getTimeRange(calendar, timePeriod, offset)
        val listASC = mActivityDao.getListASC(ls[0], ls[1])
        weekDay = DateFormats.formatWeekDay(ls[0])
        clearCache(ls[0])
        listASC.forEach { activity ->
            for (entry in weekData) {
                // A record goes into the first bucket, in weekData's iteration order, whose key is
                // greater than its time; a record with no larger key is not added.
                if (activity.mTime < entry.key) {
                    entry.value.add(activity)
                    break
                }
            }
        }
        val data = mutableListOf<Activity>()
        weekData.values.forEach { ls ->
            if (ls.isNotEmpty()) {
                // Records hold running totals; sum the non-negative increments per day
                var prevStep = 0
                var prevDistance = 0
                var prevCalorie = 0
                var stepDiff = 0
                var distanceDiff = 0
                var calorieDiff = 0
                // A drop in a running value adds nothing and only resets the baseline: steps 100,
                // 300, 50, 120 give 100+200+0+70 = 370.
                ls.forEach { activity ->
                    activity.mStep.let { step ->
                        if (prevStep <= step) {
                            stepDiff += (step - prevStep)
                        }
                        prevStep = step
                    }

                    (activity.mDistance / 10000).let { distance ->
                        if (prevDistance <= distance) {
                            distanceDiff += (distance - prevDistance)
                        }
                        prevDistance = distance
                    }

                    (activity.mCalorie / 10000).let { calorie ->
                        if (prevCalorie <= calorie) {
                            calorieDiff += (calorie - prevCalorie)
                        }
                        prevCalorie = calorie
                    }
                }
                data.add(
                    Activity(
                        mCalorie = calorieDiff,
                        mStep = stepDiff,
                        mDistance = distanceDiff
                    )
                )
            } else {
                // An empty bucket still yields a zero Activity, so every bucket produces one item
                // and keeps its chart position.
                data.add(Activity())
            }
        }
        return data
    }

    override fun setColor(chartColors: ChartColors) {
        chartColors.setColors(
            ContextCompat.getColor(mActivity, R.color.step_show_1_v2),
            ContextCompat.getColor(mActivity, R.color.step_show_2_v2)
        )
    }

    override fun setDataLabel(): String = "Step Week Data"

    override fun updateItemData(e: Entry) {
        // The selected bar's value is truncated to an integer for display.
        nowValue.text = e.y.toInt().toString().toDisplayText()
    }
}
