/*
 * Draws three concentric progress rings as 240-degree arcs open at the bottom, each a faded
 * full-length track under a brighter arc whose length follows its progress. Colors come from XML
 * attributes as a start and end pair per ring. Once the width is known, onMeasure derives the
 * stroke width, the ring gap and a shortened height, onSizeChanged lays out nested bounds and
 * builds rotated sweep gradients, and onDraw renders the six arcs. Callers set progress through
 * the three setters, each of which redraws at once, and may then call animateProgress to grow all
 * rings from empty to those values.
 */
package com.telnevio.smartv3.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatView

/**
 * Progress on each ring is held on a 0 to 100 scale; the three rings share one stroke width and
 * gap, so they differ only in their bounds and paints.
 */
class Goal5ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatView(context, attrs, defStyleAttr) {

    /*color*/
    private var firstColorStart: Int = 0
    /**
     * Each ring's pair gives the two ends of its sweep gradient, and the faded track uses the same
     * pair at reduced alpha; an attribute that is not set stays transparent.
     */
    private var firstColorEnd: Int = 0
    private var secondColorStart: Int = 0
    private var secondColorEnd: Int = 0
    private var thirdColorStart: Int = 0
    private var thirdColorEnd: Int = 0
    /* ------Config------------*/
    private  val sweepRange = 240f
    /**
     * With a 240-degree sweep this is (360 - 240) / 2 + 90 = 150 degrees; since drawArc measures
     * clockwise from three o'clock, arcs run from lower left over the top to 30 degrees at lower
     * right, leaving the 120-degree gap centred at the bottom.
     */
    private  val startAngle = ((360 - sweepRange) / 2f) + 90f
    /**
     * Scratch value rewritten for each ring in onDraw before use, so the initial 50 is never
     * drawn.
     */
    private var currentSweep = 50f
    private var antiAlias  = true

    /**
     * Starting values only: onMeasure replaces both from the measured width before layout uses
     * them.
     */
    private var strokeWidth  = 10.dpToPx()
    private var ringGap      = 4.dpToPx()

    /* ------Paints-------------*/
    private val firstPaint = Paint()

    private val firstFadedPaint = Paint()

    private val secondPaint = Paint()

    private val secondFadedPaint = Paint()

    private val thirdPaint = Paint()

    private val thirdFadedPaint = Paint()

    /* ------Layout-------------*/
    private val firstBounds = RectF()

    private val secondBounds = RectF()

    private val thirdBounds = RectF()

    private val firstMax = 100f
    /**
     * Progress shows 34 of 100 until a setter runs.
     */
    private var firstProgress = 0.34f * firstMax

    private val secondMax = 100f
    private var secondProgress = 0.34f * secondMax

    private val thirdMax = 100f
    private var thirdProgress = 0.34f * thirdMax


    init {
        loadAttributes(context, attrs)
        // paints are configured after the attributes so that antiAlias is taken from them
        firstPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@Goal5ProgressBar.strokeWidth
        }
        firstFadedPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@Goal5ProgressBar.strokeWidth
        }
        secondPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@Goal5ProgressBar.strokeWidth
        }
        secondFadedPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@Goal5ProgressBar.strokeWidth
        }
        thirdPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@Goal5ProgressBar.strokeWidth
        }
        thirdFadedPaint.apply {
            isAntiAlias = antiAlias
            style       = Paint.Style.STROKE
            strokeCap   = Paint.Cap.ROUND
            strokeWidth = this@Goal5ProgressBar.strokeWidth
        }
        applySkin()
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Reads the shared GoalProgressBar styleable: the outer color attributes feed the first
        // ring, the middle ones the second and the inner ones the third.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoalProgressBar)
        antiAlias  = typedArray.getBoolean(R.styleable.GoalProgressBar_isGoalAntiAlias, true)

        firstColorStart = typedArray.getColor(R.styleable.GoalProgressBar_goal_ringColor, Color.TRANSPARENT)
        firstColorEnd = typedArray.getColor(R.styleable.GoalProgressBar_outerEndColor, Color.TRANSPARENT)

        secondColorStart = typedArray.getColor(R.styleable.GoalProgressBar_middleProgressColor, Color.TRANSPARENT)
        secondColorEnd = typedArray.getColor(R.styleable.GoalProgressBar_middleEndColor, Color.TRANSPARENT)

        thirdColorStart = typedArray.getColor(R.styleable.GoalProgressBar_innerProgressColor, Color.TRANSPARENT)
        thirdColorEnd = typedArray.getColor(R.styleable.GoalProgressBar_innerEndColor, Color.TRANSPARENT)

        typedArray.recycle()
    }

    /**
     * Converts dp to pixels through SizeUtils and returns a Float for use with Paint.
     */
    private fun Int.dpToPx(): Float = SizeUtils.dp2px(this.toFloat()).toFloat()

    /**
     * Builds one gradient per paint, centred at (half, half), the centre of the square ring
     * bounds. SweepGradient starts at three o'clock, and the 90-degree rotation moves that to six
     * o'clock, so stops 0.166 and 0.833 land near 150 and 390 (30) degrees, the two ends of each
     * arc: the start color sits where drawing begins and the end color where a full arc ends.
     */
    private fun setProgressColor(half:Float){
        val rotationMatrix = Matrix()
        //90 degree offset
        rotationMatrix.postRotate(90f,half,half)

        val firstSg = SweepGradient(half, half,
            intArrayOf(firstColorStart, firstColorEnd),
            floatArrayOf(0.166f, 0.833f)).apply {
            setLocalMatrix(rotationMatrix)
        }

        firstPaint.shader = firstSg

        // Same stops with both colors faded by withAlpha, for the track.
        val firstSgF = SweepGradient(half, half,
            intArrayOf(firstColorStart.withAlpha(), firstColorEnd.withAlpha()),
            floatArrayOf(0.166f, 0.833f)).apply {
            setLocalMatrix(rotationMatrix)
        }

        firstFadedPaint.shader = firstSgF

        val secondSg = SweepGradient(half, half,
            intArrayOf(secondColorStart, secondColorEnd),
            floatArrayOf(0.166f, 0.833f)).apply {
            setLocalMatrix(rotationMatrix)
        }

        secondPaint.shader = secondSg

        val secondSgF = SweepGradient(half, half,
            intArrayOf(secondColorStart.withAlpha(), secondColorEnd.withAlpha()),
            floatArrayOf(0.166f, 0.833f)).apply {
            setLocalMatrix(rotationMatrix)
        }

        secondFadedPaint.shader = secondSgF

        val thirdSg = SweepGradient(half, half,
            intArrayOf(thirdColorStart, thirdColorEnd),
            floatArrayOf(0.166f, 0.833f)).apply {
            setLocalMatrix(rotationMatrix)
        }

        thirdPaint.shader = thirdSg

        val thirdSgF = SweepGradient(half, half,
            intArrayOf(thirdColorStart.withAlpha(), thirdColorEnd.withAlpha()),
            floatArrayOf(0.166f, 0.833f)).apply {
            setLocalMatrix(rotationMatrix)
        }

        thirdFadedPaint.shader = thirdSgF
    }

    fun setFirstProgress(sportData: Int, targetSportData: Int){
        // Percentage of the target, with a zero target replaced by 10000: 3000 of 6000 gives 50,
        // and 2500 with target 0 gives 25. Results above 100 are cut to 100.
        val p = (sportData/ (if(targetSportData == 0)10000  else targetSportData).toFloat())*100
        this.firstProgress = if (p > firstMax) firstMax else p
        invalidate()
    }

    fun setSecondProgress(sportData: Int, targetSportData: Int){
        val p = (sportData/ (if(targetSportData == 0)10000  else targetSportData).toFloat())*100
        this.secondProgress = if (p > secondMax) secondMax else p
        invalidate()
    }

    fun setThirdProgress(sportData: Int, targetSportData: Int){
        val p = (sportData/ (if(targetSportData == 0)10000  else targetSportData).toFloat())*100
        this.thirdProgress = if (p > thirdMax) thirdMax else p
        invalidate()
    }

    /**
     * Snapshots the current progress values, then scales all three from 0 up to them over 1000 ms,
     * redrawing on each frame, so call it after the setters. A setter call made while it runs is
     * overwritten on the next frame, because each frame writes snapshot times fraction.
     */
    fun animateProgress(){
        val oldProgress = firstProgress
        val oldSecondProgress = secondProgress
        val oldThirdProgress = thirdProgress

        val valueAnimator = ValueAnimator.ofFloat(0f,1f).apply {
            duration = 1000
            addUpdateListener {
                val newProgress = it.animatedValue as Float

                firstProgress = (oldProgress * newProgress)
                secondProgress = (oldSecondProgress * newProgress)
                thirdProgress = (oldThirdProgress * newProgress)

                invalidate()
            }
        }

        valueAnimator.start()
    }

    /**
     * Scales only the alpha channel: with the default 0.3, an opaque 255 becomes 76, while red,
     * green and blue are kept.
     */
    fun Int.withAlpha(factor:Float = 0.3f):Int{
        val r = Color.red(this)
        val g = Color.green(this)
        val b = Color.blue(this)
        val a = (Color.alpha(this) * factor).toInt()
        return Color.argb(a, r,g,b)
    }

    //SkinCompatView
    override fun applySkin() {
        // Lets the skin library apply its changes, then forces a redraw so the rings repaint.
        super.applySkin()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        /*first progress setup*/
        //first progress track
        canvas.drawArc(firstBounds, startAngle, sweepRange, false, firstFadedPaint)
        //first progress ring
        currentSweep = (firstProgress/ firstMax) * sweepRange
        // Sweep is the progress share of 240 degrees: progress 50 gives 120 degrees, so the arc
        // ends at the top centre (150 + 120 = 270).
        canvas.drawArc(firstBounds, startAngle, currentSweep, false, firstPaint)

        /*Second progress setup*/
        //second progress track
        canvas.drawArc(secondBounds, startAngle, sweepRange, false, secondFadedPaint)
        //second progress ring
        currentSweep = (secondProgress/ secondMax) * sweepRange
        canvas.drawArc(secondBounds, startAngle, currentSweep, false, secondPaint)

        /*third progress setup*/
        //third progress track
        canvas.drawArc(thirdBounds, startAngle, sweepRange, false, thirdFadedPaint)
        //third progress ring
        currentSweep = (thirdProgress/ thirdMax) * sweepRange
        canvas.drawArc(thirdBounds, startAngle, currentSweep, false, thirdPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth.toFloat()
        // Stroke is width / 9.6 and the gap is 0.4 of that. The height adds the stroke, two thirds
        // of the width and 15 px, so 960 px wide gives stroke 100, gap 40 and height 755, less
        // than the width since no arc crosses the bottom of the circle.
        strokeWidth = width / 9.6f
        setMeasuredDimension(width.toInt(), (strokeWidth+(width * sweepRange/360)+15).toInt())
        ringGap = (strokeWidth * 0.4f)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half a stroke of padding keeps the outer stroke inside the view edge.
        val pad = strokeWidth /2

        firstPaint.strokeWidth = strokeWidth
        firstFadedPaint.strokeWidth = strokeWidth

        secondPaint.strokeWidth = strokeWidth
        secondFadedPaint.strokeWidth = strokeWidth

        thirdPaint.strokeWidth = strokeWidth
        thirdFadedPaint.strokeWidth = strokeWidth

        //setup size
        val size = w.toFloat()

        // Bounds are squares sized from the width alone, and each inner ring is inset by one
        // stroke plus the gap on every side. With width 960, stroke 100 and gap 40, the first runs
        // 50 to 910, the second 190 to 770 and the third 330 to 630.
        firstBounds.set(pad, pad, size - pad, size - pad)
        secondBounds.set(firstBounds.left + strokeWidth + ringGap, firstBounds.top + strokeWidth + ringGap,
             firstBounds.right - strokeWidth - ringGap, firstBounds.bottom - strokeWidth - ringGap)
        thirdBounds.set(secondBounds.left + strokeWidth + ringGap, secondBounds.top + strokeWidth + ringGap,
            secondBounds.right - strokeWidth - ringGap, secondBounds.bottom - strokeWidth - ringGap)

        // Gradients are rebuilt here because their centre depends on the width.
        setProgressColor(w/2f)
        applySkin()
    }

}
