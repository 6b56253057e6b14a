/*
 * Draws three concentric rings, each as a full-length track arc with a progress arc on top, and
 * all arcs share one start angle and sweep. Colors, anti-aliasing, start angle and sweep are read
 * from the GoalProgressBar attributes once, in the constructor. onSizeChanged then sets every
 * stroke width and nests the three bounding squares, using only the view's height. Each
 * setProgress call stores a percentage and invalidates, and onDraw turns each percentage into a
 * sweep. A skin change repaints through applySkin.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatView

//rounded
class Goal3ProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : SkinCompatView(context, attrs, defStyleAttr){

    private var antiAlias: Boolean = true
    /**
     * Angle in degrees where every arc starts; canvas angles run clockwise from the 3 o'clock
     * position.
     */
    private var startAngle: Float = 0.toFloat()
    private var color1: Int = 0
    private var trackColor1: Int = 0
    private var color2: Int = 0
    private var trackColor2: Int = 0
    private var color3: Int = 0
    private var trackColor3: Int = 0
    /**
     * Starts at 10dp for the paints built in init, and onSizeChanged replaces it with a value
     * derived from the height.
     */
    private var strokeWidth: Float = 0.toFloat()
    /**
     * Radial space between neighbouring rings; it feeds the stroke-width formula in onSizeChanged.
     */
    private var ringGap: Float = 0.toFloat()

    private lateinit var progressPaint1: Paint
    private lateinit var trackPaint1: Paint
    private lateinit var progressPaint2: Paint
    private lateinit var trackPaint2: Paint
    private lateinit var progressPaint3: Paint
    private lateinit var trackPaint3: Paint

    /**
     * Bounding squares for the arcs, which stay at zero size until onSizeChanged fills them.
     */
    private lateinit var outerRect: RectF
    private lateinit var middleRect: RectF
    private lateinit var innerRect: RectF

    private val max1: Float = 100f
    /**
     * Percent of max1; the starting 34 draws 122.4 degrees when sweep is 360.
     */
    private var progress1: Float = 34f

    private val max2: Float = 100f
    private var progress2: Float = 34f

    private val max3: Float = 100f
    private var progress3: Float = 34f

    private var sweep: Float = 360f
    /**
     * Scratch value that onDraw recomputes for each ring; its initializer uses the default sweep
     * of 360, giving 50.
     */
    private var sweepAngle: Float = sweep / 360 *50f

    init {
        this.strokeWidth = dpToPx(10)
        ringGap = dpToPx(4)

        progressPaint1 = Paint()
        trackPaint1 = Paint()
        progressPaint2 = Paint()
        trackPaint2 = Paint()
        progressPaint3 = Paint()
        trackPaint3 = Paint()
        this.outerRect = RectF()
        this.middleRect = RectF()
        this.innerRect = RectF()
        // Attributes must be read before the paints are configured, because the paint colors and
        // anti-alias flag copy the fields this call fills.
        this.readAttributes(context, attrs)
        progressPaint1.isAntiAlias = this.antiAlias
        progressPaint1.style = Paint.Style.STROKE
        progressPaint1.strokeCap = Paint.Cap.ROUND
        progressPaint1.strokeWidth = this.strokeWidth
        progressPaint1.color = this.color1

        trackPaint1.isAntiAlias = this.antiAlias
        trackPaint1.style = Paint.Style.STROKE
        trackPaint1.strokeCap = Paint.Cap.ROUND
        trackPaint1.strokeWidth = this.strokeWidth
        trackPaint1.color = this.trackColor1

        progressPaint2.isAntiAlias = this.antiAlias
        progressPaint2.style = Paint.Style.STROKE
        progressPaint2.strokeCap = Paint.Cap.ROUND
        progressPaint2.strokeWidth = this.strokeWidth
        progressPaint2.color = this.color2

        trackPaint2.isAntiAlias = this.antiAlias
        trackPaint2.style = Paint.Style.STROKE
        trackPaint2.strokeCap = Paint.Cap.ROUND
        trackPaint2.strokeWidth = this.strokeWidth
        trackPaint2.color = this.trackColor2

        progressPaint3.isAntiAlias = this.antiAlias
        progressPaint3.style = Paint.Style.STROKE
        progressPaint3.strokeCap = Paint.Cap.ROUND
        progressPaint3.strokeWidth = this.strokeWidth
        progressPaint3.color = this.color3

        trackPaint3.isAntiAlias = this.antiAlias
        trackPaint3.style = Paint.Style.STROKE
        trackPaint3.strokeCap = Paint.Cap.ROUND
        trackPaint3.strokeWidth = this.strokeWidth
        trackPaint3.color = this.trackColor3

        // Requests the first redraw through the skin hook.
        applySkin()
    }

    /**
     * 读取属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // A missing color falls back to 0, which is fully transparent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoalProgressBar)
        antiAlias = typedArray.getBoolean(R.styleable.GoalProgressBar_isGoalAntiAlias, true)
        color1 = typedArray.getColor(R.styleable.GoalProgressBar_goal_ringColor, 0)
        trackColor1 = typedArray.getColor(R.styleable.GoalProgressBar_goal_trackColor, 0)
        color2 = typedArray.getColor(R.styleable.GoalProgressBar_middleProgressColor, 0)
        trackColor2 = typedArray.getColor(R.styleable.GoalProgressBar_middleTrackColor, 0)
        color3 = typedArray.getColor(R.styleable.GoalProgressBar_innerProgressColor, 0)
        trackColor3 = typedArray.getColor(R.styleable.GoalProgressBar_innerTrackColor, 0)
        startAngle = typedArray.getDimension(R.styleable.GoalProgressBar_goalStartAngle, 0f)
        // Read as a dimension with 360 as the fallback, so a layout without this attribute draws
        // full circles.
        sweep = typedArray.getDimension(R.styleable.GoalProgressBar_goalSweepAngle, 360f)

        typedArray.recycle()
    }

    private fun dpToPx(dp: Int): Float {
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    fun setProgress2(current: Int, total: Int) {
        // Percentage of total, capped only from above; e.g. 3400 of 10000 gives 34, and 12000 of
        // 10000 gives 120, which is stored as 100. A negative current stays negative.
        var pro = current / (if (total == 0) 10000 else total).toFloat() * 100
        if (pro > max2)
            pro = max2
        progress2 = pro
        invalidate()
    }

    fun setProgress1(current: Int, total: Int) {
        // Same formula as setProgress2, capped at max1.
        var pro = current / (if (total == 0) 10000 else total).toFloat() * 100
        if (pro > max1)
            pro = max1
        progress1 = pro
        invalidate()
    }

    fun setProgress3(current: Int, total: Int) {
        // Same formula again, capped at max3.
        var pro = current / (if (total == 0) 10000 else total).toFloat() * 100
        if (pro > max3)
            pro = max3
        progress3 = pro
        invalidate()
    }

    override fun applySkin() {
        super.applySkin()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.drawArc(outerRect, startAngle, sweep, false, this.trackPaint1)
        // The progress sweep is a fraction of the configured sweep: progress 50 with sweep 270
        // gives 135 degrees. Each track is drawn before its progress arc, so the progress paints
        // over it.
        sweepAngle = progress1 / max1 * sweep
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, this.progressPaint1)
        canvas.drawArc(middleRect, startAngle, sweep, false, this.trackPaint2)
        sweepAngle = progress2 / max2 * sweep
        canvas.drawArc(middleRect, startAngle, sweepAngle, false, this.progressPaint2)
        canvas.drawArc(innerRect, startAngle, sweep, false, this.trackPaint3)
        sweepAngle = progress3 / max3 * sweep
        canvas.drawArc(innerRect, startAngle, sweepAngle, false, this.progressPaint3)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Only the height is used, so the rings fill a square of side h anchored at the top-left
        // corner, and any extra width stays empty.
        val viewWidth = h.toFloat()
        // Across the diameter there are six strokes (two per ring) and four gaps, and one more
        // stroke width is left as the inner hole; e.g. h 300 and gap 12 give (300 - 48) / 7 = 36.
        strokeWidth = (viewWidth - ringGap * 4) / 7
        val strokeW = strokeWidth / 2

        progressPaint1.strokeWidth = strokeWidth
        trackPaint1.strokeWidth = strokeWidth
        progressPaint2.strokeWidth = strokeWidth
        trackPaint2.strokeWidth = strokeWidth
        progressPaint3.strokeWidth = strokeWidth
        trackPaint3.strokeWidth = strokeWidth

        // Arc rectangles run through stroke centres, so the outer one is inset by half a stroke;
        // with the numbers above it spans 18 to 282, the middle one 66 to 234 and the inner one
        // 114 to 186.
        outerRect.set(strokeW, strokeW, viewWidth - strokeW, viewWidth - strokeW)
        middleRect.set(outerRect.left + strokeWidth + ringGap, outerRect.top + strokeWidth + ringGap,
                outerRect.right - strokeWidth - ringGap, outerRect.bottom - strokeWidth - ringGap)
        innerRect.set(middleRect.left + strokeWidth + ringGap, middleRect.top + strokeWidth + ringGap,
                middleRect.right - strokeWidth - ringGap, middleRect.bottom - strokeWidth - ringGap)
        // Redraws with the new geometry.
        applySkin()
    }

}
