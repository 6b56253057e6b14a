package com.android.mltcode.paycertificationapi;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Maps chart values to pixels through the value matrix, then the viewport touch matrix, then the
 * offset matrix, and back again. The buffers and matrices are reused across calls, so one instance
 * must not serve overlapping calls.
 */
public class DataTransformer {

    /**
     * matrix that maps chart values to content pixels
     */
    public Matrix valueMatrix = new Matrix();

    /**
     * matrix used for the left + bottom offset of the axis
     */
    public Matrix offsetMatrix = new Matrix();

    /**
     * instance of the viewport
     */
    public ChartViewPort viewPortHandler;

    /**
     * Per-chart-type output buffers. Each generate method reallocates only when the needed length
     * changes and returns the buffer itself, so the next call overwrites the previous result.
     */
    public float[] bubbleBuffer = new float[1];
    public float[] barBuffer = new float[1];
    public float[] lineBuffer = new float[1];
    public float[] candleBuffer = new float[1];

    public DataTransformer(ChartViewPort viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * Prepares the matrix that maps chart values to content pixels.
     *
     * @param xChartMin
     * @param deltaX
     * @param deltaY
     * @param yChartMin
     */
    public void prepareValueMatrix(float xChartMin, float deltaX, float deltaY,
            float yChartMin) {
        // Example: a content width of 300 px over deltaX 10 gives scaleX 30, so a value 2 above
        // xChartMin lands 60 px to the right.
        float scaleX = (viewPortHandler.getContentWidth() / deltaX);
        float scaleY = (viewPortHandler.getContentHeight() / deltaY);
        // A zero delta makes the scale infinite; zero instead collapses every point onto the
        // origin.
        if (Float.isInfinite(scaleX)) {
            scaleX = 0.0f;
        }
        if (Float.isInfinite(scaleY)) {
            scaleY = 0.0f;
        }
        valueMatrix.reset();
        valueMatrix.postTranslate(-xChartMin, -yChartMin);
        // The negative y scale flips the axis, because pixel y grows downward while chart values
        // grow upward.
        valueMatrix.postScale(scaleX, -scaleY);
    }

    /**
     * Prepares the matrix that offsets the content from the chart-view borders.
     *
     * @param inverted
     */
    public void prepareOffsetMatrix(boolean inverted) {
        offsetMatrix.reset();
        if (!inverted) {
            // Moves the value origin to the bottom-left content corner, so y 0 sits on the bottom
            // edge and higher values go up.
            offsetMatrix.postTranslate(viewPortHandler.getOffsetLeft(),
                    viewPortHandler.getChartHeight() - viewPortHandler.getOffsetBottom());
        } else {
            // Inverted axis: y becomes offsetTop minus y. This cancels the flip in the value
            // matrix, so larger values go downward from the top edge.
            offsetMatrix.setTranslate(viewPortHandler.getOffsetLeft(), -viewPortHandler.getOffsetTop());
            offsetMatrix.postScale(1.0f, -1.0f);
        }
    }

    public Matrix tempMatrix = new Matrix();

    /**
     * Transform an array of points with all matrices.
     * VERY IMPORTANT: Keep matrix order "value-touch-offset" when transforming.
     *
     * @param pts
     */
    public void mapPointsToPixels(float[] pts) {
        // Order matters: touch zoom and pan act on pixels before the offset is added, and matrix
        // products don't commute.
        valueMatrix.mapPoints(pts);
        viewPortHandler.getMatrixTouch().mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }

    /**
     * Converts pixel positions back to chart values by applying the inverted
     * matrices in the order "offset-touch-value".
     *
     * @param pts
     */
    public void pixelsToValues(float[] pts) {
        // invert all matrixes to convert back to the original value
        tempMatrix.reset();
        // The inverses are applied in the reverse order of mapPointsToPixels, and tempMatrix is
        // reused for each step.
        offsetMatrix.invert(tempMatrix);
        tempMatrix.mapPoints(pts);
        viewPortHandler.getMatrixTouch().invert(tempMatrix);
        tempMatrix.mapPoints(pts);
        valueMatrix.invert(tempMatrix);
        tempMatrix.mapPoints(pts);
    }

    /**
     * buffer for performance
     */
    public float[] pointBuffer = new float[2];

    /**
     * Transform a rectangle with all matrices.
     *
     * @param r
     */
    public void mapRectValueAndOffset(RectF r) {
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * Transform a path with all the given matrices VERY IMPORTANT: Keep matrix
     * order "value-touch-offset" when transforming.
     *
     * @param path
     */
    public void transformPath(Path path) {
        path.transform(valueMatrix);
        path.transform(viewPortHandler.getMatrixTouch());
        path.transform(offsetMatrix);
    }

    /**
     * Scales the left and right of the rectangle, then transforms it with all
     * matrices.
     */
    public void mapHorizontalRect(RectF r, float scaleX) {
        // Only the x edges are scaled, in value space, before mapping.
        r.left *= scaleX;
        r.right *= scaleX;
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * Same steps as mapHorizontalRect: the scaleY argument scales left and right, not top and
     * bottom.
     */
    public void mapHorizontalRectScaled(RectF r, float scaleY) {
        r.left *= scaleY;
        r.right *= scaleY;
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        offsetMatrix.mapRect(r);
    }


    /**
     * Scales the top and bottom of the rectangle, then transforms it with all
     * matrices.
     */
    public void mapVerticalRect(RectF r, float scaleY) {
        r.top *= scaleY;
        r.bottom *= scaleY;
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        offsetMatrix.mapRect(r);
    }


    /**
     * Transform a rectangle with all matrices.
     *
     * @param r
     */
    public void mapRectAllMatrices(RectF r) {
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * Converts the given pixel position to chart values and writes them into
     * outValue.
     */
    public void pixelToValueInto(float x, float y, PointD outValue) {
        // Uses the shared pointBuffer, as pixelToValue does.
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        pixelsToValues(pointBuffer);
        outValue.pointX = pointBuffer[0];
        outValue.pointY = pointBuffer[1];
    }


    /**
     * Generates an array of pixel points for the entries of a bubble data set.
     */
    public float[] generateBubblePoints(Reading reading, float phaseX, float phaseY,
            int from, int to) {

        // The number of entries shrinks with phaseX. Example: from 0, to 10, phaseX 0.5 gives
        // (int) 6.0 * 2 = 12 floats, six points.
        int count = (int) ((to - from) * phaseX + 1) * 2;
        if (bubbleBuffer.length != count) {
            bubbleBuffer = new float[count];
        }
        float[] bubbleBuffer = this.bubbleBuffer;

        for (int i = 0; i < count; i += 2) {

            // A missing entry becomes (0, 0) and is mapped like any value, so it lands on the
            // pixel of the value origin.
            Entry e = reading.getEntryForIndex(i / 2 + from);
            if (e != null) {
                bubbleBuffer[i] = e.getX();
                bubbleBuffer[i + 1] = e.getY() * phaseY;
            } else {
                bubbleBuffer[i] = 0;
                bubbleBuffer[i + 1] = 0;
            }
        }

        getCombinedMatrix().mapPoints(bubbleBuffer);

        return bubbleBuffer;
    }

    /**
     * Generates an array of points that can be used to draw bars.
     */
    public float[] generateBarPoints(BarDataSet2 dataSet, float phaseY, int from, int to) {
        // There is no phaseX here: from 2 to 5 always gives 8 floats, four points.
        int count = ((to - from) + 1) * 2;
        if (barBuffer.length != count) barBuffer = new float[count];
        float[] pts = barBuffer;
        for (int i = 0; i < count; i += 2) {
            Entry e = dataSet.getEntryForIndex(i / 2 + from);

            if (e != null) {
                pts[i] = e.getX();
                pts[i + 1] = e.getY() * phaseY;
            } else {
                pts[i] = 0;
                pts[i + 1] = 0;
            }
        }

        getCombinedMatrix().mapPoints(pts);
        return pts;
    }

    /**
     * Generates an array of points that can be used to draw the line of a line chart.
     */
    public float[] generateLinePoints(LineDataSet2 dataSet, float phaseX, float phaseY, int from,
            int to) {

        // The cast truncates the scaled span before 1 is added: from 0, to 10, phaseX 0.35 gives
        // (3 + 1) * 2 = 8 floats.
        int count = ((int) ((to - from) * phaseX) + 1) * 2;

        if (lineBuffer.length != count) {
            lineBuffer = new float[count];
        }
        float[] points = lineBuffer;

        for (int i = 0; i < count; i += 2) {

            Entry e = dataSet.getEntryForIndex(i / 2 + from);
            if (e != null) {
                points[i] = e.getX();
                points[i + 1] = e.getY() * phaseY;
            } else {
                points[i] = 0;
                points[i + 1] = 0;
            }
        }

        getCombinedMatrix().mapPoints(points);

        return points;
    }


    /**
     * Generates an array of points that can be used to draw a candle-shadow.
     */
    public float[] generateCandlePoints(CandleDataSetSpec dataSet,
            float phaseX,
            float phaseY, int from, int to) {
        int count = (int) ((to - from) * phaseX + 1) * 2;
        if (candleBuffer.length != count) {
            candleBuffer = new float[count];
        }

        float[] candleBuffer = this.candleBuffer;
        for (int i = 0; i < count; i += 2) {
            CandleEntry e = dataSet.getEntryForIndex(i / 2 + from);

            if (e != null) {
                candleBuffer[i] = e.getX();
                candleBuffer[i + 1] = e.x0xO0oo() * phaseY;
            } else {
                candleBuffer[i] = 0;
                candleBuffer[i + 1] = 0;
            }
        }

        getCombinedMatrix().mapPoints(candleBuffer);
        return candleBuffer;
    }

    /**
     * Transforms the given chart values to pixel coordinates with all matrices
     * and returns them as a new point.
     *
     * @param x
     * @param y
     * @return
     */
    public PointD pixelToValue(float x, float y) {
        // pointBuffer is shared; the result is copied into a pooled point before returning.
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;

        mapPointsToPixels(pts);

        return PointD.obtain(pts[0], pts[1]);
    }
    /**
     * Returns the x and y values in the chart at the given touch point. This
     * method transforms pixel coordinates to coordinates / values in the chart.
     *
     * @param x
     * @param y
     * @return
     */
    public PointD getValueForPixel(float x, float y) {
        // Returns a fresh pooled point on each call, unlike pixelToValueInto, which fills the
        // caller's point.
        PointD point = PointD.obtain(0.0 ,0.0);
        pixelToValueInto(x, y, point);
        return point;
    }

    /**
     * buffer for performance
     */
    public Matrix matrixBuffer = new Matrix();

    /**
     * Transform a rectangle with all matrices.
     *
     * @param rects
     */
    public void mapRects(List<RectF> rects) {
        // The combined matrix is built once for the whole list; an empty list changes nothing.
        Matrix m = getCombinedMatrix();
        for (int i = 0; i < rects.size(); i++) {
            m.mapRect(rects.get(i));
        }
    }

    /**
     * Transform a path with all the given matrices VERY IMPORTANT: Keep matrix
     * order "value-touch-offset" when transforming.
     * Requires an array of Paths.
     *
     * @param paths
     */
    public void transformPaths(List<Path> paths) {
        for (int i = 0; i < paths.size(); i++) {
            Path p = paths.get(i);
            transformPath(p);
        }
    }

    /**
     * Gets the inverse of the combined matrix, which converts pixel
     * coordinates to chart values.
     *
     * @return
     */
    public Matrix getInverseMatrix() {
        Matrix m = getCombinedMatrix();
        // Returns the shared matrixBuffer, which the next call overwrites.
        m.invert(matrixBuffer);
        return matrixBuffer;
    }

    /**
     * Gets the Matrix that can be used to convert values to pixels.
     *
     * @return
     */
    public Matrix getValueMatrix() {
        return valueMatrix;
    }

    /**
     * Gets the Matrix that offsets the content from the chart-view borders.
     *
     * @return
     */
    public Matrix getOffsetMatrix() {
        return offsetMatrix;
    }

    public Matrix combinedMatrix = new Matrix();

    /**
     * Combines the value, touch and offset matrices in that order.
     */
    public Matrix getCombinedMatrix() {
        // Recomputed on every call into one shared matrix, so callers holding it see the next
        // call's result.
        combinedMatrix.set(valueMatrix);
        combinedMatrix.postConcat(viewPortHandler.matrixTouch);
        combinedMatrix.postConcat(offsetMatrix);
        return combinedMatrix;
    }

}
