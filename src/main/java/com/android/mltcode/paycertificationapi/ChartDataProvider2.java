/*
 * Extends the chart data provider with lookup of a Y axis by its dependency and access to
 * line-chart data.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.components.YAxis;

public interface ChartDataProvider2 extends ChartDataProvider {
    YAxis getAxis(YAxis.AxisDependency axisDependency);

    LineChartData getLineData();
}
