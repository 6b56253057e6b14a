/*
 * Shows one period's distance as a bar chart. onTimePeriodChange loads the period's activities
 * from the database, sorts them into monthData buckets by time key and reduces each bucket to one
 * Activity holding that bucket's accumulated distance. filterData then converts each entry to the
 * user's unit, adds one bar per entry and fills the total and average labels before calling
 * updateChartData. initView labels every value with the unit taken from the stored profile.
 */
package com.telnevio.smartv3.ui.status.fragment

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ChartColorConfig
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.convertDistance
import com.android.mltcode.paycertificationapi.convertDistanceByUnitUI
import com.android.mltcode.paycertificationapi.daysInMonth
import com.android.mltcode.paycertificationapi.getPeriodBounds
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.ActivityDao
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.formatNumber
import java.util.Calendar

class DistanceMonthFragment : StatusBaseMonthFragment() {
    /**
     * Two decimals when DeviceStatus.isDisabledByDefault is true, otherwise one; used for the
     * total, average and selected-bar text.
     */
    val formatDecimal: String =
        if (DeviceStatus.isDisabledByDefault) "%.2f" else "%.1f"

    // Stored user profile, falling back to a default profile when none is saved
    private val userProfile: AppUser =
        Gson().fromJson(
            SpStore.userSp.getString(AppUser::class.java.name),
            AppUser::class.java
        ) ?: AppUser()

    private val mActivityDao: ActivityDao = MyDb.mDatabase.activityDao()
    override fun onDataChange(data: List<*>) {
        filterData(data)
    }

    override fun filterData(data: List<*>) {
        super.filterData(data)
        var sum = 0f
        data as List<Activity>
        // The bar's x is the list index, so bar positions follow the bucket order built in
        // onTimePeriodChange.
        data.forEachIndexed { idx, item ->
            val distance = convertDistance(item.mDistance, userProfile.unit)
            values.add(BarEntry(idx.toFloat(), distance))
            sum += distance
        }
        oneValue.text = String.format(formatDecimal, sum).formatNumber()
        // The average is taken over all entries, including buckets that had no activities.
        twoValue.text = String.format(formatDecimal, sum.div(data.size)).formatNumber()
        updateChartData(values)
    }

    override fun initView() {
        super.initView()
        image.setImageResource(R.drawable.icon_distance_info)
        valueUnit.setText(userProfile.unit.convertDistanceByUnitUI())
        oneTV.setText(R.string.total_distance)
        oneUnit.setText(userProfile.unit.convertDistanceByUnitUI())
        twoTV.setText(R.string.average_distance)
        twoUnit.setText(userProfile.unit.convertDistanceByUnitUI())
    }

    override fun onTimePeriodChange(
        calendar: Calendar,
        direction: Int,
        timePeriod: TimePeriod
    ): List<Activity> {

        val period = getPeriodBounds(calendar, timePeriod, direction)
        //查出当前时间段的数据
        val mActivityList = mActivityDao.getListASC(period[0], period[1])
        //清空旧数据
        monthDays = daysInMonth(period[0])
        clearCache(period[0])

        mActivityList.forEach { item ->
            monthData.onEach { map ->
                val time = map.key
                val activities = map.value
                // Each activity goes into the first bucket, in monthData's iteration order, whose
                // key is greater than its time; return@forEach moves on to the next activity, so
                // no activity is counted twice.
                if (item.mTime < time) {
                    activities.add(item)
                    return@forEach
                }
            }
        }
        val dataList = arrayListOf<Activity>()
        monthData.onEach { map ->
            val activities = map.value
            if (activities.isEmpty()) {
                // An empty bucket still adds a placeholder, keeping one entry per bucket.
                dataList.add(Activity())
                return@onEach
            }
            // mDistance is treated as a running reading: only rises are summed, and a drop just
            // resets the baseline. For readings 3, 5, 2, 4 (after dividing by 10000), the steps
            // are 3 + 2 + 0 + 2 = 7.
            var prevDistance = 0
            var increment = 0
            activities.forEach {
                // Integer division truncates each reading before the differences are taken.
                val currentDistance = it.mDistance / 10000// 当前活动的距离
                if (prevDistance <= currentDistance)
                    increment += (currentDistance - prevDistance)
                prevDistance = currentDistance
            }
            val item = Activity()
            item.mDistance = increment
            dataList.add(item)
        }

        return dataList
    }

    override fun updateItemData(e: Entry) {
        // e.y is already in the user's unit, because filterData converted it when it built the
        // bar.
        nowValue.text = String.format(formatDecimal, e.y).formatNumber()
    }

    override fun setColor(value: ChartColorConfig) {
        value.setColors(
            ContextCompat.getColor(mActivity, R.color.distance_show_1),
            ContextCompat.getColor(mActivity, R.color.distance_show_2)
        )
    }

    override fun setDataLabel(): String {
        return "Distance month Data"
    }
}
