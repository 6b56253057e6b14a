/*
 * Draws two 1 dp strokes that meet at a point below (f, f2) and rise to f ± size at height f2,
 * forming a V.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CrossMarkerRenderer implements MarkerRenderer {
    @Override
    public void draw(Canvas canvas, MarkerStyle markerStyle, MarkerInfo markerInfo, float f, float f2, Paint paint) {
        float halfSize = markerStyle.getSize() / 2.0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(1.0f));
        // Doubling halfSize gives back the full style size, so size 10 puts the vertex 10 px below
        // f2 and the arm ends 10 px to each side.
        float size = halfSize * 2.0f;
        float bottom = f2 + size;
        canvas.drawLine(f, bottom, f + size, f2, paint);
        canvas.drawLine(f, bottom, f - size, f2, paint);
    }
}
