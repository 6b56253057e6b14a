package com.android.mltcode.paycertificationapi

import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The x axis of the month charts: one label ("MM-dd") per day of the current month. */
object ChartHelper {

    /** The labels of this month's days; the chart's x axis spans them. */
    @JvmStatic
    fun buildLabels(chart: LineChart, context: Context): Array<String> {
        val day = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val days = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        val format = SimpleDateFormat("MM-dd", Locale.US)
        val labels = Array(days) {
            format.format(day.time).also { day.add(Calendar.DAY_OF_MONTH, 1) }
        }
        chart.xAxis.setAxisMinimum(0f)
        chart.xAxis.setAxisMaximum((days - 1).toFloat())
        return labels
    }

    /** Shows [labels] under the chart's x axis, the label of index x at x. */
    @JvmStatic
    fun applyLabels(chart: LineChart, labels: Array<String>) {
        chart.xAxis.valueFormatter = WeekAxisFormatter(labels.toList())
        chart.invalidate()
    }
}
