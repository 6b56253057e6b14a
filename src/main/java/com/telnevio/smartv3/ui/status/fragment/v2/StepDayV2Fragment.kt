/*
 * Charts a day of step records as one bar per hour, plus the day's total steps, the watch's latest
 * count, calories and distance. The records carry running totals, so filterData turns the rises
 * between successive records into amounts. It does this per hour bucket for the bars, then over
 * the whole day for the rows. The distance unit and its label both follow the user profile, read
 * once when the fragment is built.
 */
package com.telnevio.smartv3.ui.status.fragment.v2

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ChartColors
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SpStore
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.status.base.ActivityBaseDayFragment
import com.telnevio.smartv3.util.toDisplayText
import com.telnevio.smartv3.view.text.DINCondBold

/** Steps of one day, one bar per hour, with the day's calories and distance (StepActivity's day page, v2 style). */
class StepDayV2Fragment : ActivityBaseDayFragment() {

    private val caloriesValue by lazy { mView.findViewById<DINCondBold>(R.id.step_v2_calories_value) }

    private val distanceValue by lazy { mView.findViewById<DINCondBold>(R.id.step_v2_distance_value) }

    /**
     * Distance gets two decimals when DeviceCapabilities.isDisabledByDefault() is true and one
     * otherwise.
     */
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
        twoTV.setText(R.string.current_device_total_steps)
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

    /** The records hold the watch's running totals of the day: an hour's steps are the rises within it. */
    override fun filterData(data: List<Activity>) {
        super.filterData(data)
        for (activity in data) {
            for ((key, value) in filterData) {
                // A record goes into the first hour bucket whose key is not before its time, so a
                // record exactly at a key joins that bucket.
                if (activity.mTime <= key) {
                    value.add(activity)
                    break
                }
            }
        }
        var barIndex = 0
        // last is not reset between hours, so an hour's first record is measured against the
        // previous hour's last. Records 100, 250 in one hour and 30, 80 in the next give bars of
        // 250 and 50. A drop adds nothing and counting resumes from it.
        var last = 0
        for ((_, hour) in filterData) {
            var steps = 0
            hour.forEach {
                if (last <= it.mStep) steps += it.mStep - last
                last = it.mStep
            }
            values.add(BarEntry(barIndex++.toFloat(), steps.toFloat()))
        }
        var totalStep = 0
        var totalCalorie = 0
        var totalDistance = 0
        var prev = Activity()
        data.forEach {
            if (prev.mStep <= it.mStep) totalStep += it.mStep - prev.mStep
            // Calories and distance are compared after integer division by 10000, so only rises of
            // the quotient count: 25000 then 41000 adds 4 - 2 = 2.
            if (prev.mCalorie / 10000 <= it.mCalorie / 10000) totalCalorie += it.mCalorie / 10000 - prev.mCalorie / 10000
            if (prev.mDistance / 10000 <= it.mDistance / 10000) totalDistance += it.mDistance / 10000 - prev.mDistance / 10000
            prev = it
        }
        oneValue.text = totalStep.toString().toDisplayText()
        // This shows the last record's own count, not a sum of rises.
        twoValue.text = (data.lastOrNull()?.mStep ?: 0).toString().toDisplayText()
        caloriesValue.text = totalCalorie.toString().toDisplayText()
        distanceValue.text = String.format(formatDecimal, FileSizeUtils.convertDistance(totalDistance, userProfile.unit)).toDisplayText()
    }

    override fun setDataLabel(): String = "Step day Data"
}
