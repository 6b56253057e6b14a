/*
 * Shows the newest stored blood-pressure reading as systolic over diastolic, with today's readings
 * as a stacked bar chart below it. bindView creates the binding and styles the chart once;
 * initView fills in the text and rebuilds the chart data. When there are no readings today,
 * initView hides the chart and shows the no-data view instead. The blood_pressure_change event
 * reruns initView, so both the text and the chart follow new records.
 */
package com.telnevio.smartv3.ui.status.item

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ChartStyler
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.IndexLabelFormatter
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusItemBloodPressureBinding
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.util.TimePeriod
import java.util.Date

/** The last blood-pressure reading, and today's readings as bars from diastolic up to systolic. */
class BloodPressureItem : BaseDslItem() {

    private val mBloodPressureDao = MyDb.mDatabase.bloodPressureDao()
    private lateinit var binding: StatusItemBloodPressureBinding

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_blood_pressure

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusItemBloodPressureBinding.bind(itemHolder.itemView)
        ChartStyler.setupChart(binding.bpChart)
        binding.bpChart.setTouchEnabled(false)
    }

    override fun initView() {
        val last = mBloodPressureDao.getLastBloodPressure()
        if (last == null) {
            binding.bpLastTime.setText(R.string.data_none)
            binding.sbp.setText(R.string.data_none)
            // The diastolic field is cleared so that a "/value" left over from an earlier bind
            // does not follow the no-data text.
            binding.dbp.text = ""
        } else {
            binding.bpLastTime.text = DateFormats.getDateTimeFormat().format(Date(last.mTime))
            binding.sbp.text = last.mSystolic.toString()
            binding.dbp.text = "/${last.mDiastolic}"
        }
        // The two bounds of today's period are passed straight to the query as its start and end.
        val range = DateFormats.getTimeRange(period = TimePeriod.DAY)
        val today = mBloodPressureDao.getBloodPressures(range[0], range[1])
        binding.bpChart.visibility = if (today.isEmpty()) View.GONE else View.VISIBLE
        binding.noData.visibility = if (today.isEmpty()) View.VISIBLE else View.GONE
        // With no readings, the chart keeps whatever data it had before, but it stays hidden.
        if (today.isEmpty()) return
        // stacked bars: an invisible part up to the diastolic value, the visible part up to the systolic one
        val entries = today.mapIndexed { i, bp ->
            BarEntry(i.toFloat(), floatArrayOf(bp.mDiastolic.toFloat(), (bp.mSystolic - bp.mDiastolic).toFloat()))
        }
        // The two colours line up with the two stack segments: the first segment is transparent
        // and the second is drawn in the pressure colour. For a 120/80 reading the stack is [80,
        // 40], so only the part from 80 to 120 shows.
        val dataSet = BarDataSet(entries, "").apply {
            colors = listOf(Color.TRANSPARENT, ContextCompat.getColor(binding.root.context, R.color.bp_color))
            setDrawValues(false)
        }
        binding.bpChart.data = BarData(dataSet)
        // bar i is labelled with its reading's time
        binding.bpChart.xAxis.granularity = 1f
        // Labels come from the same ordered list as the bars, so label i is the time of bar i.
        binding.bpChart.xAxis.valueFormatter = IndexLabelFormatter(today.map { DateFormats.getTimeFormat().format(Date(it.mTime)) })
        // The chart is redrawn with the new data straight away.
        binding.bpChart.invalidate()
    }

    @EventTag(tag = "blood_pressure_change")
    fun onBloodPressureChanged(data: Any) {
        initView()
    }
}
