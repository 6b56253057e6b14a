/*
 * Draws a round marker centred at (f, f2). When the style size is positive it draws a ring with an
 * optional filled inner disc; otherwise it draws a filled circle of radius size/2.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleMarkerRenderer implements MarkerRenderer {
    @Override
    public void draw(Canvas canvas, MarkerStyle markerStyle, MarkerInfo markerInfo, float f, float f2, Paint paint) {
        float size = markerStyle.getSize();
        float f3 = size / 2.0f;
        int innerRadiusDp = markerStyle.getInnerRadius();
        float innerRadius = DensityUtil.dpToPx(innerRadiusDp);
        float f4 = 2.0f * innerRadius;
        // Ring thickness is half the gap between the outer size and the inner diameter. For size
        // 20 and inner radius 4 px, f6 is 6 and the stroke is centred at radius 7, so it spans
        // radius 4 to 10.
        float f6 = (size - f4) / 2.0f;
        float f7 = f6 / 2.0f;
        int innerColor = markerStyle.getInnerColor();
        if (size > 0.0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(f6);
            canvas.drawCircle(f, f2, f7 + innerRadius, paint);
            // 1122867 (0x112233) means no inner fill
            if (innerColor != 1122867) {
                // The inner fill overwrites the caller's paint style and colour, and the paint
                // keeps them after return.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(innerColor);
                canvas.drawCircle(f, f2, innerRadius, paint);
            }
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(f, f2, f3, paint);
    }
}
