/*
 * Draws a triangular marker centred on (cx, cy), with `side` as half its size. One fill pass
 * paints an outer triangle with an inner one cut out. A second pass may then fill that inner
 * triangle in the style's inner colour. The `path` field is reused and reset around each pass.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class ArrowMarkerRenderer implements MarkerRenderer{

    public Path path = new Path();

    @Override
    public void draw(Canvas canvas, MarkerStyle markerStyle, MarkerInfo markerInfo, float cx, float cy, Paint paint) {
        float radius = markerStyle.getSize();
        float side = radius / 2;
        float strokeWidth = DensityUtil.dpToPx(markerStyle.getStrokeWidth());
        // Doubling makes `arrowSide` drop twice the pixel stroke: size 20 with a 2 px stroke gives
        // (20 - 4) / 2 = 8, so the inner apex sits at cy - 2.
        strokeWidth += strokeWidth;
        float arrowSide = (radius - strokeWidth) / 2;
        int color = markerStyle.getInnerColor();

        paint.setStyle(Paint.Style.FILL);
        Path path = this.path;
        path.reset();
        path.moveTo(cx, cy - side);
        path.lineTo(cx + side, cy + side);
        path.lineTo(cx - side, cy + side);
        if (radius > 0) {
            path.lineTo(cx, cy - side);
            // Traced opposite to the outer triangle, so the path's default winding fill leaves
            // this inner triangle unpainted in the first pass.
            path.moveTo(cx - side + arrowSide, cy + side - arrowSide);
            path.lineTo(cx + side - arrowSide, cy + side - arrowSide);
            path.lineTo(cx, cy - side + arrowSide);
            path.lineTo(cx - side + arrowSide, cy + side - arrowSide);
        }
        path.close();
        canvas.drawPath(path, paint);
        path.reset();

        // 1122867 (0x112233) means no inner color is drawn
        if (radius > 0 && color != 1122867) {
            paint.setColor(color);
            path.moveTo(cx, cy - side + arrowSide);
            path.lineTo(cx + side - arrowSide, cy + side - arrowSide);
            path.lineTo(cx - side + arrowSide, cy + side - arrowSide);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
        }
    }
}
