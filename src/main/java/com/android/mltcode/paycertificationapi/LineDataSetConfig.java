/*
 * Declares read-only styling settings for a line data set of MPAndroidChart Entry values, building
 * on CircleDataSet; a chart reads the drawing mode, dash, circle, width and color choices from it.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface LineDataSetConfig extends CircleDataSet<Entry> {
    @Deprecated
    boolean isDrawFilled2();

    boolean isDrawCubic();

    LineDataSet.Mode getMode();

    DashPathEffect getDashPathEffect2();

    LineFormatter getValueFormatter();

    @Deprecated
    boolean isDrawStepped();

    boolean isDrawCircles();

    boolean isDashedLine2();

    float getCircleRadius2();

    int getCircleColorCount2();

    float getLineWidth2();

    float getHighlightLineWidth();

    int getColor();

    int getColorAt(int i);

}
