// Stand-in for MPAndroidChart (not served by a registry): a chart on x and y axes (grid, labels, data).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.utils.Transformer;

import java.math.BigDecimal;
import java.math.MathContext;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T>
        implements ChartInterface {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private float minOffset = 15f;

    public BarLineChartBase(Context context) {
        this(context, null, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where it decides whether a pinch zooms both
     * axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignored here. In MPAndroidChart it turns zooming on a double tap on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    /** Half a step of room on each side of x (bars need it so the first and last are whole). */
    protected float xSpacing() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        // Both axes are scaled to the y range of all data sets. MPAndroidChart gives each axis
        // only the range of the sets that depend on it.
        if (mData == null || mData.getEntryCount() == 0) return;
        float pad = xSpacing();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        float yMin = xSpacing() > 0f ? Math.min(0f, mData.getYMin()) : mData.getYMin();
        mAxisLeft.calculate(yMin, mData.getYMax());
        mAxisRight.calculate(yMin, mData.getYMax());
        mAxisLeft.mDecimals = decimals(yStep(mAxisLeft));
        mXAxis.mDecimals = decimals(xStep());
        prepareTransformers();
    }

    /** The decimals of step to two significant digits (7.36: 1, 10 and 1: 0). */
    private static int decimals(float step) {
        if (!(step > 0f) || Float.isInfinite(step)) return 0;
        return Math.max(0, new BigDecimal(step).round(new MathContext(2)).stripTrailingZeros().scale());
    }

    private static float yStep(YAxis y) {
        return (y.getAxisMaximum() - y.getAxisMinimum()) / (y.getLabelCount() - 1);
    }

    /** The value of y's label i, from the bottom. */
    private static float yLabelValue(YAxis y, int i) {
        return y.getAxisMinimum() + (y.getAxisMaximum() - y.getAxisMinimum()) * i / (y.getLabelCount() - 1);
    }

    /** The step between x labels: the whole multiple of the granularity nearest to range / labelCount (at least one). */
    private float xStep() {
        float g = mXAxis.getGranularity();
        return g * Math.max(1, Math.round((mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) / mXAxis.getLabelCount() / g));
    }

    /** The widest of y's labels and its gap to the content, so the labels are drawn whole left of it. */
    private float labelWidth(YAxis y) {
        if (!y.isEnabled() || !y.isDrawLabelsEnabled()) return 0f;
        axisPaint.setTextSize(y.getTextSize());
        float widest = 0f;
        for (int i = 0; i < y.getLabelCount(); i++) {
            widest = Math.max(widest, axisPaint.measureText(y.getFormattedLabel(yLabelValue(y, i))));
        }
        return widest + y.getXOffset();
    }

    private void prepareTransformers() {
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), xRange,
                mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMinimum(), mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), xRange,
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), mAxisRight.getAxisMinimum(), mAxisRight.isInverted());
    }

    @Override
    protected void calculateOffsets() {
        float labelW = labelWidth(mAxisLeft);
        // The right axis gets a guessed width of three text sizes, where MPAndroidChart measures
        // its labels.
        float labelWR = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? mAxisRight.getTextSize() * 3f : 0f;
        float labelH = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * 1.5f : 0f;
        mViewPortHandler.restrainViewPort(minOffset + labelW + mExtraLeft, minOffset + mExtraTop,
                minOffset + labelWR + mExtraRight, minOffset + labelH + mExtraBottom);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        float xValue = mLeftAxisTransformer.pixelToX(x);
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Entry e = set.getEntryForXValue(xValue, Float.NaN);
            if (e == null) continue;
            float d = Math.abs(getTransformer(set.getAxisDependency()).yToPixel(e.getY()) - y);
            if (d < bestDist) {
                bestDist = d;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        calcMinMax();
        calculateOffsets();
        prepareTransformers();
        if (drawGridBackground) {
            axisPaint.setStyle(Paint.Style.FILL);
            axisPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mViewPortHandler.getContentRect(), axisPaint);
        }
        drawAxes(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            mRenderer.drawValues(canvas);
        }
        drawMarkers(canvas);
        if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            axisPaint.setStyle(Paint.Style.FILL);
            axisPaint.setColor(mDescription.getTextColor());
            axisPaint.setTextSize(mDescription.getTextSize());
            axisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(),
                    getHeight() - mDescription.getYOffset(), axisPaint);
        }
    }

    private void drawAxes(Canvas canvas) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        axisPaint.setStyle(Paint.Style.STROKE);
        // horizontal grid lines and the left labels
        YAxis y = mAxisLeft;
        // Only the left axis gets grid lines and labels here, spread evenly from its minimum to
        // its maximum. MPAndroidChart also draws the right axis and rounds the label step to a
        // round value.
        int n = y.getLabelCount();
        for (int i = 0; i < n; i++) {
            float value = yLabelValue(y, i);
            float py = mLeftAxisTransformer.yToPixel(value);
            if (y.isEnabled() && y.isDrawGridLinesEnabled()) {
                axisPaint.setColor(y.getGridColor());
                axisPaint.setStrokeWidth(y.getGridLineWidth());
                canvas.drawLine(left, py, right, py, axisPaint);
            }
            if (y.isEnabled() && y.isDrawLabelsEnabled()) {
                axisPaint.setStyle(Paint.Style.FILL);
                axisPaint.setColor(y.getTextColor());
                axisPaint.setTextSize(y.getTextSize());
                axisPaint.setTextAlign(Paint.Align.RIGHT);
                // centred on its line, so the top label is not cut at the chart's top either
                canvas.drawText(y.getFormattedLabel(value), left - y.getXOffset(),
                        py - (axisPaint.ascent() + axisPaint.descent()) / 2f, axisPaint);
                axisPaint.setStyle(Paint.Style.STROKE);
            }
        }
        // the x axis line and a label at each whole step
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            axisPaint.setColor(mXAxis.getAxisLineColor());
            axisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
        }
        // This stub draws the x labels and axis line below the content and draws no vertical grid
        // lines. MPAndroidChart puts them at the top by default and draws x grid lines.
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            axisPaint.setStyle(Paint.Style.FILL);
            axisPaint.setColor(mXAxis.getTextColor());
            axisPaint.setTextSize(mXAxis.getTextSize());
            axisPaint.setTextAlign(Paint.Align.CENTER);
            float step = xStep();
            // each label at a whole step, centred on the x of the value it names (where its bar or point is)
            for (int i = (int) Math.ceil(mXAxis.getAxisMinimum() / step); i * step <= mXAxis.getAxisMaximum(); i++) {
                float v = i * step;
                canvas.drawText(mXAxis.getFormattedLabel(v), mLeftAxisTransformer.xToPixel(v),
                        bottom + mXAxis.getTextSize() + mXAxis.getYOffset(), axisPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            axisPaint.setStyle(Paint.Style.STROKE);
            axisPaint.setColor(mAxisLeft.getAxisLineColor());
            axisPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(left, top, left, bottom, axisPaint);
        }
    }
}
