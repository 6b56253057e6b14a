package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.components.YAxis;

/**
 * Provides the chart data and the per-axis transformers of a chart.
 */
public interface ChartDataProvider extends ChartDataProvider3 {

    /**
     * Returns true if the given axis is inverted.
     */
    public boolean isInverted(YAxis.AxisDependency axis);

    /**
     * Returns the lowest x-value that is still visible on the chart.
     */
    public float getLowestVisibleX();

    /**
     * Returns the highest x-value that is still visible on the chart.
     */
    public float getHighestVisibleX();

    /**
     * Returns the DataTransformer for the given AxisDependency.
     */
    public DataTransformer getTransformer(YAxis.AxisDependency which);

    /**
     * Returns the current chart data.
     */
    public EntryDataSet getData();
}
