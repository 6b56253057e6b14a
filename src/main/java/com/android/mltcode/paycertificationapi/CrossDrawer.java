/*
 * Draws a cross marker on a canvas as two strokes, one horizontal and one vertical, each as long
 * as the configured size and meeting at the given coordinates.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CrossDrawer implements PointShapeRenderer {
    @Override
    public void drawCross(Canvas canvas, ShapeConfig config, ChartPoint point, float scale, float lager, Paint paint) {
        float dimen = (config.getSize() / 2f);

        // These settings stay on the caller's paint after the call returns.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dpToPx(1f));

        // scale is used as the x coordinate and lager as the y coordinate; point is not read.
        float x = scale;
        canvas.drawLine(x - dimen, lager, x + dimen, lager, paint);
        canvas.drawLine(x, lager - dimen, x, lager + dimen, paint);

    }
}
