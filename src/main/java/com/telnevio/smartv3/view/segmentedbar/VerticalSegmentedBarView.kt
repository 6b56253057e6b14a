/*
 * Draws a vertical bar of colored segments that fills the view. Each segment's value range maps
 * linearly onto the view height, with the first start at the bottom and the last end at the top.
 * Each onDraw rebuilds segmentRects, then paints them so that only the bar's outer ends are
 * rounded.
 */
package com.telnevio.smartv3.view.segmentedbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.android.mltcode.paycertificationapi.BloodGlucoseSegment

class VerticalSegmentedBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Holds a color and a rectangle for each segment and is refilled on every draw; mutableSetOf
     * keeps insertion order, so the draw indices follow the order of segments.
     */
    private val segmentRects = mutableSetOf<Pair<Int, RectF>>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    /**
     * Expected in ascending order, because the first start and the last end set the drawn range;
     * the setter calls invalidate, so assigning a new list redraws the bar.
     */
    var segments: List<BloodGlucoseSegment> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    var color = Color.BLUE
    var cornerRadius = 20f

    init {
        paint.style = Paint.Style.FILL
        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segments.isEmpty()) return

        segmentRects.clear()

        // The bar fills the whole view
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())

        val maxValue = segments.last().end
        val minValue = segments.first().start
        val height = bounds.bottom - bounds.top
        // Pixels per value unit. For example, a range of 0 to 20 on a 400-pixel view gives a scale
        // of 20, so a segment from 4 to 7 spans from top 260 to bottom 320.
        val scale = height / (maxValue - minValue)

        segments.forEach {
            val top = bounds.bottom - (it.end - minValue) * scale
            val bottom = bounds.bottom - (it.start - minValue) * scale

            val segmentRect = RectF(bounds.left, top, bounds.right, bottom)
            segmentRects.add(it.color to segmentRect)
        }

        val listSize = segmentRects.size
        segmentRects.forEachIndexed { index, segment ->
            paint.color = segment.first
            val rect = RectF(segment.second)
            // Index 0 is the bottom segment and the last index is the top one. The square overlay
            // repaints the inner side of the rounded rect, so only the outer corners stay round. A
            // single segment stays fully rounded.
            if (index == 0 || index == listSize - 1) {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
                if (listSize > 1) {
                    if (index == 0) {
                        canvas.drawRect(
                            rect.left,
                            rect.top,
                            rect.right,
                            rect.bottom - cornerRadius,
                            paint
                        )
                    } else if (index == listSize - 1) {
                        canvas.drawRect(
                            rect.left,
                            rect.top + cornerRadius,
                            rect.right,
                            rect.bottom,
                            paint
                        )
                    }
                }
            } else {
                canvas.drawRect(rect, paint)
            }
        }
    }

}
