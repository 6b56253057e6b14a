package com.android.mltcode.paycertificationapi

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.blankj.utilcode.util.SizeUtils
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class HighlightRenderer(chart: LineDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) : LineChartRenderer(
    chart,
    animator,
    viewPortHandler
) {
    private var highlightColor = Color.WHITE

    fun setHighlightColor(color: Int) {
        highlightColor = color
    }

    val circleRadius = 10F
    fun drawHighlight(canvas: Canvas?, x: Float) {
        // draw a circle at the top of the content and a dotted line from it down to the bottom
        mRenderPaint.color = highlightColor
        mRenderPaint.style = Paint.Style.STROKE
        mRenderPaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        // A dash of 1 on and 0 off draws a solid outline. It must be reset because mRenderPaint is
        // shared and still holds the dotted effect from the previous call.
        mRenderPaint.pathEffect = DashPathEffect(floatArrayOf(1f, 0f), 0f)
        mRenderPaint.isAntiAlias = true
        // Radius 8 centred at contentTop + 10, so the circle spans contentTop + 2 to contentTop +
        // 18.
        canvas!!.drawCircle(x, mViewPortHandler.contentTop() + circleRadius, circleRadius - 2, mRenderPaint)
        mRenderPaint.color = highlightColor
        mRenderPaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        mRenderPaint.pathEffect = DashPathEffect(floatArrayOf(1f, 2f), 0f)
        // The line starts at contentTop + 20, just below the circle, leaving a small gap.
        canvas.drawLine(x, mViewPortHandler.contentTop() + 2 * circleRadius, x, mViewPortHandler.contentBottom(), mRenderPaint)
    }

    override fun drawHighlighted(canvas: Canvas?, highlights: Array<Highlight>?) {
        val lineData = mChart.lineData ?: return
        for (highlight in highlights!!) {
            val set = lineData.getDataSetByIndex(highlight.dataSetIndex)
            if (set == null || !set.isVisible) continue
            val entry = set.getEntryForXValue(highlight.x, highlight.y)
            if (entry == null) continue
            // y is scaled by the animation phase so the marker follows the line while it animates.
            val pix = mChart.getTransformer(set.axisDependency).getPixelForValues(entry.x, entry.y * mAnimator.phaseY)
            highlight.setDraw(pix.x.toFloat(), pix.y.toFloat())
            // draw the lines
            drawHighlight(canvas, pix.x.toFloat())
        }
    }


}
