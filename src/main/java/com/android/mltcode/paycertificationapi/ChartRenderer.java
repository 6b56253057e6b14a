/*
 * Base for chart renderers: holds the chart data and four paints, which the constructor sets to
 * defaults, for filled shapes, bitmaps, value labels and highlight outlines. It also declares the
 * drawing steps that subclasses implement.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class ChartRenderer extends ChartBase {
  public ChartData chart;

  public Paint fillPaint;
  
  public Paint bitmapPaint;

  public Paint textPaint;

  public Paint highlightPaint;

  public ChartRenderer(ChartData chartData, MarkerInfo markerInfo) {
    super(markerInfo);
    this.chart = chartData;
    // Flag 1 is Paint.ANTI_ALIAS_FLAG; the bitmap paint uses 4, Paint.FILTER_BITMAP_FLAG, for
    // smoother scaled images.
    this.fillPaint = new Paint(1);
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.bitmapPaint = new Paint(4);
    this.textPaint = new Paint(1);
    this.textPaint.setColor(Color.rgb(63, 63, 63));
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    // The default label size is 9 dp, converted to pixels for the device density; applyTextStyle
    // replaces it for each data set.
    this.textPaint.setTextSize(DensityUtil.convertDpToPixel(9.0F));
    this.highlightPaint = new Paint(1);
    this.highlightPaint.setStyle(Paint.Style.STROKE);
    this.highlightPaint.setStrokeWidth(2.0F);
    this.highlightPaint.setColor(Color.rgb(255, 187, 115));
  }
  
  public Paint getFillPaint() {
    return this.fillPaint;
  }

  public Paint getTextPaint() {
    return this.textPaint;
  }

  public abstract void prepareBuffers();

  public abstract void drawData(Canvas canvas);

  public abstract void drawHighlights(Canvas canvas);

  public abstract void drawEntries(Canvas canvas, Highlight[] highlights);

  public abstract void drawValue(Canvas canvas, String text, float x, float y, int color);

  public abstract void drawIcons(Canvas canvas);

  public Paint getHighlightPaint() {
    return this.highlightPaint;
  }

  public void applyTextStyle(ChartDataSet chartDataSet) {
    this.textPaint.setTypeface(chartDataSet.getValueTypeface());
    this.textPaint.setTextSize(chartDataSet.getValueTextSize());
  }

  public boolean isWithinMaxVisibleCount(ChartDataProvider3 chartDataProvider3) {
    // True when entries are fewer than the visible limit times the horizontal zoom: with 50
    // entries, a limit of 100 and scale 0.4, 50 < 40 is false.
    return 
      (chartDataProvider3.getData().getEntryCount() < chartDataProvider3.getMaxVisibleCount() * viewPortHandler.getScaleX());
  }
}
