package com.android.mltcode.paycertificationapi

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * The bar set of a status chart. The pages colour it through setColor: two colours run from the
 * bottom of a bar to its top (gradient) or a list of colours is given for the stacked parts.
 */
open class ChartColors(values: List<BarEntry>, label: String) : BarDataSet(values, label) {
    var gradientStart = 0
        private set
    var gradientEnd = 0
        private set

    fun setGradientColors(start: Int, end: Int) {
        gradientStart = start
        gradientEnd = end
        setColor(start)
    }
}

typealias GradientColors = ChartColors
typealias BarDataSetter = ChartColors
typealias ColorDataSet = ChartColors
typealias ColoredDataSet = ChartColors
typealias ChartColorConfig = ChartColors
typealias GradientDataSet = ChartColors
