// Stand-in for MPAndroidChart (not served by a registry): draws bar sets as rectangles (stacks in parts).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    protected final RectF mBarRect = new RectF();
    protected final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        // The shadow gets this fixed colour; the library takes each set's bar shadow colour.
        mShadowPaint.setColor(0x20000000);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set, i);
        }
    }

    protected void drawDataSet(Canvas c, BarDataSet set, int index) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        float half = mChart.getBarData().getBarWidth() / 2f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            BarEntry e = set.getEntryForIndex(j);
            if (mChart.isDrawBarShadowEnabled()) {
                mBarRect.set(trans.xToPixel(e.getX() - half), mViewPortHandler.contentTop(),
                        trans.xToPixel(e.getX() + half), mViewPortHandler.contentBottom());
                c.drawRect(mBarRect, mShadowPaint);
            }
            float[] parts = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
            float base = 0f;
            for (int k = 0; k < parts.length; k++) {
                float top = base + parts[k];
                mBarRect.set(e.getX() - half, top * mAnimator.getPhaseY(), e.getX() + half, base * mAnimator.getPhaseY());
                trans.rectValueToPixel(mBarRect);
                mRenderPaint.setColor(set.getColor(e.getYVals() != null ? k : j));
                c.drawRect(mBarRect, mRenderPaint);
                base = top;
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (BarDataSet set : data.getDataSets()) {
            // Invisible sets still get their values here, and the text is String.valueOf rather
            // than the set's value formatter, unlike the library.
            if (!set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setColor(set.getValueTextColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                c.drawText(String.valueOf(e.getY()), trans.xToPixel(e.getX()), trans.yToPixel(e.getY()) - 4f, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) return;
        float half = data.getBarWidth() / 2f;
        for (Highlight h : indices) {
            BarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // The highlight spans the whole bar from 0 to y and is painted black at the set's
            // alpha, ignoring stack parts and the set's highlight colour, both of which the
            // library uses.
            mBarRect.set(e.getX() - half, e.getY() * mAnimator.getPhaseY(), e.getX() + half, 0f);
            trans.rectValueToPixel(mBarRect);
            h.setDraw(mBarRect.centerX(), mBarRect.top);
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(0xFF000000);
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(mBarRect, mHighlightPaint);
            mHighlightPaint.setAlpha(255);
            mHighlightPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
