/*
 * Gives MPAndroidChart bar and line charts one look: initChart strips the description, legend,
 * zoom and grid background, initYAxis pins both value axes to one range and hides the right one,
 * and initXAxis puts the time axis at the bottom in the theme's text colour. The setup and style
 * functions and the type aliases are other names for these, so callers using either name get the
 * same behaviour. Labels come from the formatters: whole numbers for values, list entries by index
 * for time.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.telnevio.smartv3.R

/** The look of the status charts: bare chart, value axis on the left, time axis at the bottom. */
object LineChartStyler {

    fun axisTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.text_color)

    fun initChart(chart: BarLineChartBase<*>) {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        // An empty text keeps the chart blank before data arrives, instead of the library's
        // default no-data message.
        chart.setNoDataText("")
    }

    fun styleChart(chart: BarLineChartBase<*>) = initChart(chart)

    fun setupChart(chart: BarLineChartBase<*>) = initChart(chart)

    /** The left axis shows [min]..[max] in [color]; the right one is hidden. */
    fun initYAxis(left: YAxis, right: YAxis, max: Float, min: Float, color: Int = 0) {
        setAxisRange(left, right, max, min)
        left.setDrawAxisLine(false)
        left.setGridColor(color)
        // A colour of 0, the default, turns grid lines off, so styleAxes never draws them.
        left.setDrawGridLines(color != 0)
    }

    fun setupYAxis(left: YAxis, right: YAxis, max: Float, min: Float, color: Int) = initYAxis(left, right, max, min, color)

    fun styleAxes(left: YAxis, right: YAxis, maxY: Float, minY: Float = 0f) = initYAxis(left, right, maxY, minY)

    fun setAxisRange(left: YAxis, right: YAxis, max: Float, min: Float) {
        left.setAxisMaximum(max)
        left.setAxisMinimum(min)
        right.setAxisMaximum(max)
        right.setAxisMinimum(min)
        right.isEnabled = false
    }

    /** The time axis at the bottom, with grid lines when [drawGridLines]. */
    fun initXAxis(xAxis: XAxis, drawGridLines: Boolean, context: Context) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(drawGridLines)
        xAxis.setDrawAxisLine(true)
        xAxis.setTextColor(axisTextColor(context))
    }

    fun setupXAxis(xAxis: XAxis, drawGridLines: Boolean, context: Context) = initXAxis(xAxis, drawGridLines, context)

    fun styleXAxis(xAxis: XAxis, drawGridLines: Boolean, context: Context) = initXAxis(xAxis, drawGridLines, context)

    /** Value axis labels as whole numbers. */
    fun createYFormatter(context: Context): ValueFormatter = object : ValueFormatter() {
        // Truncates toward zero: 2.9 shows as 2 and -0.5 as 0.
        override fun getFormattedValue(value: Float): String = value.toInt().toString()
    }
}

typealias ChartStyler = LineChartStyler
typealias ChartStyleHelper = LineChartStyler

/** Axis labels from a list: label i at x = i, nothing elsewhere. */
open class WeekAxisFormatter(private val labels: List<String>) : ValueFormatter() {
    /**
     * toInt truncates, so x = 1.7 shows label 1 and -0.5 shows label 0; -1.2 becomes -1, and that
     * or any index past the end gives an empty label.
     */
    override fun getFormattedValue(value: Float): String = labels.getOrNull(value.toInt()) ?: ""
}

typealias AxisLabelFormatter = WeekAxisFormatter
typealias IndexLabelFormatter = WeekAxisFormatter
typealias ListValueFormatter = WeekAxisFormatter

typealias LineData2 = LineData
typealias LineChartData = LineData
typealias CustomLineChartRenderer = HighlightRenderer
