/*
 * Draws a ring-shaped progress indicator: a background arc with a progress arc in the same stroke
 * on top of it, and white dots at both ends of the progress arc when enableDot is set. Colors,
 * stroke width, start angle and sweep angle come from XML attributes at construction. Measuring
 * forces a square and fills in a stroke width when none was given, and the size change sizes the
 * paints and the arc rectangle. Callers set the value with setProgressFromRatio or replay it with
 * startAnimation, and each redraw turns the stored progress into an angle that the dots reuse.
 */
package com.telnevio.smartv3.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatView
import kotlin.math.cos
import kotlin.math.sin

class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatView(context, attrs, defStyleAttr) {

    private val tag = CircularProgressBar::class.java.simpleName
    private var progressColor: Int = 0
    private var backgroundColor: Int = 0
    private var strokeWidth: Float = 0f
    private var antiAlias: Boolean = true
    private val progressPaint = Paint()
    private val backgroundPaint = Paint()
    private val dotPaint = Paint()
    /**
     * Angles are in degrees clockwise from the 3 o'clock position, as Canvas.drawArc uses them, so
     * the default of 270 starts at the top.
     */
    private var sweepAngle: Float = 360f
    private var startAngle: Float = 270f
    var enableDot = false
    private val maxProgress = 100f
    private val arcBounds = RectF()
    /**
     * Progress is on a 0 to 100 scale; onDraw recomputes progressAngle from it, and drawDots reads
     * that angle.
     */
    private var progress = 34f
    private var progressAngle = 50f

    init {
        readAttributes(context, attrs)

        progressPaint.apply {
            isAntiAlias = antiAlias
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@CircularProgressBar.strokeWidth
            color = progressColor
        }

        backgroundPaint.apply {
            isAntiAlias = antiAlias
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@CircularProgressBar.strokeWidth
            color = backgroundColor
        }

        dotPaint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        applySkin()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar).apply {

            progressColor = getColor(R.styleable.CircularProgressBar_circleProgressColor, Color.RED)
            backgroundColor = getColor(R.styleable.CircularProgressBar_circleBackgroundColor, Color.BLUE)
            strokeWidth = getDimension(R.styleable.CircularProgressBar_circleStrokeWidth, 0F)
            startAngle = getFloat(R.styleable.CircularProgressBar_circleStartAngle, 270f)
            sweepAngle = getFloat(R.styleable.CircularProgressBar_circleSweepAngle, 360f)

            // Center a partial arc on the bottom when no explicit start angle was given
            if (sweepAngle < 360f && startAngle == 270f) {
                // For a 240 degree sweep this gives 60 + 90 = 150, so the arc runs from 150 to 390
                // degrees and its gap is centered on 90, the bottom. An explicit start of 270 is
                // treated the same as no start.
                startAngle = (360 - sweepAngle) / 2 + 90f
            }

            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = measuredWidth
        setMeasuredDimension(size, size)
        // A zero stroke width, the attribute default, becomes a tenth of the side, e.g. 20 px for
        // a 200 px view; the paints pick it up in onSizeChanged.
        if (strokeWidth == 0f) strokeWidth = size / 10f

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val half = strokeWidth / 2f

        progressPaint.strokeWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth

        // Insetting by half the stroke keeps the whole stroke inside the view; w serves for both
        // sides because onMeasure made the view square.
        arcBounds.set(half, half, w - half, w - half)
        applySkin()
    }

    fun setProgressFromRatio(value: Int, total: Int) {

        // With a zero total the divisor becomes 10000 rather than failing; e.g. 50 of 200 gives
        // 25, and only results above 100 are clamped.
        val percentage: Float = (value.toFloat() / (if (total == 0) {
            10000
        }else {
            total
        }) * 100)
        progress = if (percentage > maxProgress) maxProgress else percentage

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, backgroundPaint)

        val progressRatio = progress / maxProgress
        // Progress 34 on a 360 degree sweep gives 122.4 degrees.
        progressAngle = progressRatio * sweepAngle
        canvas.drawArc(arcBounds, startAngle, progressAngle, false, progressPaint)

        if (enableDot) {
            drawDots(canvas)
        }
    }

    fun pointOnCircle(cx: Float, cy: Float, radius: Float, angleDeg: Float): Pair<Float, Float> {
        val angleRad = Math.toRadians(angleDeg.toDouble())
        val x = cx + radius * cos(angleRad).toFloat()
        val y = cy + radius * sin(angleRad).toFloat()
        return Pair(x, y)
    }

    fun drawDots(canvas: Canvas) {

        // The circle center is taken relative to the corner of arcBounds; adding half the stroke
        // below shifts the points into view coordinates, since arcBounds starts at that inset.
        val startPoint = pointOnCircle(arcBounds.width() / 2, arcBounds.width() / 2, arcBounds.width() / 2, startAngle)
        val endPoint = pointOnCircle(arcBounds.width() / 2, arcBounds.width() / 2, arcBounds.width() / 2, startAngle + progressAngle)

        val dotRadius = strokeWidth / 4

        // Dot at start
        canvas.drawCircle(startPoint.first + strokeWidth / 2, startPoint.second + strokeWidth / 2, dotRadius, dotPaint)
        // Dot at progress end
        canvas.drawCircle(endPoint.first + strokeWidth / 2, endPoint.second + strokeWidth / 2, dotRadius, dotPaint)
    }

    fun dpToPx(dp: Float): Float {
        return SizeUtils.dp2px(dp).toFloat()
    }

    fun startAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // The animation replays from zero up to the progress held when it starts, e.g. halfway
        // through it shows 17 when progress was 34.
        val startProgress = progress
        animator.duration = 1000
        animator.addUpdateListener { anim ->
            progress = (anim.animatedValue as Float) * startProgress
            invalidate()
        }
        animator.start()
    }

    override fun applySkin() {
        super.applySkin()
        invalidate()
    }
}
