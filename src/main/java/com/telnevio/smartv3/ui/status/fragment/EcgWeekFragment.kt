/*
 * Shows a week of electrocardiogram records as a gradient bar chart with a daily summary. On a
 * period change it computes the range, sets the week's first day from the range start, clears the
 * cache for that start and returns the database records between the two bounds. Records passed to
 * onDataChange go through filterData, where ECGDataParse fills hrDayDataList and values together
 * from the records and weekData, and values then drives the chart. Tapping a bar reads the day at
 * the entry's x index from hrDayDataList and shows its min–max range, average and status.
 */
package com.telnevio.smartv3.ui.status.fragment

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.GradientBarRenderer
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.ColorDataSet
import com.android.mltcode.paycertificationapi.TimeRangeUtils
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.model.ECGDataParse
import com.telnevio.smartv3.model.ECGDayData
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment
import com.telnevio.smartv3.util.formatValue
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

class EcgWeekFragment : StatusBaseWeekFragment() {
    /**
     * The initializer runs when the fragment is constructed, so MyDb.mDatabase must already be set
     * up by then.
     */
    private val mElectrocardiogram = MyDb.mDatabase.electrocardiogramDao()

    /**
     * Holds one summary per chart position, filled in step with values by filterDayData, so an
     * entry's x index selects its day here.
     */
    private val hrDayDataList: MutableList<ECGDayData> = mutableListOf()

    override fun setDataLabel(): String {
        return "ecg week Data"
    }

    override fun filterData(data: List<Electrocardiogram>) {
        super.filterData(data)
        ECGDataParse.filterDayData(mActivity, data, weekData, hrDayDataList, values)
        updateChartData(values)
    }

    override fun initView() {
        setAxisMinimum(30f)
        super.initView()

        image.setImageResource(R.drawable.icon_ecg)
        valueUnit.setText(R.string.bpm)

        oneTV.setText(R.string.ave_hr)
        oneUnit.setText(R.string.bpm)
        twoTV.setText(R.string.monitoring_results)
        // The second field shows a text status rather than a number, so its unit is left blank.
        twoUnit.setText("")
    }

    override fun onDataChange(data: List<Electrocardiogram>) {
        filterData(data)
    }

    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Electrocardiogram> {
        val ls = TimeRangeUtils.getTimeRange(calendar, timePeriod, offset)
        // ls[0] is the start and ls[1] the end of the range, so the list needs at least two
        // elements.
        setWeekDay(TimeRangeUtils.getWeekDay(ls[0]))
        clearCache(ls[0])
        return mElectrocardiogram.getElectrocardiograms(ls[0], ls[1])
    }

    override fun setChartRenderer() {
        val renderer = GradientBarRenderer(barChart, barChart.animator, barChart.viewPortHandler)
        renderer.setBorderColor(ColorResolver.getColor(mActivity, R.color.line_color))
        renderer.setColors(intArrayOf(
            ContextCompat.getColor(mActivity, R.color.hr_show_1),
            ContextCompat.getColor(mActivity, R.color.hr_show_2)
        ))
        renderer.setDrawStyle(1)
        barChart.setRenderer(renderer)
    }

    override fun setColor(value: ColorDataSet) {
        value.setColors(listOf(0, ContextCompat.getColor(mActivity, R.color.colorAccent)))
    }

    override fun updateItemData(e: Entry) {
        // The x value is truncated to an Int and used as an index, so it must fall
        // inside hrDayDataList.
        val data: ECGDayData = hrDayDataList[e.x.toInt()]
        // Shows the day's lowest and highest readings joined by " - ", each formatted by
        // formatValue, for example min 60 and max 95 give "60 - 95".
        nowValue?.text = String.format("%s - %s", formatValue(data.min), formatValue(data.max))
        oneValue?.text = formatValue(data.avg)
        twoValue?.text = data.status
    }
}
