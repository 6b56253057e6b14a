/*
 * Draws three concentric half rings on the left side of a square whose side is the view height,
 * each a solid track arc under a progress arc with the same bounds. Colors for all six paints come
 * from XML attributes in init. onSizeChanged derives the stroke width from the height and nests
 * the bounds, and onDraw draws the track and then the progress for each ring. The three setters
 * turn raw values and targets into percentages and redraw.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatView

class GoalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatView(context, attrs, defStyleAttr) {

    /*color*/
    private var outerProgressColor: Int = 0
    /**
     * Track colors and progress colors are separate attributes; one that is not set stays
     * transparent, so its arc is not visible.
     */
    private var outerTrackColor: Int = 0

    private var middleProgressColor: Int = 0
    private var middleTrackColor: Int = 0

    private var innerProgressColor: Int = 0
    private var innerTrackColor: Int = 0
    /* ------Config------------*/
    private var sweepAngle = 50f
    private var antiAlias  = true

    /**
     * strokeWidth is recomputed from the height in onSizeChanged, while ringGap keeps its 4 dp
     * value in pixels.
     */
    private var strokeWidth  = 10.dpToPx()
    private var ringGap      = 4.dpToPx()

    /* ------Paints-------------*/
    private val outerProgressPaint = Paint()

    private val outerTrackPaint = Paint()

    private val middleProgressPaint = Paint()

    private val middleTrackPaint = Paint()

    private val innerProgressPaint = Paint()

    private val innerTrackPaint = Paint()



    /* ------Layout-------------*/
    private val outerBounds = RectF()

    private val middleBounds = RectF()

    private val innerBounds = RectF()

    private val outerMax = 100f
    private var outerProgress = 0.34f * outerMax

    private val middleMax = 100f
    private var middleProgress = 0.34f * middleMax

    private val innerMax = 100f
    private var innerProgress = 0.34f * innerMax


    init {
        loadAttributes(context, attrs)
        // paints are configured after the attributes so that antiAlias and colors are taken from them
        outerProgressPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@GoalProgressBar.strokeWidth
            color       = this@GoalProgressBar.outerProgressColor
        }
        outerTrackPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@GoalProgressBar.strokeWidth
            color       = this@GoalProgressBar.outerTrackColor
        }
        middleProgressPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@GoalProgressBar.strokeWidth
            color       = this@GoalProgressBar.middleProgressColor
        }
        middleTrackPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@GoalProgressBar.strokeWidth
            color       = this@GoalProgressBar.middleTrackColor
        }
        innerProgressPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@GoalProgressBar.strokeWidth
            color       = this@GoalProgressBar.innerProgressColor
        }
        innerTrackPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@GoalProgressBar.strokeWidth
            color       = this@GoalProgressBar.innerTrackColor
        }
        applySkin()
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Reads the same GoalProgressBar styleable as Goal5ProgressBar, but uses the track
        // attributes where that view uses gradient end colors.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoalProgressBar)
        antiAlias  = typedArray.getBoolean(R.styleable.GoalProgressBar_isGoalAntiAlias, true)

        outerProgressColor = typedArray.getColor(R.styleable.GoalProgressBar_goal_ringColor, Color.TRANSPARENT)
        outerTrackColor = typedArray.getColor(R.styleable.GoalProgressBar_goal_trackColor, Color.TRANSPARENT)
        middleProgressColor = typedArray.getColor(R.styleable.GoalProgressBar_middleProgressColor, Color.TRANSPARENT)
        middleTrackColor = typedArray.getColor(R.styleable.GoalProgressBar_middleTrackColor, Color.TRANSPARENT)
        innerProgressColor = typedArray.getColor(R.styleable.GoalProgressBar_innerProgressColor, Color.TRANSPARENT)
        innerTrackColor = typedArray.getColor(R.styleable.GoalProgressBar_innerTrackColor, Color.TRANSPARENT)

        typedArray.recycle()
    }

    private fun Int.dpToPx(): Float = SizeUtils.dp2px(this.toFloat()).toFloat()

    fun setOuterProgress(sportData: Int, targetSportData: Int){
        // Share of the target times 100, with a zero target treated as 10000 and results over 100
        // cut to 100: 4000 of 8000 gives 50.
        val p = (sportData/ (if(targetSportData == 0)10000  else targetSportData).toFloat())*100
        this.outerProgress = if (p > outerMax) outerMax else p
        invalidate()
    }

    fun setMiddleProgress(sportData: Int, targetSportData: Int){
        val p = (sportData/ (if(targetSportData == 0)10000  else targetSportData).toFloat())*100
        this.middleProgress = if (p > middleMax) middleMax else p
        invalidate()
    }

    fun setInnerProgress(sportData: Int, targetSportData: Int){
        val p = (sportData/ (if(targetSportData == 0)10000  else targetSportData).toFloat())*100
        this.innerProgress = if (p > innerMax) innerMax else p
        invalidate()
    }
    //SkinCompatView
    override fun applySkin() {
        // Lets the skin library apply its changes, then forces a redraw.
        super.applySkin()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        /*outer progress setup*/
        canvas.drawArc(outerBounds, 90f, 180f, false, outerTrackPaint)
        // Angles run clockwise from three o'clock, so each arc starts at six o'clock (90) and a
        // full track ends at twelve (270), covering the left half; progress 25 gives 45 degrees.
        sweepAngle = (outerProgress/ outerMax) * 180f
        canvas.drawArc(outerBounds, 90f, sweepAngle, false, outerProgressPaint)

        /*Middle progress setup*/
        canvas.drawArc(middleBounds, 90f, 180f, false, middleTrackPaint)
        sweepAngle = (middleProgress/ middleMax) * 180f
        canvas.drawArc(middleBounds, 90f, sweepAngle, false, middleProgressPaint)

        /*Inner progress setup*/
        canvas.drawArc(innerBounds, 90f, 180f, false, innerTrackPaint)
        sweepAngle = (innerProgress/ innerMax) * 180f
        canvas.drawArc(innerBounds, 90f, sweepAngle, false, innerProgressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout follows the height only; the width is not read.
        val size = h
        // The height is split into seven strokes and four gaps, which leaves the inner ring's
        // bounds two strokes wide. With height 382 and an 8 px gap, the stroke is 50, and the
        // outer bounds run 25 to 357, the middle 83 to 299 and the inner 141 to 241, a span of
        // 100.
        strokeWidth = ((size.toFloat() - 4*ringGap)/7)
        // Half a stroke of padding keeps the outer stroke inside the top and left edges.
        val pad = strokeWidth /2

        // The paints were created with a 10 dp stroke, and the derived width replaces it on every
        // size change.
        outerProgressPaint.strokeWidth = strokeWidth
        outerTrackPaint.strokeWidth = strokeWidth
        middleProgressPaint.strokeWidth = strokeWidth
        middleTrackPaint.strokeWidth = strokeWidth
        innerProgressPaint.strokeWidth = strokeWidth
        innerTrackPaint.strokeWidth = strokeWidth
        //setup size
        outerBounds.set(pad, pad, size - pad, size - pad)
        // Each inner ring is inset by one stroke plus the gap on every side, which leaves ringGap
        // pixels between neighbouring strokes.
        middleBounds.set(outerBounds.left + strokeWidth + ringGap, outerBounds.top + strokeWidth + ringGap,
             outerBounds.right - strokeWidth - ringGap, outerBounds.bottom - strokeWidth - ringGap)
        innerBounds.set(middleBounds.left + strokeWidth + ringGap, middleBounds.top + strokeWidth + ringGap,
            middleBounds.right - strokeWidth - ringGap, middleBounds.bottom - strokeWidth - ringGap)

        // applySkin then invalidates, so the new geometry is drawn.
        applySkin()
    }

}
