package com.android.mltcode.paycertificationapi;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/**
 * The {@code CircleDataSet} interface extends the {@code LineDataSetStyle} interface with further
 * style accessors of the dataset.
 *
 * @param <T> The type of Entry objects in the dataset.
 */

public interface CircleDataSet<T extends Entry> extends LineDataSetStyle<T> {
    Drawable getFillDrawable();
    int getCircleColorCount();
    int getCircleHoleColor();
    float getCircleRadius();
    boolean isDrawCirclesEnabled();
    /**
     * This is the only setter declared here, and isDrawCirclesEnabled reads back what it sets.
     */
    void setDrawCircles(boolean enabled);
}
