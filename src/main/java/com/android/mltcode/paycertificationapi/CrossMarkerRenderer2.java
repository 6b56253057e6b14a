/*
 * Draws a marker as an X of two stroked diagonals that span a square of the style's size, centred
 * on (x, y). The caller's Paint is left in STROKE style with the new width.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CrossMarkerRenderer2 implements MarkerRenderer {
    @Override
    public void draw(Canvas canvas, MarkerStyle markerOptions,
                     MarkerInfo markerItem, float x, float y, Paint paint) {
        // Each diagonal end lies halfSize from the centre on both axes. For example, size 10 at
        // (50, 20) gives corners (45, 15) and (55, 25).
        float halfSize = markerOptions.getSize() / 2.0f;

        // Draw marker
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(1f));

        float left = x - halfSize;
        float top = y - halfSize;
        float right = x + halfSize;
        float bottom = y + halfSize;

        canvas.drawLine(left, top, right, bottom, paint);
        // The second diagonal runs from top-right to bottom-left and crosses the first one at (x,
        // y).
        canvas.drawLine(right, top, left, bottom, paint);
    }
}
