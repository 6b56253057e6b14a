/*
 * Declares the contract for one chart data set holding entries of type T, using MPAndroidChart's
 * Entry, YAxis, Legend and DataSet.Rounding types. Entry access covers plain and ordered add;
 * removal by index, by entry, by x value, or first and last; lookup by x value with or without a
 * rounding mode, by index, or by containment; and a count. Bounds come from calcMinMax, from
 * calcMinMaxY over an x range, and from the x and y min and max getters. The remaining members set
 * and read drawing options: colors, gradient colors, value text, typeface, formatter, icons and
 * offset, legend form, visibility, highlighting and axis dependency. The interface holds no state;
 * implementations own the entries and settings.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ChartDataSet<T extends Entry> {

    void calcMinMax();

    void setAxisDependency(YAxis.AxisDependency dependency);

    float getYMin();

    float getYMax();

    boolean removeEntryByXValue(float xValue);

    float getXMin();

    List<ChartGradientColor> getGradientColors();

    ChartValueFormatter getValueFormatter();

    boolean isHighlightEnabled();

    ChartGradientColor getGradientColor();

    ChartPoint getIconsOffset();

    T getEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding);

    boolean addEntry(T entry);

    void setDrawValues(boolean enabled);

    int getEntryIndex(float xValue, float closestToY, DataSet.Rounding rounding);

    T getEntryForIndex(int index);

    List<Integer> getColors();

    YAxis.AxisDependency getAxisDependency();

    void setValueTextSize(float size);

    T getEntryForXValue(float xValue, float closestToY);

    boolean removeEntry(int index);

    Legend.LegendForm getForm();

    List<T> getEntriesForXValue(float xValue);

    float getXMax();

    int getColor();

    int getColor(int index);

    void setValueFormatter(ChartValueFormatter formatter);

    boolean isDrawValuesEnabled();

    int getValueTextColor(int index);

    void setLabel(String label);

    void setValueTextColor(int color);

    void clear();

    String getLabel();

    boolean isVisible();

    void setValueTextColors(List<Integer> colors);

    float getValueTextSize();

    void calcMinMaxY(float fromX, float toX);

    void setHighlightEnabled(boolean enabled);

    float getFormLineWidth();

    void addEntryOrdered(T entry);

    ChartGradientColor getGradientColor(int index);

    void setValueTypeface(Typeface typeface);

    boolean isDrawIconsEnabled();

    void setDrawIcons(boolean enabled);

    boolean removeEntry(T entry);

    int getEntryIndex(T entry);

    boolean removeFirst();

    boolean removeLast();

    void setVisible(boolean visible);

    Typeface getValueTypeface();

    boolean contains(T entry);

    int getIndexInEntries(int xIndex);

    DashPathEffect getFormLineDashEffect();

    int getValueTextColor();

    float getFormSize();

    boolean needsFormatter();

    int getEntryCount();

    void setIconsOffset(ChartPoint offset);

}
