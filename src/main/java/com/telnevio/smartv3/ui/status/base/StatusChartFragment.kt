package com.telnevio.smartv3.ui.status.base

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ChartColors
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.TimePeriod

/**
 * A status page with a bar chart: one bar per part of the period (an hour, a day), built by
 * filterData into values and drawn by updateChartData. Picking a bar shows its value
 * (updateItemData) and its time (xLabel); after each load the latest bar with a value is picked
 * (the last bar when none has one).
 */
abstract class StatusChartFragment<T>(timePeriod: TimePeriod) : StatusPeriodFragment<T>(timePeriod) {

    val image: ImageView by lazy { mView.findViewById(R.id.status_image) }
    val valueUnit: TextView by lazy { mView.findViewById(R.id.status_value_unit) }
    val oneLl: LinearLayout by lazy { mView.findViewById(R.id.status_one_ll) }
    val oneTV: TextView by lazy { mView.findViewById(R.id.status_one_tv) }
    val oneValue: TextView by lazy { mView.findViewById(R.id.status_one_value) }
    val oneUnit: TextView by lazy { mView.findViewById(R.id.status_one_unit) }
    val totalUnit: TextView by lazy { mView.findViewById(R.id.status_total_unit) }
    val twoTV: TextView by lazy { mView.findViewById(R.id.status_two_tv) }
    val twoValue: TextView by lazy { mView.findViewById(R.id.status_two_value) }
    val twoUnit: TextView by lazy { mView.findViewById(R.id.status_two_unit) }
    val barChart: BarChart by lazy { mView.findViewById(R.id.status_bar_chart) }

    /** The bars of the shown period, x = the index of its part. */
    val values: MutableList<BarEntry> = ArrayList()

    private var axisMinimum = 0f

    override fun layoutId(): Int = R.layout.fragment_status_period

    /** The name of bar [index] on the x axis. */
    abstract fun xLabel(index: Int): String

    /** The time of bar [index], shown above the chart while it is picked. */
    open fun xTime(index: Int): String = xLabel(index)

    abstract fun setColor(value: ChartColors)

    abstract fun setDataLabel(): String

    abstract fun updateItemData(e: Entry)

    /** The value axis starts at [min]; set before initView. */
    fun setAxisMinimum(min: Float) {
        axisMinimum = min
    }

    /** Replaces the chart's renderer; the default draws plain bars. */
    open fun setChartRenderer() {
    }

    open fun filterData(data: List<T>) {
        values.clear()
    }

    override fun initView() {
        barChart.apply {
            description.isEnabled = false
            legend.isEnabled = false
            setScaleEnabled(false)
            axisRight.isEnabled = false
            axisLeft.setAxisMinimum(axisMinimum)
            axisLeft.setDrawGridLines(false)
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(false)
            xAxis.setGranularity(1f)
            xAxis.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index = value.toInt()
                    return if (index in values.indices) xLabel(index) else ""
                }
            })
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    updateItemData(e)
                    nowTimeDetails.text = xTime(e.x.toInt())
                }

                override fun onNothingSelected() {
                }
            })
        }
        setChartRenderer()
        super.initView()
    }

    fun updateChartData(values: MutableList<BarEntry>) {
        val data = barChart.data
        if (data != null && data.dataSetCount > 0) {
            (data.getDataSetByIndex(0) as BarDataSet).setValues(values)
            data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val set = ChartColors(values, setDataLabel())
            set.setDrawValues(false)
            set.setColor(ContextCompat.getColor(mActivity, R.color.colorAccent))
            setColor(set)
            barChart.data = BarData(set)
        }
        barChart.invalidate()
        if (values.isNotEmpty()) barChart.highlightValue((values.lastOrNull { it.y > 0 } ?: values.last()).x, 0)
    }
}
