/*
 * Chart marker contract: refresh content for a selected entry, supply ChartPoint drawing offsets,
 * and draw onto a Canvas at a position.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

public interface ChartMarker {
   void refreshContent(Entry entry, ChartEntryData data);

   ChartPoint getOffsetForDrawingAtPoint(float posX, float posY);

   ChartPoint getOffset();

   void draw(Canvas canvas, float posX, float posY);
}
