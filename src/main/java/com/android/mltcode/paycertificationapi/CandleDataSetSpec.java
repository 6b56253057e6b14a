/*
 * Getters a candlestick data set exposes for drawing: shadow on/off, size and color, colors for
 * rising, falling and neutral candles, paint styles for rising and falling ones, and bar spacing.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface CandleDataSetSpec extends LineScatterCandleSpec<CandleEntry> {

    boolean isShadowEnabled();

    boolean isShadowColorSameAsCandle();

    float getShadowSize();

    int getShadowColor();

    int getNeutralColor();

    int getDecreasingColor();

    Paint.Style getDecreasingPaintStyle();

    int getIncreasingColor();

    Paint.Style getIncreasingPaintStyle();

    float getBarSpace();
}
