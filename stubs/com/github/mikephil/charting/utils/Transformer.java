// Stand-in for MPAndroidChart (not served by a registry): maps values to pixels of the content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** The value window shown: x from xMin over xRange, y from yMin over yRange (upside down when inverted). */
    public void prepareMatrixValuePx(float xMin, float xRange, float yRange, float yMin, boolean inverted) {
        this.xMin = xMin;
        this.xRange = xRange <= 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange <= 0f ? 1f : yRange;
        this.inverted = inverted;
    }

    public float xToPixel(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth();
    }

    public float yToPixel(float y) {
        float f = (y - yMin) / yRange;
        return inverted ? viewPortHandler.contentTop() + f * viewPortHandler.contentHeight()
                : viewPortHandler.contentBottom() - f * viewPortHandler.contentHeight();
    }

    public float pixelToX(float px) {
        return xMin + (px - viewPortHandler.contentLeft()) / Math.max(1f, viewPortHandler.contentWidth()) * xRange;
    }

    /** Turns pairs of (x, y) values into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    /** r holds values (left, top, right, bottom); afterwards pixels. */
    public void rectValueToPixel(RectF r) {
        float l = xToPixel(r.left);
        float rt = xToPixel(r.right);
        float t = yToPixel(r.top);
        float b = yToPixel(r.bottom);
        r.set(Math.min(l, rt), Math.min(t, b), Math.max(l, rt), Math.max(t, b));
    }

    public MPPointF getPixelForValues(float x, float y) {
        return new MPPointF(xToPixel(x), yToPixel(y));
    }
}
