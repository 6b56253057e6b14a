/*
 * Read-only contract for a chart's configuration, covering entry count, formatting, axis callback,
 * value formatter, visibility, value drawing, highlighting, locking and data-set lookups keyed by
 * DataSetKey.
 */
package com.android.mltcode.paycertificationapi;

public interface ChartConfig {
    int getCount();

    FormatInfo getFormat();

    DeviceCallback getXAxis();

    ValueFormat getValueFormatter();

    boolean isVisible();

    ChartDataSet getDataSetByIndex(DataSetKey key);

    BorderStyle getEntryForIndex(DataSetKey key);

    BorderStyle getLegend();

    boolean isDrawValuesEnabled();

    OrientationInfo getOrientation();

    TextProvider getPattern();

    boolean isHighlightEnabled();

    boolean isLocked();

    HighlightProvider getHighlighter();

    /**
     * This label lookup takes the same DataSetKey type as the index lookup, so the key type alone
     * doesn't show which lookup a caller meant.
     */
    ChartDataSet getDataSetByLabel(DataSetKey key);
}
