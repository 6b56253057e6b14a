/*
 * Shows temperature readings as bar charts. The top-level helpers read the user's unit, average
 * and format readings, and fill the shared rows; the week and month pages reuse them too. The day
 * page's onTimePeriodChange stores the day's start and returns its readings. onDataChange then
 * sorts them into 24 hourly buckets for showTemperatures, which adds one bar per bucket and fills
 * the average and highest rows.
 */
package com.telnevio.smartv3.ui.status.fragment

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ChartColors
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.tempToDisplay
import com.android.mltcode.paycertificationapi.toTemperatureUnit
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.status.base.StatusChartFragment
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

/** The user's temperature unit is Fahrenheit (imperial units). */
internal fun isFahrenheit(): Boolean =
    (Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser())
        .unit.toTemperatureUnit() == 1

/** The average of [readings] in the shown unit, 0 when there are none. */
internal fun averageTemperature(readings: List<Temperature>, fahrenheit: Boolean): Float =
    if (readings.isEmpty()) 0f else tempToDisplay(readings.sumOf { it.mTemperature } / readings.size, fahrenheit)

/** "36.5", or "--" for a part of the period without readings. */
internal fun formatTemperature(value: Float): String = if (value == 0f) "--" else String.format("%.1f", value)

/**
 * Shows a period of temperature readings, one bar per part ([buckets]: each part's readings); the
 * rows give the average and the highest reading of the period.
 */
internal fun StatusChartFragment<Temperature>.showTemperatures(data: List<Temperature>, buckets: Collection<List<Temperature>>) {
    // The unit is read once per call, so the bars and both rows are converted alike.
    val fahrenheit = isFahrenheit()
    // Bars follow the order of buckets. A bucket without readings gets a 0 bar, which
    // formatTemperature shows as --.
    buckets.forEachIndexed { index, readings ->
        values.add(BarEntry(index.toFloat(), averageTemperature(readings, fahrenheit)))
    }
    oneValue.text = formatTemperature(averageTemperature(data, fahrenheit))
    // The highest value is taken after conversion. With no readings it falls back to 0 and shows
    // as --.
    twoValue.text = formatTemperature(data.maxOfOrNull { tempToDisplay(it.mTemperature, fahrenheit) } ?: 0f)
    updateChartData(values)
}

internal fun StatusChartFragment<Temperature>.initTemperatureRows() {
    val unit = if (isFahrenheit()) R.string.fahrenheit else R.string.degree_centigrade
    image.setImageResource(R.drawable.icon_temperature)
    valueUnit.setText(unit)
    oneTV.setText(R.string.average_temperature)
    oneUnit.setText(unit)
    twoTV.setText(R.string.highest_temperature)
    twoUnit.setText(unit)
}

/** Temperatures of one day, one bar per hour (the day page of TemperatureActivity). */
class TemperatureDayFragment : StatusChartFragment<Temperature>(TimePeriod.DAY) {

    private val mTemperatureDao = MyDb.mDatabase.temperatureDao()
    private var dayStart = 0L

    override fun initView() {
        super.initView()
        initTemperatureRows()
    }

    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Temperature> {
        val range = DateFormats.getTimeRange(calendar, timePeriod, offset)
        // This is kept for onDataChange, which update calls right after this method, to measure
        // each reading's hour.
        dayStart = range[0]
        return mTemperatureDao.getTemperatures(range[0], range[1])
    }

    override fun onDataChange(data: List<Temperature>) {
        filterData(data)
        // The hour is whole hours since dayStart: a reading 9,000,000 ms (2.5 h) after the start
        // goes to bucket 2, the bar xLabel names 02:00. A reading 24 or more hours after dayStart
        // falls in no bucket.
        val hours = List(24) { hour -> data.filter { (it.mTime - dayStart) / 3600_000L == hour.toLong() } }
        showTemperatures(data, hours)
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

    /**
     * This gives the two-digit hour of the bar index, so 7 becomes 07:00.
     */
    override fun xLabel(index: Int): String = String.format("%02d:00", index)

    override fun setDataLabel(): String = "Temperature day Data"
}
