/*
 * Shows a week of heart rate readings as a bar chart drawn by a gradient bar renderer. When the
 * period changes, the start and end of the range are computed, the base fragment gets the week day
 * of the start and clears its cache for it, and the readings in that range are read from the DAO.
 * Data given to onDataChange goes through filterData, which fills hrDayDataList and values
 * together and then redraws the chart. Tapping a bar reads hrDayDataList at that bar's x.
 */
package com.telnevio.smartv3.ui.status.fragment

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ColorDataSet
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.GradientBarRenderer
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.model.HRDataParse
import com.telnevio.smartv3.model.HRDayData
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.formatNumber
import com.telnevio.smartv3.util.formatRange
import java.util.Calendar

class HeartRateWeekFragment : StatusBaseWeekFragment() {

    private val mHeartRateDao: HeartRateDao = MyDb.mDatabase.heartRateDao()

    private val hrDayDataList: MutableList<HRDayData> = ArrayList()

    override fun onTimePeriodChange(
        c: Calendar,
        offset: Int,
        timePeriod: TimePeriod
    ): List<HeartRate> {
        // time[0] is the start and time[1] the end of the selected period
        val time = DateFormats.getTimeRange(c, timePeriod, offset)
        setWeekDay(DateFormats.getWeekDay(time[0]))
        clearCache(time[0])
        // The rows are read only after the week day and cache have been reset for time[0].
        val list = mHeartRateDao.getHeartRates(time[0], time[1])
        return list
    }

    override fun setDataLabel(): String {
        return "HR week Data"
    }

    override fun initView() {
        // The axis floor of 30 is set before the base view setup runs.
        setAxisMinimum(30f)
        super.initView()
        image.setImageResource(R.drawable.icon_hr)
        valueUnit.setText(R.string.bpm)
        oneTV.setText(R.string.ave_hr)
        oneUnit.setText(R.string.bpm)
        twoTV.setText(R.string.monitoring_results)
        twoUnit.setText("")
    }

    override fun onDataChange(data: List<*>) {
        filterData(data)
    }

    override fun setColor(data: ColorDataSet) {
        data.setColors(
            listOf(0, ContextCompat.getColor(mActivity, R.color.colorAccent))
        )
    }

    override fun setChartRenderer() {
        val renderer = GradientBarRenderer(barChart, barChart.animator, barChart.viewPortHandler)
        renderer.setBorderColor(ColorResolver.getColor(mActivity, R.color.line_color))
        renderer.setColors(
            intArrayOf(
                ContextCompat.getColor(mActivity, R.color.hr_show_1),
                ContextCompat.getColor(mActivity, R.color.hr_show_2)
            )
        )
        renderer.setDrawStyle(1)
        barChart.renderer = renderer
    }

    override fun filterData(data: List<*>) {
        // The base class gets the raw list first; then HRDataParse fills hrDayDataList and values
        // from it and from weekData.
        super.filterData(data)
        HRDataParse.filterDayData(mActivity, data, weekData, hrDayDataList, values)
        updateChartData(values)
    }

    override fun updateItemData(e: Entry) {
        // The bar's x is cut to an index, so x = 2.0 reads the third day; an x at or past the list
        // size throws IndexOutOfBoundsException.
        hrDayDataList[e.x.toInt()].apply {
            nowValue.text = formatRange(min, max)
            oneValue.text = formatNumber(avg)
            twoValue.text = status
        }
    }

}
