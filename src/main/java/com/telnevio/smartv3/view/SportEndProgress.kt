/*
 * A press-and-hold control drawn as a filled circle, a smaller centred square and a progress arc
 * that sweeps clockwise from the top. Touch down animates progress from its current position to
 * the maximum over 2000 ms and calls the start listener with true. Lifting or cancelling stops
 * that animation, snaps progress back to zero over 1 ms and calls it with false. The end listener
 * is called from the animator's update callback when progress reaches the maximum while the finger
 * is still down. onMeasure fixes the side length that onSizeChanged turns into drawing geometry.
 */
package com.telnevio.smartv3.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import kotlin.math.min

class SportEndProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Side length in pixels chosen in onMeasure; onSizeChanged reads it, so measuring must come
     * first.
     */
    private var size = 0
    private var center = 0f

    /**
     * Radius of the outer circle, reset to half the side in onSizeChanged; the 60 dp from init is
     * only used before layout.
     */
    private var cornerRadius = 0f
    /**
     * Half the side of the inner square, one sixth of the view side: at 300 px the radius is 150
     * and the square spans 100 to 200.
     */
    private var backgroundHalfSize = 0f

    private var antiAlias = true
    private var backgroundColor = 0
    private var progressBgColor = 0
    private var progressColor = 0

    private var sweepAngle = 0f
    /**
     * Current progress from 0 to maxValue, derived from animatedFraction on each animation frame.
     */
    private var mProgress = 0f
    private var startListener: OnStartListener? = null

    fun setOnStartListener(listener: OnStartListener) {
        startListener = listener
    }

    private var animator: ValueAnimator

    private val backgroundPaint = Paint()
    private val progressPaint = Paint()
    private val colorPaint = Paint()
    /**
     * Animated fraction from 0 to 1; a new animation starts from it, so a press resumes from
     * wherever the arc currently is.
     */
    private var animatedFraction = 0f

    private var strokeWidth = 0f

    fun dpToPx(dp: Int): Float {
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    private val progressRect = RectF()
    /**
     * Inset of the arc's bounds from every edge of the view.
     */
    private var progressPadding = dpToPx(6)

    private var mDuration: Long = 2000
    private var animationListener: OnEndListener? = null

    fun setOnEndListener(listener: OnEndListener) {
        animationListener = listener
    }

    private val maxValue = 5f
    /**
     * Clamps only values above maxValue, then replaces the animator with one running from the
     * current fraction to progress / maxValue. Releasing at fraction 0.4 builds a 0.4 to 0 run.
     */
    private fun setProgress(progress: Float) {
        val realProgress = if (progress > maxValue) maxValue else progress
        animator = ValueAnimator.ofFloat(animatedFraction, realProgress / maxValue)
        animator.duration = mDuration
        animator.addUpdateListener { animation: ValueAnimator ->
            animatedFraction = animation.animatedValue as Float
            mProgress = animatedFraction * maxValue
            invalidate()
            // At the last frame the fraction is 1, so mProgress is 1 × 5 = 5 and the comparison
            // matches; it is skipped if the finger has already lifted.
            if (mProgress == maxValue) {
                if (pressed) {
                    animationListener?.end()
                }
            }
        }
        animator.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the smaller offered dimension so the view is square: 400 × 300 gives 300 × 300.
        size = (min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        ))
        setMeasuredDimension(size, size)
    }

    private var pressed = false
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                pressed = true
                LogUtils.d("ACTION_DOWN")
                mDuration = 2000
                setProgress(maxValue)
                startListener?.start(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressed = false
                LogUtils.d("ACTION_UP")
                // Stops the press animation before it is replaced, so it cannot keep updating
                // progress after release.
                animator.cancel()
                // A 1 ms duration makes the reset to zero effectively immediate.
                mDuration = 1
                setProgress(0f)
                startListener?.start(false)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        cornerRadius = size / 2f
        center = cornerRadius

        backgroundHalfSize = size / 3f / 2
        // Arc bounds inset by the padding on all sides, e.g. width 300 with 18 px padding gives 18
        // to 282.
        progressRect[progressPadding, progressPadding, (width - progressPadding).toFloat()] =
            (width - progressPadding).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // 圆
        canvas.drawCircle(center, center, cornerRadius, colorPaint)

        // 正方形
        canvas.drawRect(
            center - backgroundHalfSize,
            center - backgroundHalfSize,
            cornerRadius + backgroundHalfSize,
            cornerRadius + backgroundHalfSize, backgroundPaint
        )

        // 弧形
        sweepAngle = mProgress / maxValue * 360f
        canvas.drawArc(progressRect, 270f, sweepAngle, false, progressPaint)
    }

    /**
     * Defaults apply when attributes are absent: white square, red circle, white arc.
     */
    fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.SportEndProgress
        )
        antiAlias = typedArray.getBoolean(R.styleable.SportEndProgress_isAntiAlias, true)
        backgroundColor = typedArray.getColor(R.styleable.SportEndProgress_backColor, Color.WHITE)
        progressBgColor = typedArray.getColor(R.styleable.SportEndProgress_colorBackColor, Color.RED)
        progressColor = typedArray.getColor(R.styleable.SportEndProgress_progressColor, Color.WHITE)
        typedArray.recycle()
    }

    init {
        cornerRadius = dpToPx(60)
        backgroundHalfSize = dpToPx(60)
        strokeWidth = dpToPx(4)
        progressPadding = dpToPx(6)
        antiAlias = true
        backgroundColor = 0
        progressBgColor = 0
        progressColor = 0
        mProgress = 0f
        startListener = null
        mDuration = 2000
        // Attributes must be read before the paints below take their colours; the zeroed colours
        // above are overwritten here.
        initAttributes(context, attrs)
        backgroundPaint.isAntiAlias = antiAlias
        backgroundPaint.color = backgroundColor

        colorPaint.isAntiAlias = antiAlias
        colorPaint.color = progressBgColor

        progressPaint.isAntiAlias = antiAlias
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        // Empty placeholder so the non-null animator exists before the first setProgress call.
        animator = ValueAnimator()
    }

    interface OnStartListener {
        fun start(start: Boolean)
    }

    interface OnEndListener {
        fun end()
    }
}
