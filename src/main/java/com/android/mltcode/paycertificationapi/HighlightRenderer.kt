package com.android.mltcode.paycertificationapi

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.blankj.utilcode.util.SizeUtils

class HighlightRenderer(chart: ChartData?, animator: ChartAnimator?, viewPortHandler: ChartViewPort?) : ChartRendererBase(
    chart,
    animator,
    viewPortHandler
) {
    var highlightColor = Color.WHITE
    val circleRadius = 10F
    fun drawHighlight(canvas: Canvas?, x: Float) {
        // draw a circle at the top of the content and a dotted line from it down to the bottom
        renderPaint.color = highlightColor
        renderPaint.style = Paint.Style.STROKE
        renderPaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        // A dash of 1 on and 0 off draws a solid outline. It must be reset because renderPaint is
        // shared and still holds the dotted effect from the previous call.
        renderPaint.pathEffect = DashPathEffect(floatArrayOf(1f, 0f), 0f)
        renderPaint.isAntiAlias = true
        // Radius 8 centred at contentTop + 10, so the circle spans contentTop + 2 to contentTop +
        // 18.
        canvas!!.drawCircle(x, viewPortHandler.contentTop + circleRadius, circleRadius - 2, renderPaint)
        renderPaint.color = highlightColor
        renderPaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        renderPaint.pathEffect = DashPathEffect(floatArrayOf(1f, 2f), 0f)
        // The line starts at contentTop + 20, just below the circle, leaving a small gap.
        canvas.drawLine(x, viewPortHandler.contentTop + 2 * circleRadius, x, viewPortHandler.contentBottom, renderPaint)
    }

    override fun drawHighlighted(canvas: Canvas?, highlights: Array<Highlight>?) {
        val lineData = chart.lineData
        for (highlight in highlights!!) {
            val set = lineData.getDataSetByIndex(highlight.dataSetIndex) as LineDataSetSettings?
            if (set == null || !set.isVisible) continue
            val entry = set.getEntryForXValue(highlight.x, highlight.y)
            // Entries outside the visible x range get no highlight.
            if (!isInBoundsX(entry, set)) continue
            // y is scaled by the animation phase so the marker follows the line while it animates.
            val pix = chart.getTransformer(set.axisDependency).getPixelForValues(entry.x, entry.y * animator.phaseY)
            highlight.setDraw(pix.x.toFloat(), pix.y.toFloat())
            // draw the lines
            drawHighlight(canvas, pix.x.toFloat())
        }
    }


}
