/*
 * Draws a circular progress ring with a percentage label in its middle. The layers are drawn in
 * order: a full background circle in the line color, then a progress arc that starts at 12 o'clock
 * and sweeps clockwise, then an optional thin inner ring, then the text. Setting progress, a
 * fraction where 1 means full, redraws the view. All geometry comes from onSizeChanged, which uses
 * the width as the diameter for both axes. Colors and the inner-ring switch are read once from XML
 * attributes in init.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.android.mltcode.paycertificationapi.TypefaceCache
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.MyTypeface

class DfuProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Read as a fraction: 0.5 sweeps 180 degrees and prints "50%".
     */
    var progress = 0F
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint()
    private val arcBounds = RectF()

    private var viewSize = 0F
    private var radius = 0F


    private var lineColor = ContextCompat.getColor(context, R.color.line_color)
    private var progressColor = ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * Fixed in dp, so the ring does not thicken as the view grows.
     */
    private val strokeWidth = SizeUtils.dp2px(12f).toFloat()
    private val innerStrokeWidth = SizeUtils.dp2px(1f).toFloat()
    private var showInnerRing = true

    init {
        readAttributes(context, attrs)
        paint.apply {
            isAntiAlias = true
            isDither = true
            typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_MEDIUM, context)
            textAlign = Paint.Align.CENTER
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.DfuProgress).apply {
            showInnerRing = getBoolean(R.styleable.DfuProgress_showInnerRing, showInnerRing)
            // The hasValue check keeps the resource color when the attribute is absent.
            if (hasValue(R.styleable.DfuProgress_dfuProgressColor)) {
                progressColor = getColor(R.styleable.DfuProgress_dfuProgressColor, progressColor)
            }
            if (hasValue(R.styleable.DfuProgress_dfuLineColor)) {
                lineColor = getColor(R.styleable.DfuProgress_dfuLineColor, lineColor)
            }
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@DfuProgress.strokeWidth
            color = lineColor
        }
        // The center is (radius, radius) on both axes; subtracting half the stroke keeps the
        // stroke inside the view bounds.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, paint)

        canvas.save()
        // Rotating -90 degrees about the center moves drawArc's 0-degree start from 3 o'clock to
        // 12 o'clock; restore undoes this before the later drawing.
        canvas.rotate(-90F, radius, radius)
        paint.color = progressColor
        arcBounds.set(
            strokeWidth / 2,
            strokeWidth / 2,
            viewSize - strokeWidth / 2,
            viewSize - strokeWidth / 2
        )
        // For example, progress 0.25 gives a 90-degree clockwise sweep.
        canvas.drawArc(arcBounds, 0f, progress * 360, false, paint)
        canvas.restore()

        if (showInnerRing) {
            paint.strokeWidth = innerStrokeWidth
            // The inner ring sits two outer stroke widths in from the edge, drawn thin in the
            // progress color that is still set on the paint.
            canvas.drawCircle(radius, radius, radius - strokeWidth * 2, paint)
        }

        paint.apply {
            style = Paint.Style.FILL
        }
        // toInt truncates, so 0.999 shows "99%". Adding half the text size to the baseline roughly
        // centers the label vertically.
        canvas.drawText("${(progress * 100).toInt()}%", radius, radius + paint.textSize / 2, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewSize = w.toFloat()
        radius = viewSize / 2
        // The text scales with the view: a 200px-wide view gives radius 100 and 25px text.
        paint.textSize = radius / 4
    }
}
