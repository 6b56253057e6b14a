/*
 * Shows a month of blood pressure readings as a gradient bar chart on a status screen built on a
 * shared month fragment. When the period changes, onTimePeriodChange loads that range's records
 * from the database and resets cached month state. Incoming data then passes through filterData,
 * which fills bpDayDataList and the chart values together. Tapping a bar uses its x index to pick
 * the matching day summary.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.ColoredDataSet
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.GradientBarRenderer
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodPressureDao
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.model.BPDataParse
import com.telnevio.smartv3.model.BPDayData
import com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
import com.telnevio.smartv3.util.TimePeriod

import java.util.Calendar

class BloodPressureMonthFragment : StatusBaseMonthFragment<BloodPressure>() {

    private val mBloodPressureDao: BloodPressureDao = MyDb.mDatabase.bloodPressureDao()
    private val bpDayDataList: MutableList<BPDayData> = mutableListOf()

    override fun initView() {
        setAxisMinimum(50f)
        super.initView()
        // The first readout row is hidden; the second row is reused for the status text.
        oneLl.visibility = View.GONE
        image.setImageResource(R.drawable.icon_bp)
        valueUnit.text = getString(R.string.mmhg)
        twoTV.setText(R.string.monitoring_results)
        // The unit is left blank because the second row shows a status string, not a number.
        twoUnit.text = ""
    }

    override fun setDataLabel(): String = "BP month Data"

    override fun setColor(value: ColoredDataSet) {
        value.setColors(listOf(Color.TRANSPARENT, ContextCompat.getColor(mActivity, R.color.colorAccent)))
    }

    override fun setChartRenderer() {
        barChart.renderer = GradientBarRenderer(barChart, barChart.animator, barChart.viewPortHandler).apply {
            setBorderColor(ColorResolver.resolveColor(mActivity, R.color.line_color))
            setColors(intArrayOf(
                    ContextCompat.getColor(mActivity, R.color.bp_color),
                    ContextCompat.getColor(mActivity, R.color.bp_secondary_color)
            ))
            setDrawStyle(1)
        }
    }

    override fun onDataChange(data: MutableList<Any>) {
        filterData(data)
    }

    override fun filterData(data: MutableList<Any>) {
        super.filterData(data)
        // updateItemData depends on bpDayDataList being indexed the same way as the chart entries'
        // x values filled here.
        BPDataParse.filterDayData(mActivity, data, monthData, bpDayDataList, values)
        updateChartData(values)
    }

    override fun updateItemData(e: Entry) {
        // The float x is truncated to a list index, so an x of 4.0 selects bpDayDataList[4]; an x
        // past the list size throws.
        val index = e.x.toInt()
        bpDayDataList[index].let {
            // Shows sbpMax over dbpMin, for example "128 / 79".
            nowValue.text = String.format("%d / %d", it.sbpMax, it.dbpMin)
            twoValue.text = it.status
        }
    }

    override fun onTimePeriodChange(calendar: Calendar, num: Int, timePeriod: TimePeriod): List<BloodPressure> {
        // days[0] is the start and days[1] the end of the selected period
        val days = DateFormats.getPeriodRange(calendar, timePeriod, num)
        // The month length is taken from the start of the range, and the cache is cleared before
        // the new records are loaded.
        monthDays = DateFormats.getDaysInMonth(days[0])
        clearCache(days[0])
        return mBloodPressureDao.getBloodPressures(days[0], days[1])
    }

}
