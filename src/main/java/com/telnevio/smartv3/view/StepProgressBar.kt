/*
 * Draws a square, skinnable step-progress dial with a dashed outer ring, a gradient arc from 12
 * o'clock, an inner ring with 0/25/50/75% labels, four corner dots and a centre knob. The knob
 * holds an icon, the step count and a label. Colours come from XML attribute resource ids. They
 * are turned into paint colours and the sweep gradient in applySkin, which runs at construction,
 * on every size change and on skin switches. setProgress turns a step count into a fraction and
 * animates it from the current fraction, and each animation frame stores the value and redraws.
 * onMeasure makes the view square, and onSizeChanged derives the centre, radius and arc bounds
 * that onDraw uses.
 */
package com.telnevio.smartv3.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import com.android.mltcode.paycertificationapi.applyColorToPaint
import com.android.mltcode.paycertificationapi.resolveColor
import com.android.mltcode.paycertificationapi.TypefaceCache
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.MyTypeface
import kotlin.math.min
import skin.support.widget.SkinCompatView

class StepProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatView(context, attrs, defStyleAttr) {
    // 公用
    private var antiAlias = true
    /**
     * Every ring offset and radius below is derived from this stroke width, so changing it shifts
     * the whole layout.
     */
    private var strokeWidth = dpToPx(10)

    // 渐变进度圆的外层圆
    private val outerCirclePaint = Paint()
    private var outerCircleColorRes = 0

    // 渐变进度圆的虚线（分段用）
    private var dashOn = dpToPx(1)
    private var dashOff = dpToPx(4)
    private var dashPhase = dashOn + dashOff + 1f
    private val dashEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), dashPhase)

    // 渐变进度显示
    private val progressPaint: Paint = Paint()
    private val arcRect: RectF = RectF()
    /**
     * The arc sits two stroke widths plus 4dp inside the view edge, inside the dashed outer ring.
     */
    private var arcInset = strokeWidth * 2 + dpToPx(4)
    private var gradientStartRes = 0
    private var gradientEndRes = 0
    private var gradientMidRes = 0
    private var gradientStartColor = 0
    private var gradientEndColor = 0
    private var gradientMidColor = 0

    // 渐变进度圆的内圈
    private val innerCirclePaint: Paint = Paint()
    private var innerCircleColorRes = 0
    /**
     * Distance from the outer ring radius to the inner ring's centre line.
     */
    private val innerRingOffset = arcInset + strokeWidth + dpToPx(12)
    private val innerStrokeWidth = strokeWidth * 2f + dpToPx(8)

    // 渐变进度圆的刻度文本
    private val tickPaint: Paint = Paint()
    private var tickColorRes: Int = 0
    /**
     * Used as a distance from the view edge to place the percentage labels, just inside the inner
     * ring's outer edge (its centre line plus half its stroke, minus 2dp).
     */
    private var tickRadius = (innerRingOffset + innerStrokeWidth / 2) - dpToPx(2)

    // 渐变进度圆的四个圆点
    private var dotOffset = tickRadius + dpToPx(14)
    private val dotPaint: Paint = Paint()
    private var dotColorRes = 0

    // 渐变进度显示 contentBg
    private val knobPaint: Paint = Paint()
    private var knobColorRes = 0
    private var icon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_step_progress_content)

    // 渐变进度显示 文本
    private var percentPaint: Paint = Paint()
    private var percentColorRes = 0

    private var labelPaint: Paint = Paint()
    private var label = "Steps"
    private var labelColorRes: Int = 0
    /**
     * Measured once in init from the label and paint set there, and used to centre the label
     * horizontally in onDraw.
     */
    private var labelHalfWidth = 0f

    // 动画参数
    private var animator: ValueAnimator = ValueAnimator()
    private val animDuration: Long = 1000L
    /**
     * displayValue runs from 0 to this value, and onDraw maps it onto a full 360° sweep.
     */
    private val maxProgress = 100f
    /**
     * Until the first animation update, onDraw shows this value: an empty arc, matching
     * animFraction's start of 0.
     */
    private var displayValue = 0f
    private var animFraction = 0f
    private var sweepAngle = 0f

    private var progressText = "0"
    private var center = 0f
    private var radius = 0f
    private var width = 0
    /**
     * Side of the square set in onMeasure; center and the label, tick and dot positions are
     * derived from it.
     */
    private var size = 0

    init {
        initAttributes(context, attrs)

        // These colours are resource ids until applySkin at the end of init resolves them through
        // applyColorToPaint.
        outerCirclePaint.setAntiAlias(antiAlias)
        outerCirclePaint.setColor(outerCircleColorRes)
        outerCirclePaint.setStyle(Paint.Style.STROKE)
        outerCirclePaint.setStrokeWidth(strokeWidth)
        outerCirclePaint.setPathEffect(dashEffect)

        progressPaint.setAntiAlias(antiAlias)
        progressPaint.setStyle(Paint.Style.STROKE)
        progressPaint.setStrokeCap(Paint.Cap.ROUND)
        progressPaint.setStrokeWidth(strokeWidth)

        innerCirclePaint.setAntiAlias(antiAlias)
        innerCirclePaint.setStyle(Paint.Style.STROKE)
        innerCirclePaint.setColor(innerCircleColorRes)
        innerCirclePaint.setStrokeWidth(innerStrokeWidth)

        tickPaint.setAntiAlias(antiAlias)
        tickPaint.setColor(tickColorRes)
        tickPaint.setTextSize(spToPx(12))
        tickPaint.setTypeface(TypefaceCache.loadMyTypeface(MyTypeface.DIN_COND_BOLD, context))

        dotPaint.setAntiAlias(antiAlias)
        dotPaint.setStyle(Paint.Style.FILL)
        dotPaint.setColor(dotColorRes)

        knobPaint.setAntiAlias(antiAlias)
        knobPaint.setStyle(Paint.Style.FILL_AND_STROKE)
        knobPaint.setColor(knobColorRes)
        knobPaint.setStrokeWidth(innerStrokeWidth)

        percentPaint.setAntiAlias(antiAlias)
        percentPaint.setColor(percentColorRes)
        percentPaint.setTextSize(spToPx(32))
        percentPaint.setTextAlign(Paint.Align.CENTER)
        percentPaint.setTypeface(TypefaceCache.loadMyTypeface(MyTypeface.DIN_COND_BOLD, context))

        labelPaint.setAntiAlias(antiAlias)
        labelPaint.setColor(labelColorRes)
        labelPaint.setTextSize(spToPx(14))
        labelPaint.setTypeface(TypefaceCache.loadMyTypeface(MyTypeface.PF_REGULAR, context))
        labelHalfWidth = labelPaint.measureText(label) / 2f

        applySkin()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StepProgressBar)
        antiAlias = a.getBoolean(R.styleable.StepProgressBar_antiAlias, true)

        gradientStartRes = a.getResourceId(R.styleable.StepProgressBar_gradientStart, 0)
        gradientEndRes = a.getResourceId(R.styleable.StepProgressBar_gradientEnd, 0)
        gradientMidRes = a.getResourceId(R.styleable.StepProgressBar_gradientMid, 0)
        outerCircleColorRes = a.getResourceId(R.styleable.StepProgressBar_outerCircleColor, 0)
        innerCircleColorRes = a.getResourceId(R.styleable.StepProgressBar_innerCircleColor, 0)
        knobColorRes = a.getResourceId(R.styleable.StepProgressBar_knobColor, 0)
        tickColorRes = a.getResourceId(R.styleable.StepProgressBar_tickTextColor, 0)
        // The label colour falls back to the tick colour when labelgColor is not set.
        labelColorRes = a.getResourceId(R.styleable.StepProgressBar_labelgColor, tickColorRes)
        dotColorRes = a.getResourceId(R.styleable.StepProgressBar_dotColor, 0)

        label = a.getText(R.styleable.StepProgressBar_labelText)?.toString() ?: label
        percentColorRes = a.getResourceId(R.styleable.StepProgressBar_percentColor, 0)

        a.recycle()
    }

    private fun dpToPx(dp: Int): Float {
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    private fun spToPx(sp: Int): Float {
        return SizeUtils.sp2px(sp.toFloat()).toFloat()
    }

    /**
     * The smaller of the two spec sizes becomes both sides, so a 400×300 spec gives a 300×300
     * view.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        size = min(w, h)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        center = size / 2f
        // Half the stroke is subtracted so the dashed outer stroke stays inside the view.
        radius = center - strokeWidth / 2
        arcRect.set(arcInset, arcInset, getWidth() - arcInset, getWidth() - arcInset)

        // The sweep gradient is centred on width, which is 0 during init, so it is rebuilt here
        // once the real size is known.
        applySkin()
    }

    /**
     * Any running animation is cancelled and replaced. Because setProgress passes the current
     * animFraction as from, a new target continues from the value now on screen instead of
     * jumping.
     */
    private fun animateProgress(from: Float, to: Float, duration: Long) {
        animator.cancel()
        animator = ValueAnimator.ofFloat(from, to)
        animator.setDuration(duration)
        animator.addUpdateListener { valueAnimator ->
            animFraction = valueAnimator.getAnimatedValue() as Float
            displayValue = animFraction * maxProgress
            invalidate()
        }
        animator.start()
    }

    fun setProgress(stepCount: Int, maxStep: Int) {
        progressText = stepCount.toString()
        // A maxStep of 0 is treated as 10000. For example, 5000 steps of 8000 gives 62.5, which is
        // then capped at 100.
        var progress = stepCount / (if (maxStep == 0) 10000 else maxStep).toFloat() * 100

        progress = min(progress, maxProgress)
        // The animator works in fractions 0..1, so 62.5 becomes an animation to 0.625.
        animateProgress(animFraction, progress / maxProgress, animDuration)
    }

    /**
     * Resolves every paint colour and rebuilds the gradient shader for the current skin and width,
     * then redraws.
     */
    override fun applySkin() {
        super.applySkin()

        applyColorToPaint(context, outerCirclePaint, outerCircleColorRes)
        applyColorToPaint(context, innerCirclePaint, innerCircleColorRes)
        applyColorToPaint(context, knobPaint, knobColorRes)
        applyColorToPaint(context, tickPaint, tickColorRes)
        applyColorToPaint(context, labelPaint, labelColorRes)
        applyColorToPaint(context, dotPaint, dotColorRes)
        applyColorToPaint(context, percentPaint, percentColorRes)

        gradientStartColor = resolveColor(context, gradientStartRes)
        gradientEndColor = resolveColor(context, gradientEndRes)
        gradientMidColor = resolveColor(context, gradientMidRes)
        // The gradient is centred on the ring and turned to start at 12 o'clock, like the arc.
        // Colour goes start→mid over the first 30%, mid→end by 50%, then holds the end colour.
        progressPaint.setShader(
            SweepGradient(
                width.toFloat() / 2,
                width.toFloat() / 2,
                intArrayOf(gradientStartColor, gradientMidColor, gradientEndColor, gradientEndColor),
                floatArrayOf(0f, 0.3f, 0.5f, 1f)
            ).apply { setLocalMatrix(Matrix().apply { setRotate(270f, width / 2f, width / 2f) }) }
        )

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        canvas.drawCircle(center, center, radius, outerCirclePaint)

        // Equals animFraction·360°, so a fraction of 0.625 sweeps 225° clockwise from the top.
        sweepAngle = displayValue / maxProgress * 360f
        canvas.drawArc(arcRect, 270f, sweepAngle, false, progressPaint)

        canvas.drawCircle(center, center, radius - innerRingOffset, innerCirclePaint)
        // The labels sit at top, right, bottom and left, inset by tickRadius, with small dp nudges
        // to line up the text.
        canvas.drawText("0%", center - dpToPx(6), tickRadius, tickPaint)
        canvas.drawText("25%", size - tickRadius - dpToPx(4), center, tickPaint)
        canvas.drawText("50%", center - dpToPx(8), size - tickRadius + dpToPx(8), tickPaint)
        canvas.drawText("75%", tickRadius - dpToPx(18), center, tickPaint)

        canvas.drawCircle(size - dotOffset, dotOffset, 10f, dotPaint)
        canvas.drawCircle(size - dotOffset, size - dotOffset, 10f, dotPaint)
        canvas.drawCircle(dotOffset, size - dotOffset, 10f, dotPaint)
        canvas.drawCircle(dotOffset, dotOffset, 10f, dotPaint)

        // Drawn with FILL_AND_STROKE and a stroke of innerStrokeWidth, the knob reaches out to
        // radius − innerRingOffset − innerStrokeWidth/2 + 1dp, overlapping the inner ring's inner
        // edge by 1dp.
        canvas.drawCircle(center, center, radius - innerRingOffset - innerStrokeWidth + dpToPx(1), knobPaint)
        canvas.drawBitmap(icon, center - dpToPx(12), center / 2 + dpToPx(10), knobPaint)
        canvas.drawText(progressText, center, center + dpToPx(8), percentPaint)
        // x is offset by the half-width measured in init, so the label is centred horizontally
        // above the inner ring's lower part.
        canvas.drawText(label, center - labelHalfWidth, size - innerRingOffset - innerStrokeWidth - dpToPx(6), labelPaint)
    }
}
