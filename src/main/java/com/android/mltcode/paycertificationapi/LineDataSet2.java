package com.android.mltcode.paycertificationapi;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A read-only view of a line dataset's drawing settings. It declares only getters, so
 * implementations decide how circles, dashes, fill and colors are stored and changed.
 */
public interface LineDataSet2 extends EntryDataSet2<Entry> {

    /**
     * Returns the drawing mode for this line dataset
     *
     */
    LineDataSet.Mode getMode();

    /**
     * Deprecated, like isDrawStepped. getMode returns the drawing mode as a LineDataSet.Mode
     * value.
     */
    @Deprecated
    boolean isDrawModeEnabled();

    /**
     *
     * Returns the size of the drawn circles.
     */
    float getCircleRadius();

    /**
     * Returns the hole radius of the drawn circles.
     */
    float getCircleHoleRadius();

    /**
     * Returns the circle color.
     */
    int getCircleColor();

    /**
     * Returns the number of circle colors.
     *
     */
    int getCircleColorCount();

    /**
     * Returns true if drawing circles for this DataSet is enabled, false if not
     *
     */
    boolean isDrawCircles();

    /**
     * Returns the color at the given index.
     *
     */
    int getColor(int index);

    /**
     * Returns the stroke-width of the drawn line
     *
     */
    float getLineWidth3();

    /**
     * Returns true if stepped drawing is enabled.
     *
     */
    @Deprecated
    boolean isDrawStepped();

    /**
     * Returns true if the dashed-line effect is enabled, false if not.
     *
     */
    boolean isDashedLine();

    /**
     * Returns the DashPathEffect that is used for creating dashed lines.
     *
     */
    DashPathEffect getDashPathEffect();

    /**
     * Returns the formatter used for filling the area below the line.
     *
     */
    AreaFillFormatter getFillFormatter();

    /**
     * Returns true if the values should be drawn
     */
    boolean isDrawValues();
}
