/*
 * Draws three nested half rings, each a 180° track with a progress arc over it. Each starts at the
 * top and sweeps clockwise down the right side, with an icon at the top of each ring. Colours come
 * from styled attributes in init, and setProgress1, setProgress2 and setProgress3 store
 * percentages that onDraw turns into sweep angles. onMeasure derives strokeWidth from the height
 * and narrows the width. onSizeChanged then gives that width to all six paints, lays out the three
 * nested rectangles and sizes the icons, and applySkin rescales the icon bitmaps to that size.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R

import kotlin.math.abs

import skin.support.widget.SkinCompatView

class Goal2ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatView(context, attrs, defStyleAttr) {

    /**
     * Icons that applySkin rebuilds at the current iconSize; onDraw skips any that are null.
     */
    var stepBitmap: Bitmap? = null
    var disBitmap: Bitmap? = null
    var kcalBitmap: Bitmap? = null

    var primaryColor = 0
    var secondaryColor = 0
    var tertiaryColor = 0
    var quaternaryColor = 0
    var trackColor = 0
    private var ringColor = 0

    /**
     * Percentages from 0 to 100. The starting value of 1 shows a short arc before any progress is
     * set.
     */
    var value1: Float = 1f
    private val maxValue1 = 100f
    var value2: Float = 1f
    private val maxValue2 = 100f
    var value3: Float = 1f
    private val maxValue3 = 100f

    // Define the properties for the progress bar
    var sweepAngle = 50f
    /**
     * Read from a dimension attribute; drawIcon only checks whether it is positive.
     */
    private var rotationAngle = 0f

    /**
     * Starting width for the paints in init. onMeasure replaces it based on the height, and
     * onSizeChanged passes the new width to the paints.
     */
    var strokeWidth :Float = dpToPx(10)
    /**
     * Space between neighbouring rings, in pixels.
     */
    var gap = dpToPx(4)

    private val primaryPaint = Paint()
    private val trackPaint = Paint()

    private val secondaryPaint = Paint()
    private val tertiaryPaint = Paint()

    private val ringPaint = Paint()
    private val quaternaryPaint = Paint()

    private var antiAlias = true

    private val outerRect = RectF()
    private val middleRect = RectF()
    private val innerRect = RectF()

    /**
     * Starts at 20 dp so that the applySkin call in init produces icons before layout;
     * onSizeChanged resets it later.
     */
    private var iconSize= SizeUtils.dp2px(20f)

    private val bitmapPaint = Paint()

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.GoalProgressBar
        )

        // Attributes missing from the layout fall back to true for anti-aliasing and to 0, which
        // is fully transparent, for the colours.
        antiAlias = typedArray.getBoolean(R.styleable.GoalProgressBar_isGoalAntiAlias, true)
        primaryColor = typedArray.getColor(R.styleable.GoalProgressBar_goal_ringColor, 0)
        trackColor = typedArray.getColor(R.styleable.GoalProgressBar_goal_trackColor, 0)
        secondaryColor = typedArray.getColor(R.styleable.GoalProgressBar_middleProgressColor, 0)
        tertiaryColor = typedArray.getColor(R.styleable.GoalProgressBar_middleTrackColor, 0)

        ringColor = typedArray.getColor(R.styleable.GoalProgressBar_innerProgressColor, 0)
        quaternaryColor = typedArray.getColor(R.styleable.GoalProgressBar_innerTrackColor, 0)
        rotationAngle = typedArray.getDimension(R.styleable.GoalProgressBar_goalSweepAngle, 0f)

        typedArray.recycle()

        primaryPaint.isAntiAlias = antiAlias
        primaryPaint.style = Paint.Style.STROKE
        primaryPaint.strokeCap = Paint.Cap.ROUND
        primaryPaint.strokeWidth = strokeWidth
        primaryPaint.color = primaryColor

        trackPaint.isAntiAlias = antiAlias
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.strokeWidth = strokeWidth
        trackPaint.color = trackColor

        secondaryPaint.isAntiAlias = antiAlias
        secondaryPaint.style = Paint.Style.STROKE
        secondaryPaint.strokeCap = Paint.Cap.ROUND
        secondaryPaint.strokeWidth = strokeWidth
        secondaryPaint.color = secondaryColor

        tertiaryPaint.isAntiAlias = antiAlias
        tertiaryPaint.style = Paint.Style.STROKE
        tertiaryPaint.strokeCap = Paint.Cap.ROUND
        tertiaryPaint.strokeWidth = strokeWidth
        tertiaryPaint.color = tertiaryColor

        ringPaint.isAntiAlias = antiAlias
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeCap = Paint.Cap.ROUND
        ringPaint.strokeWidth = strokeWidth
        ringPaint.color = ringColor

        quaternaryPaint.isAntiAlias = antiAlias
        quaternaryPaint.style = Paint.Style.STROKE
        quaternaryPaint.strokeCap = Paint.Cap.ROUND
        quaternaryPaint.strokeWidth = strokeWidth
        quaternaryPaint.color = quaternaryColor
        // Builds the icon bitmaps at the starting iconSize.
        applySkin()
    }

    private fun dpToPx(dp: Int) : Float{
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    /**
     * 显示并旋转 90°
     */
    fun drawIcon(canvas: Canvas, bitmap: Bitmap, top: Float, left: Float) {
        // A positive rotationAngle turns the bitmap 90° before it is drawn. The pivot passed to
        // rotate is the bitmap's centre plus left and top.
        if (rotationAngle > 0) {
            canvas.drawBitmap(
                ImageUtils.rotate(
                    bitmap, 90, bitmap.width / 2 + left,
                    bitmap.height / 2 + top
                ), left, top, bitmapPaint
            )
        } else {
            canvas.drawBitmap(
                bitmap,
                left,
                top,
                bitmapPaint
            )
        }
    }

    fun setProgress1(value: Int, max: Int) {
        // A max of 0 is treated as 10000 to avoid dividing by zero. For example, value 2500 with
        // max 10000 gives 25, drawn as a 45° sweep. Results above 100 are clamped, and a result of
        // exactly 0 leaves the previous value in place.
        val maxData = if (max == 0) 10000 else max
        var realValue = ((value.toFloat() / maxData.toFloat()) * 100)
        if (realValue > maxValue1) {
            realValue = maxValue1
        }
        if (realValue != 0F) {
            this.value1 = realValue
        }
        invalidate()
    }

    /**
     * Same conversion as setProgress1, stored in value3 for the inner ring drawn with ringPaint.
     */
    fun setProgress3(value: Int, max: Int) {
        val maxData = if (max == 0) 10000 else max
        var realValue = ((value.toFloat() / maxData.toFloat()) * 100)
        if (realValue > maxValue3) {
            realValue = maxValue3
        }
        if (realValue != 0F) {
            this.value3 = realValue
        }
        invalidate()
    }

    /**
     * Same conversion as setProgress1, stored in value2 for the middle ring.
     */
    fun setProgress2(value: Int, max: Int) {
        val maxData = if (max == 0) 10000 else max
        var realValue = ((value.toFloat() / maxData.toFloat()) * 100)
        if (realValue > maxValue2) {
            realValue = maxValue2
        }
        if (realValue != 0F) {
            this.value2 = realValue
        }
        invalidate()
    }

    override fun applySkin() {
        super.applySkin()
        invalidate()
        // createScaledBitmap needs a positive size, so icons are rebuilt only once iconSize is
        // above 0. The step icon is made 1 dp larger than the other two.
        if (iconSize > 0) {
            stepBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_gpb_step),
                iconSize + SizeUtils.dp2px(1f),
                iconSize + SizeUtils.dp2px(1f),
                true
            )

            disBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_gpb_dis),
                iconSize,
                iconSize,
                true
            )

            kcalBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_gpb_kcal),
                iconSize,
                iconSize,
                true
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // 底色
        canvas.drawArc(outerRect, 270f, 180f, false, trackPaint)
        // 内容
        sweepAngle = value1 / maxValue1 * 180f
        // sweepAngle is reused for each ring as value / 100 × 180, so 50 percent fills a quarter
        // turn of 90°.
        canvas.drawArc(outerRect, 270f, sweepAngle, false, primaryPaint)
        //第二圈
        canvas.drawArc(middleRect, 270f, 180f, false, tertiaryPaint)
        sweepAngle = value2 / maxValue2 * 180f
        canvas.drawArc(middleRect, 270f, sweepAngle, false, secondaryPaint)
        //第三圈
        canvas.drawArc(innerRect, 270f, 180f, false, quaternaryPaint)
        sweepAngle = value3 / maxValue3 * 180f
        canvas.drawArc(innerRect, 270f, sweepAngle, false, ringPaint)

        // rect.top is the centre line of the top stroke, so subtracting half the bitmap height
        // centres the icon on the ring's top.
        stepBitmap?.let {
            drawIcon(
                canvas,
                it,
                outerRect.top - it.height / 2,
                (outerRect.width() / 2 - abs(outerRect.left)) - it.width / 2
            )
        }

        // When the rect's left is negative, width / 2 − |left| equals the rect's centre x.
        // Subtracting half the bitmap width centres the icon on the ring's vertical axis.
        disBitmap?.let {
            drawIcon(
                canvas,
                it,
                middleRect.top - it.height / 2,
                (middleRect.width() / 2 - abs(middleRect.left)) - it.width / 2
            )
        }

        kcalBitmap?.let {
            drawIcon(
                canvas,
                it,
                innerRect.top - it.height / 2,
                (innerRect.width() / 2 - abs(innerRect.left)) - it.width / 2
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Four gaps and eight stroke widths share the height. For example, height 400 with gap 12
        // gives strokeWidth 44.
        strokeWidth = (height.toFloat() - gap * 4) / 8
        // 根据圆弧道宽度和圆弧之间的间隙设置宽度
        val neededWidth = ((height + strokeWidth) / 2).toInt()
        // With height 400 and stroke 44, the width is (400 + 44) / 2 = 222. This keeps the right
        // half of the rings plus half a stroke to the left of their centre, where the round ends
        // of the arcs are drawn.
        setMeasuredDimension(neededWidth, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val halfStrokeWidth = strokeWidth / 2
        // 外圈
        primaryPaint.strokeWidth = strokeWidth
        // All six paints take the width from onMeasure, which was not yet known when init set
        // them.
        trackPaint.strokeWidth = strokeWidth
        // 中圈
        secondaryPaint.strokeWidth = strokeWidth
        tertiaryPaint.strokeWidth = strokeWidth
        // 内圈
        ringPaint.strokeWidth = strokeWidth
        quaternaryPaint.strokeWidth = strokeWidth


        // RectF
        outerRect.set(
            w - h + halfStrokeWidth,
            halfStrokeWidth.toFloat(),
            w - halfStrokeWidth.toFloat(),
            h - halfStrokeWidth.toFloat()
        )
        // With w 222, h 400 and stroke 44, outerRect spans x −156 to 200 and is centred at x 22.
        // Each smaller rect is inset by one stroke plus one gap on every side, so middleRect's
        // left is −100.
        middleRect.set(
            outerRect.left + strokeWidth + gap,
            outerRect.top + strokeWidth + gap,
            outerRect.right - strokeWidth - gap,
            outerRect.bottom - strokeWidth - gap
        )
        innerRect.set(
            middleRect.left + strokeWidth + gap,
            middleRect.top + strokeWidth + gap,
            middleRect.right - strokeWidth - gap,
            middleRect.bottom - strokeWidth - gap
        )

        // Icons are 60 percent of the stroke width, for example 26 pixels for a 44-pixel stroke,
        // and applySkin then rebuilds them at that size.
        iconSize = (strokeWidth * 0.6).toInt()
        applySkin()
    }
}
