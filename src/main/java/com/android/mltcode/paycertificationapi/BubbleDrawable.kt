/*
 * Builds the bubble outline once, in the constructor, as a Path: the rounded body joined with a
 * triangular arrow by a union. draw only paints the kept paths. With a stroke, the outer path is
 * painted in the stroke color and an inner path, inset by the stroke width on every side, is
 * painted over it in the fill color, so the visible stroke is the band between the two.
 */
package com.android.mltcode.paycertificationapi

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.telnevio.smartv3.view.bubbleview.ArrowDirection

/**
 * A speech bubble filling [rect]: a rounded rectangle ([angle] is the corner radius) with an
 * arrow [arrowWidth] wide and [arrowHeight] long on the side [direction] names, starting
 * [arrowPosition] along that side; filled with [bubbleColor], outlined [strokeWidth] wide in
 * [strokeColor] when the width is above 0.
 */
class BubbleDrawable(
    rect: RectF,
    private val arrowWidth: Float,
    private val angle: Float,
    private val arrowHeight: Float,
    private val arrowPosition: Float,
    private val strokeWidth: Float,
    strokeColor: Int,
    bubbleColor: Int,
    private val direction: ArrowDirection
) : Drawable() {
    /**
     * A copy, so later changes to the caller's RectF do not move the bubble; the intrinsic size is
     * read from it.
     */
    private val rect = RectF(rect)
    private val path = Path()
    private val strokePath = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bubbleColor }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = strokeColor }

    init {
        if (strokeWidth > 0) {
            buildPath(strokePath, this.rect)
            // For example, a 0..100 by 0..60 rect with strokeWidth 2 gives an inner rect of 2..98
            // by 2..58.
            val inner = RectF(rect.left + strokeWidth, rect.top + strokeWidth, rect.right - strokeWidth, rect.bottom - strokeWidth)
            // Passing strokeWidth as the inset shrinks the inner arrow's width and length, so its
            // triangle stays inside the outer one.
            buildPath(path, inner, strokeWidth)
        } else {
            buildPath(path, this.rect)
        }
    }

    private fun buildPath(p: Path, r: RectF, inset: Float = 0f) {
        // the body: the rectangle less the arrow's room on its side
        val body = RectF(r)
        val aw = arrowWidth - inset
        val ah = arrowHeight - inset
        val pos = arrowPosition
        // Left and right arrows take arrowWidth off the body's width, top and bottom take
        // arrowHeight off its height; e.g. LEFT with arrowWidth 10 on a 0..100 rect puts the
        // body's left edge at 10 and the tip at 0. The CENTER and RIGHT variants are placed like
        // their plain side: only arrowPosition sets where the arrow sits.
        when (direction) {
            ArrowDirection.LEFT, ArrowDirection.LEFT_CENTER -> body.left += arrowWidth
            ArrowDirection.RIGHT, ArrowDirection.RIGHT_CENTER -> body.right -= arrowWidth
            ArrowDirection.TOP, ArrowDirection.TOP_CENTER, ArrowDirection.TOP_RIGHT -> body.top += arrowHeight
            ArrowDirection.BOTTOM, ArrowDirection.BOTTOM_CENTER, ArrowDirection.BOTTOM_RIGHT -> body.bottom -= arrowHeight
        }
        p.reset()
        p.addRoundRect(body, angle, angle, Path.Direction.CW)
        val arrow = Path()
        when (direction) {
            ArrowDirection.LEFT, ArrowDirection.LEFT_CENTER -> {
                // The arrow's base runs along the body edge from arrowPosition to arrowPosition +
                // ah, measured from the rect's top, with the tip on the rect's edge halfway; e.g.
                // pos 20 and ah 12 give a base at y 20..32 and a tip at y 26.
                arrow.moveTo(body.left, r.top + pos)
                arrow.lineTo(r.left, r.top + pos + ah / 2f)
                arrow.lineTo(body.left, r.top + pos + ah)
            }
            ArrowDirection.RIGHT, ArrowDirection.RIGHT_CENTER -> {
                arrow.moveTo(body.right, r.top + pos)
                arrow.lineTo(r.right, r.top + pos + ah / 2f)
                arrow.lineTo(body.right, r.top + pos + ah)
            }
            ArrowDirection.TOP, ArrowDirection.TOP_CENTER, ArrowDirection.TOP_RIGHT -> {
                arrow.moveTo(r.left + pos, body.top)
                arrow.lineTo(r.left + pos + aw / 2f, r.top)
                arrow.lineTo(r.left + pos + aw, body.top)
            }
            ArrowDirection.BOTTOM, ArrowDirection.BOTTOM_CENTER, ArrowDirection.BOTTOM_RIGHT -> {
                arrow.moveTo(r.left + pos, body.bottom)
                arrow.lineTo(r.left + pos + aw / 2f, r.bottom)
                arrow.lineTo(r.left + pos + aw, body.bottom)
            }
        }
        arrow.close()
        // UNION merges the triangle into the body, so filling gives one shape with no seam.
        p.op(arrow, Path.Op.UNION)
    }

    override fun draw(canvas: Canvas) {
        // The stroke path goes first, so the fill drawn over it leaves only the outer band
        // showing.
        if (strokeWidth > 0) canvas.drawPath(strokePath, strokePaint)
        canvas.drawPath(path, fillPaint)
    }

    /**
     * Alpha and the color filter go to both paints, so the stroke and fill change together.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
    }

    /**
     * Always reported as translucent, since the corners and the area beside the arrow stay
     * transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The copied rect's size truncated to whole pixels, arrow included.
     */
    override fun getIntrinsicWidth(): Int = rect.width().toInt()

    override fun getIntrinsicHeight(): Int = rect.height().toInt()
}
