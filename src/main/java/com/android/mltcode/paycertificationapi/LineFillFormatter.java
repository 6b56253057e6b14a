/*
 * Chooses the y value a line's fill area extends to: zero for a set spanning zero, otherwise the
 * chart minimum for non-negative sets or the maximum for the rest, each clamped to zero where the
 * combined line data crosses it.
 */
package com.android.mltcode.paycertificationapi;

public class LineFillFormatter implements FillFormatter {
    @Override
    public float getFillLinePosition(LineDataSetSettings lineDataSet, ChartDataProvider2 dataProvider) {
        float yChartMax = dataProvider.getYChartMax();
        float yChartMin = dataProvider.getYChartMin();
        LineChartData lineData = dataProvider.getLineData();
        // A data set that crosses zero is filled towards zero.
        if (lineDataSet.getYMax() > 0.0f && lineDataSet.getYMin() < 0.0f) {
            return 0.0f;
        }
        if (lineData.getYMax() > 0.0f) {
            yChartMax = 0.0f;
        }
        if (lineData.getYMin() < 0.0f) {
            yChartMin = 0.0f;
        }
        // Example: chart min -5, line data min -5, set min 2: yChartMin was clamped to 0, so the
        // fill runs to 0.
        if (lineDataSet.getYMin() >= 0.0f) {
            return yChartMin;
        }
        return yChartMax;
    }
}
