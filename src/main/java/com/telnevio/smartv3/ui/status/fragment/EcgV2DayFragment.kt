/*
 * Shows the day view of electrocardiogram records on top of BaseDetailDaysFragment. initView
 * reveals the measure panel, opens EleMeasurementActivity from the measure button and opens
 * ElectrocardiogramDetailsActivity when the day item is tapped. A change of time period turns the
 * calendar, period and offset into a range through TimeRangeUtils, stores it with setRange and
 * hands back an empty list. onDataChange passes the new records to filterData, which logs their
 * count and empties the shared values list.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.content.Intent
import android.view.View
import com.android.mltcode.paycertificationapi.TimeRangeUtils
import com.blankj.utilcode.util.LogUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.ui.status.EleMeasurementActivity
import com.telnevio.smartv3.ui.status.ElectrocardiogramDetailsActivity
import com.telnevio.smartv3.ui.status.base.BaseDetailDaysFragment
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

class EcgV2DayFragment : BaseDetailDaysFragment<Electrocardiogram>() {

    private val TAG = "EcgV2DayFragment"

    /**
     * Both lookups are lazy, so they search mView only on first access and must not be touched
     * before the view is inflated; a layout without measure_panel leaves this property null.
     */
    private val measurePanel: View? by lazy { mView.findViewById(R.id.measure_panel) }
    private val btnMeasure: View by lazy { mView.findViewById(R.id.btn_measure) }

    fun setDataLabel(): String {
        return "ecg day Data"
    }


    lateinit var dataSet: LineDataSet

    val values: MutableList<Entry> = ArrayList()

    private fun filterData(list: List<Electrocardiogram>) {
        LogUtils.d(TAG + " filterData heartRates.size = ${list.size}")
        values.clear()
    }

    private fun updateChartData(list: List<Entry>) {

    }

    override fun initView() {
        LogUtils.d(TAG + " initView")
        super.initView()
        measurePanel?.visibility = View.VISIBLE
        btnMeasure.setOnClickListener {
            startActivity(Intent(activity, EleMeasurementActivity::class.java))
        }
        mView.findViewById<View>(R.id.view_day_item).setOnClickListener {
            startActivity(Intent(activity, ElectrocardiogramDetailsActivity::class.java))
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_status_ecg_day_v2
    }


    override fun onDataChange(data: List<Electrocardiogram>) {
        LogUtils.d(TAG + " onDataChange")

        filterData(data)
    }

    /**
     * The range is only recorded through setRange; this method never loads records itself and
     * always returns an empty list.
     */
    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Electrocardiogram> {
        val ls = TimeRangeUtils.getTimeRange(calendar, timePeriod, offset)
        setRange(ls)
        return arrayListOf()
    }

    fun updateItemData(e: Entry) {
        // The y value is truncated toward zero, so an entry at 72.9 shows as "72".
        nowValue.text = e.y.toInt().toString()
    }

}
