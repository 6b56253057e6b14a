/*
 * Getters a pie chart data set exposes for drawing: where x and y value labels sit, slice spacing,
 * selection shift, and the lengths, offset, width, color and variable-length flag of value lines.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public interface PieDataSetSpec extends ChartDataSet<PieEntry> {

    PieDataSet.ValuePosition getXValuePosition();

    PieDataSet.ValuePosition getYValuePosition();

    float getValueLinePart1OffsetPercentage();

    float getSliceSpace();

    float getSelectionShift();

    float getValueLinePart1Length();

    float getValueLinePart2Length();

    int getValueLineColor();

    boolean isUsingSliceColorForValueLine();

    boolean isValueLineVariableLength();

    float getValueLineWidth();

    boolean isDrawValuesEnabled();
}
