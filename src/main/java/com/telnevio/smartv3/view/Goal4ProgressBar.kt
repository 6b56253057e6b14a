/*
 * Draws three concentric full-circle rings like Goal3ProgressBar, but every arc starts at 12
 * o'clock and sweeps up to 360 degrees, and a scaled icon is drawn on the top of each ring.
 * onMeasure derives the stroke width from the height and widens the view by one stroke.
 * onSizeChanged then applies that width to the paints, places the ring squares against the right
 * edge and sets the icon size, after which applySkin reloads the three icons at that size. The
 * setters store capped percentages, and onDraw converts them into sweeps.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatView

//rounded
class Goal4ProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : SkinCompatView(context, attrs, defStyleAttr){

    private var antiAlias: Boolean = true
    private var color1: Int = 0
    private var trackColor1: Int = 0
    private var color2: Int = 0
    private var trackColor2: Int = 0
    private var color3: Int = 0
    private var trackColor3: Int = 0
    private var strokeWidth: Float = 0.toFloat()
    private var ringGap: Float = 0.toFloat()

    private lateinit var progressPaint1: Paint
    private lateinit var trackPaint1: Paint
    private lateinit var progressPaint2: Paint
    private lateinit var trackPaint2: Paint
    private lateinit var progressPaint3: Paint
    private lateinit var trackPaint3: Paint

    private lateinit var outerRect: RectF
    private lateinit var middleRect: RectF
    private lateinit var innerRect: RectF

    private val max1: Float = 100f
    private var progress1: Float = 0f

    private val max2: Float = 100f
    private var progress2: Float = 0f

    private val max3: Float = 100f
    private var progress3: Float = 0f

    /**
     * Last width passed to onSizeChanged; onDraw uses half of it as the left edge of every icon.
     */
    var viewWidth: Int = 0

    /**
     * Scratch sweep that onDraw recomputes for each ring.
     */
    private var sweepAngle: Float = 50f
    private var outerBitmap: Bitmap? = null
    private var innerBitmap: Bitmap? = null
    private var middleBitmap: Bitmap? = null
    /**
     * Side of the square icons in pixels; it starts at 50dp and becomes 90% of the stroke width
     * once onSizeChanged runs.
     */
    private var iconSize = SizeUtils.dp2px(50f)
    private lateinit var bitmapPaint: Paint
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
        this.bitmapPaint = Paint()
        // Must run before the paints are configured, because their colors and anti-alias flag copy
        // the fields it fills.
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
        // Unlike Goal3ProgressBar, no start angle or sweep is read here; onDraw fixes them at 270
        // and 360.
        typedArray.recycle()
    }

    private fun dpToPx(dp: Int): Float {
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    fun setProgress2(current: Int, total: Int) {
        // Computed as in the other setters: a result of 0 empties the ring. A total of 0 divides
        // by 10000.
        var pro = current / (if (total == 0) 10000 else total).toFloat() * 100
        // Only the upper bound is clamped; e.g. 12000 of 10000 gives 120, which is stored as 100.
        if (pro > max2)
            pro = max2
        progress2 = pro
        invalidate()
    }

    fun setProgress1(current: Int, total: Int) {
        // Same formula, capped at max1.
        var pro = current / (if (total == 0) 10000 else total).toFloat() * 100
        if (pro > max1)
            pro = max1
        progress1 = pro
        invalidate()
    }

    fun setProgress3(current: Int, total: Int) {
        // Same formula, capped at max3.
        var pro = current / (if (total == 0) 10000 else total).toFloat() * 100
        if (pro > max3)
            pro = max3
        progress3 = pro
        invalidate()
    }

    override fun applySkin() {
        super.applySkin()
        invalidate()

        // Each call decodes and scales all three icons afresh at the current iconSize. The check
        // skips this when the size is 0, e.g. when a stroke under about 1.1 px truncates to 0
        // after multiplying by 0.9.
        val w = iconSize
        if (w > 0) {
            outerBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_gpb_step)
            // Precondition: the drawable must decode to a bitmap, otherwise the !! throws.
            outerBitmap = Bitmap.createScaledBitmap(outerBitmap!!, w, w, true)
            innerBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_gpb_dis)
            innerBitmap = Bitmap.createScaledBitmap(innerBitmap!!, w, w, true)
            middleBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_gpb_kcal)
            middleBitmap = Bitmap.createScaledBitmap(middleBitmap!!, w, w, true)
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // On the canvas, 270 degrees is 12 o'clock and arcs run clockwise; progress 50 gives a
        // 180-degree sweep that ends at 6 o'clock.
        canvas.drawArc(outerRect, 270f, 360f, false, this.trackPaint1)
        sweepAngle = progress1 / max1 * 360
        canvas.drawArc(outerRect, 270f, sweepAngle, false, this.progressPaint1)
        canvas.drawArc(middleRect,270f, 360f, false, this.trackPaint2)
        sweepAngle = progress2 / max2 * 360
        canvas.drawArc(middleRect,270f, sweepAngle, false, this.progressPaint2)
        canvas.drawArc(innerRect,270f, 360f, false, this.trackPaint3)
        sweepAngle = progress3 / max3 * 360
        canvas.drawArc(innerRect,270f, sweepAngle, false, this.progressPaint3)

        if (outerBitmap != null) {
            // Centres the icon vertically on the top of the ring's stroke centre line; the Int
            // division halves the height, so a 27 px icon rises 13 px above it.
            val top = outerRect.top - outerBitmap!!.height / 2

            // The view is h plus one stroke wide, so half its width lies half a stroke left of the
            // rings' axis, and an icon 0.9 strokes wide then centres 0.05 stroke left of that
            // axis. E.g. width 331 puts the left edge at 165.5, against an axis at 181.
            canvas.drawBitmap(outerBitmap!!, viewWidth / 2f, top, bitmapPaint)

        }

        if (middleBitmap != null) {
            val top = middleRect.top - middleBitmap!!.height / 2

            canvas.drawBitmap(middleBitmap!!, viewWidth / 2f, top, bitmapPaint)

        }

        if (innerBitmap != null) {
            val top = innerRect.top - innerBitmap!!.height / 2

            canvas.drawBitmap(innerBitmap!!, viewWidth / 2f, top, bitmapPaint)

        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)


        // Eight stroke widths plus four gaps fill the height, where Goal3ProgressBar uses seven,
        // which leaves a hole two strokes wide; e.g. height 300 and gap 12 give 31.5.
        strokeWidth = (heightSize.toFloat() - ringGap * 4) / 8
        // The measured width is the height plus one stroke, e.g. 331 for the numbers above, which
        // leaves room to the left of the rings.
        setMeasuredDimension((heightSize.toFloat() + strokeWidth).toInt(), heightSize)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Relies on strokeWidth having been set by onMeasure, which the framework runs before the
        // new size is reported here.
        viewWidth = w
        val strokeW = strokeWidth / 2

        progressPaint1.strokeWidth = strokeWidth
        trackPaint1.strokeWidth = strokeWidth
        progressPaint2.strokeWidth = strokeWidth
        trackPaint2.strokeWidth = strokeWidth
        progressPaint3.strokeWidth = strokeWidth
        trackPaint3.strokeWidth = strokeWidth

        // The rings fill a square of side h at the right edge; with w 331, h 300 and stroke 31.5,
        // the outer rectangle spans x 46.75 to 315.25, and each inner rectangle shrinks by a
        // stroke plus a gap on every side.
        outerRect.set(w - h + strokeW, strokeW, w - strokeW, h - strokeW)
        middleRect.set(outerRect.left + strokeWidth + ringGap, outerRect.top + strokeWidth + ringGap,
                outerRect.right - strokeWidth - ringGap, outerRect.bottom - strokeWidth - ringGap)
        innerRect.set(middleRect.left + strokeWidth + ringGap, middleRect.top + strokeWidth + ringGap,
                middleRect.right - strokeWidth - ringGap, middleRect.bottom - strokeWidth - ringGap)
        // Icons are 90% of a stroke, e.g. 28 px for a 31.5 px stroke; the applySkin call below
        // rescales them to this size.
        iconSize = (strokeWidth * 0.9).toInt()
        applySkin()
    }

}
