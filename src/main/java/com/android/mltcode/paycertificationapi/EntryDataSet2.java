/*
 * Adds line-drawing properties such as fill drawable, line width, colors, entry visibility and
 * value drawing to the base data-set contract for MPAndroidChart Entry subtypes.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface EntryDataSet2<T extends Entry> extends EntryDataSetBase<T> {
    Drawable getFillDrawable();

    float getLineWidth();

    boolean isVisibleEntries();

    void setDrawValues(boolean z);

    int getColor();

    int getHighlightColor();
}
