/*
 * Draws a triangle marker centered on (shapeX, shapeY) whose width equals the dataset's shape
 * size. When the size is positive, an inset triangle is cut out so that only a border is filled in
 * the paint's current color. That inset is then filled with the hole color unless the hole color
 * is the sentinel.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * This renderer class renders a triangle shape.
 */

public class TriangleShapeRenderer implements ShapeRenderer {

    /**
     * Reused path that is reset before and after each draw, so no contour carries over between
     * calls.
     */
    public Path pathAccumulator = new Path();

    @Override
    public void renderShape(Canvas canvas, ScatterDataSetStyle iDataSet, ViewportInfo iCurveMLApipt, float shapeX, float shapeY, Paint renderPaintAccumulator) {
        float shape_size = iDataSet.getShapeSize();
        float cross_half_size = shape_size / 2;
        float catet = DisplayUnits.dpToPx(iDataSet.getHoleRadius()) * 2;
        // Example: a size of 20 and an 8 px hole give a half size of 10 and a line_width of 6,
        // which puts the inset top at shapeY - 4 and its base corners at (shapeX ± 4, shapeY + 4).
        float line_width = (shape_size - catet) / 2;
        int this_fillcolor = iDataSet.getHoleColor();

        renderPaintAccumulator.setStyle(Paint.Style.FILL);

        pathAccumulator.reset();
        // top
        pathAccumulator.moveTo(shapeX, shapeY - cross_half_size);
        // bottom right
        pathAccumulator.lineTo(shapeX + cross_half_size, shapeY + cross_half_size);
        // bottom left
        pathAccumulator.lineTo(shapeX - cross_half_size, shapeY + cross_half_size);

        // The inset contour runs in the opposite direction to the outer one, so the path's default
        // nonzero winding rule turns it into a hole.
        if (shape_size > 0.0) {
            // accumulate border
            pathAccumulator.lineTo(shapeX, shapeY - cross_half_size);
            pathAccumulator.moveTo(shapeX - cross_half_size + line_width, shapeY + cross_half_size - line_width);
            pathAccumulator.lineTo(shapeX + cross_half_size - line_width, shapeY + cross_half_size - line_width);
            pathAccumulator.lineTo(shapeX, shapeY - cross_half_size + line_width);
            pathAccumulator.lineTo(shapeX - cross_half_size + line_width, shapeY + cross_half_size - line_width);
        }

        pathAccumulator.close();

        canvas.drawPath(pathAccumulator, renderPaintAccumulator);
        pathAccumulator.reset();

        // inner triangle; 1122867 is the sentinel color meaning no hole color
        if (shape_size > 0.0 && this_fillcolor != 1122867) {
            // This leaves the caller's paint set to the hole color.
            renderPaintAccumulator.setColor(this_fillcolor);
            pathAccumulator.moveTo(shapeX, shapeY - cross_half_size + line_width);
            pathAccumulator.lineTo(shapeX + cross_half_size - line_width, shapeY + cross_half_size - line_width);
            pathAccumulator.lineTo(shapeX - cross_half_size + line_width, shapeY + cross_half_size - line_width);
            pathAccumulator.close();

            canvas.drawPath(pathAccumulator, renderPaintAccumulator);
            pathAccumulator.reset();
        }
    }
}
