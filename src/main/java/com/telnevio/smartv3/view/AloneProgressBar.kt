/*
 * Draws a circular gauge: a full-circle track ring, a progress arc starting at the top whose sweep
 * is currentValue out of maxValue, and a centred value label. Attributes from the GoalProgressBar
 * styleable are read once in init, which then configures the paints. onSizeChanged turns the view
 * size and ringWidth into the square arc bounds that onDraw uses. setValue and updateValue store
 * the value and text and invalidate, and updateValue can also change the ring width by re-running
 * the size calculation with the current dimensions.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.android.mltcode.paycertificationapi.ColorResolver
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import kotlin.math.min

class AloneProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * Colour fields are copied into paints only in init and setProgressSelectedBgColor, so
     * assigning progressColor or trackColor directly recolours nothing.
     */
    var progressColor = 0
    var trackColor = 0
    var firstColor = 0
    var gradientEndColor = 0
    var thirdColor = 0
    var antiAlias = true
    val progressPaint = Paint()
    val trackPaint = Paint()
    val valueTextPaint = Paint()
    val unitPaint = Paint()
    /**
     * Recomputed in every onDraw from currentValue and maxValue, so assigning it from outside has
     * no lasting effect.
     */
    var sweepAngle = 50f
    var viewWidth = 0
    var viewHeight = 0
    val arcRect = RectF()
    fun dpToPx(dp: Int) = SizeUtils.dp2px(dp.toFloat()).toFloat()
    /**
     * Value starts at 100 with the text "--", so before any value is set the ring is drawn full
     * under a placeholder label.
     */
    private var maxValue = 100f
    private var currentValue = 100f
    private var valueText = "--"
    /**
     * Stroke width for both arcs and the margin used in onSizeChanged; readAttributes overwrites
     * this initial value during init.
     */
    private var ringWidth = dpToPx(4)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track is always a full 360° ring from 270° (the top), and the progress arc uses the
        // same start, so it grows clockwise from the top.
        canvas.drawArc(arcRect, 270f, 360f, false, trackPaint)
        // Example: currentValue 37 of 100 gives a sweep of 0.37 × 360 = 133.2°.
        sweepAngle = (currentValue / maxValue) * 360f
        canvas.drawArc(arcRect, 270f, sweepAngle, false, progressPaint)

        val xPos = viewWidth / 2f
        // Subtracting exactCenterY of the text bounds, which is negative for glyphs above the
        // baseline, lowers the baseline so the glyphs are centred; e.g. height 200 with bounds top
        // −24 and bottom 0 gives a centre of −12 and a baseline of 112.
        val baseline = viewHeight / 2f - (valueTextPaint.let { paint ->
            val bounds = Rect()
            paint.getTextBounds(valueText, 0, valueText.length, bounds)
            bounds.exactCenterY()
        })
        canvas.drawText(valueText, xPos, baseline, valueTextPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec sizes as they are, whatever the mode, so wrap_content takes all the space
        // the parent offers.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        progressPaint.strokeWidth = ringWidth
        trackPaint.strokeWidth = ringWidth
        // The square is the shorter side minus one ring width, centred in the view; e.g. 200×160
        // with ringWidth 12 gives a 148 px square at left 26, top 6.
        val boxSize = min(viewWidth, viewHeight).toFloat() - ringWidth
        val left = (viewWidth - boxSize) / 2f
        val top = (viewHeight - boxSize) / 2f
        val right = left + boxSize
        val bottom = top + boxSize
        outerRect.set(left, top, right, bottom)
        // The arc path is inset by half the stroke so the stroke's outer edge lands on outerRect;
        // continuing the example, arcRect becomes 32, 12, 168, 148.
        val inset = ringWidth / 2f
        arcRect.set(left + inset, top + inset, right - inset, bottom - inset)
    }

    private val outerRect = RectF()

    var fourthColor = 0
    val fillPaint = Paint()
    var fillColor = -0xffff01

    /**
     * Runs after all property initializers above, so the colours and ringWidth from readAttributes
     * are in place before each paint copies them.
     */
    init {
        readAttributes(context, attrs)
        progressPaint.isAntiAlias = antiAlias
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = ringWidth
        progressPaint.color = progressColor
        trackPaint.isAntiAlias = antiAlias
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.strokeWidth = ringWidth
        trackPaint.color = trackColor
        fillPaint.isAntiAlias = antiAlias
        fillPaint.style = Paint.Style.FILL
        fillPaint.strokeWidth = ringWidth
        fillPaint.color = fillColor
        valueTextPaint.isAntiAlias = antiAlias
        valueTextPaint.color = ColorResolver.getColor(context, R.color.text_color)
        // Value text is centre-aligned, so the x passed to drawText in onDraw is the horizontal
        // centre of the label.
        valueTextPaint.textSize = SizeUtils.dp2px(34f).toFloat()
        valueTextPaint.textAlign = Paint.Align.CENTER
        unitPaint.isAntiAlias = antiAlias
        unitPaint.color = ColorResolver.getColor(context, R.color.text_color)
        unitPaint.textSize = SizeUtils.dp2px(14f).toFloat()
        unitPaint.textAlign = Paint.Align.CENTER
    }


    /**
     * Updates the paint but does not invalidate; the new colour shows on the next redraw.
     */
    fun setProgressSelectedBgColor(selectedColor: Int) {
        progressColor = selectedColor
        progressPaint.color = selectedColor
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val theme = context.obtainStyledAttributes(
            attrs,
            R.styleable.GoalProgressBar
        )
        // Without the attribute, ringWidth becomes 4 px, not the 4 dp set at declaration.
        antiAlias = theme.getBoolean(R.styleable.GoalProgressBar_isGoalAntiAlias, true)
        firstColor = theme.getColor(R.styleable.GoalProgressBar_goal_ringColor, 0)
        gradientEndColor = theme.getColor(R.styleable.GoalProgressBar_goal_trackColor, 0)
        progressColor = theme.getColor(R.styleable.GoalProgressBar_middleProgressColor, 0)
        trackColor = theme.getColor(R.styleable.GoalProgressBar_middleTrackColor, 0)
        fourthColor = theme.getColor(R.styleable.GoalProgressBar_innerProgressColor, 0)
        thirdColor = theme.getColor(R.styleable.GoalProgressBar_innerTrackColor, 0)
        ringWidth = theme.getDimension(R.styleable.GoalProgressBar_ringWidth, 4f)
        theme.recycle()
    }

    /**
     * The value is treated as a percentage of 100 and shown with a percent sign; values above 100
     * give a sweep larger than 360°.
     */
    fun setValue(value: Int) {
        currentValue = value.toFloat()
        maxValue = 100f
        valueText = "$value%"
        invalidate()
    }

    fun updateValue(value: Int, width: Int = 0) {
        // A non-zero width is taken as dp, and re-running onSizeChanged with the current size
        // rebuilds the stroke widths and arc bounds for it; zero keeps the existing width.
        if (0 != width) { setRingWidth(width); onSizeChanged(viewWidth, viewHeight, viewWidth, viewHeight) }
        currentValue = value.toFloat()
        maxValue = 100F
        // Unlike setValue, the label here is the bare number with no percent sign.
        valueText = value.toString()
        invalidate()

    }

    fun setRingWidth(width: Int) {
        // Changes only the field; the paints and arcRect pick up the new width only once
        // onSizeChanged runs.
        ringWidth = dpToPx(width)
    }
}
