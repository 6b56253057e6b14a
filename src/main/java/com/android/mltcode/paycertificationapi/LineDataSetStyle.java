/*
 * Styling contract for a line chart data set that exposes line width, fill flag and dash settings
 * on top of DataSetBase.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface LineDataSetStyle<T extends Entry> extends DataSetBase<T> {

    float getLineWidth();

    boolean isDrawFilled();

    boolean isDashedLine();

    DashPathEffect getDashPathEffect();
}
