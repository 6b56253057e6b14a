/*
 * Accessors for drawing a radar chart set of RadarEntry values: fill color and alpha, line width,
 * highlight circle color and radii, and its on/off switch.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends EntryDataSet2<RadarEntry>
{
    boolean isDrawHighlightCircleEnabled();

    void setDrawHighlightCircleEnabled(boolean enabled);

    int getFillColor();

    int getFillAlpha();

    float getLineWidth2();

    int getHighlightCircleFillColor();

    float getHighlightCircleInnerRadius();

    float getHighlightCircleOuterRadius();
}
