/*
 * Draws two rings side by side, each with a filled disc behind a track ring and a progress arc
 * starting at the bottom, plus a value and a label centred below it. setSecondProgress drives the
 * left ring and its text, setThirdProgress the right; each stores value, maximum and one-decimal
 * text, then invalidates. onSizeChanged derives both ring rectangles from the width, padding and
 * stroke width, and the disc rectangles copy them. Paint styles and colours are set once in init
 * after the styled attributes are read.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatView

class SportGoalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatView(
    context, attrs, defStyleAttr
) {

    private val ringPaint = Paint()

    private val trackPaint = Paint()

    private val progressPaint = Paint()

    private val sweepPaint = Paint()

    private val backgroundPaint = Paint()

    private val outerPaint = Paint()

    private val valuePaint = Paint()

    // 圆形背景色
    private val fillPaint = Paint()

    private val ringFillPaint = Paint()

    private val accentFillPaint = Paint()

    // 文字画笔
    private val labelPaint = Paint()

    private val rectMain = RectF()

    // 主圆形环矩形区域
    private val leftRingRect = RectF()

    private val rightRingRect = RectF()

    private val rectBottom = RectF()

    // 圆形背景矩形区域
    private val leftFillRect = RectF()

    private val rightFillRect = RectF()

    private var antiAlias: Boolean
    /**
     * Vertical offset added to both text baselines; stays 0 unless set from outside.
     */
    var centerPoint = 0f
    private var strokeWidth: Float
    private val padding: Float
    private var progressRingColor: Int = 0
    private var ringBackgroundColor: Int = 0
    /**
     * Scratch value recomputed for each ring during every draw.
     */
    private var sweepAngle = 50f

    private var trackColor: Int = 0
    private var ringColor: Int = 0
    private var outerRingColor: Int = 0
    private var sweepRingColor: Int = 0

    // 圆形背景色
    private var fillColor: Int = Color.parseColor("#FFF3EE")

    private var ringFillColor: Int = Color.parseColor("#EAF3F8")
    private var accentFillColor: Int = Color.parseColor("#FBE8EB")
    var viewWidth = 0
    var viewHeight = 0
    /**
     * Side of each ring's square bounds, computed in onSizeChanged.
     */
    var rectWidth = 0f
    private val firstMaxValue = 100f
    /**
     * Values start at 1 of 100, so each ring shows a 3.6° arc until a setter is called.
     */
    private var firstValue = 1f
    private var secondMaxValue = 100f
    private var secondValue = 1f
    private var thirdMaxValue = 100f
    private var thirdValue = 1f
    private val defaultPaint: Paint = Paint()
    private var topBitmap: Bitmap? = null
    private var bottomBitmap: Bitmap? = null
    /**
     * Texts drawn under the left and right rings; init sets "0.0", and the setters replace them
     * with formatted values.
     */
    var mDistance: String
    var mKcal: String

    private fun dpToPx(dp: Int): Float {
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val attrs = context.obtainStyledAttributes(
            attributeSet, R.styleable.GoalProgressBar
        )
        antiAlias = attrs.getBoolean(R.styleable.GoalProgressBar_isGoalAntiAlias, true)
        ringColor = attrs.getColor(R.styleable.GoalProgressBar_goal_ringColor, Color.TRANSPARENT)
        trackColor = attrs.getColor(R.styleable.GoalProgressBar_goal_trackColor, Color.TRANSPARENT)
        progressRingColor =
            attrs.getColor(R.styleable.GoalProgressBar_progressRingColor, Color.TRANSPARENT)
        ringBackgroundColor =
            attrs.getColor(R.styleable.GoalProgressBar_ringBackgroundColor, Color.TRANSPARENT)
        sweepRingColor = attrs.getColor(R.styleable.GoalProgressBar_sweepRingColor, Color.TRANSPARENT)
        outerRingColor = attrs.getColor(R.styleable.GoalProgressBar_outerRingColor, Color.TRANSPARENT)
        attrs.recycle()
    }

    /**
     * Uses the offered sizes as given, whatever the measure mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        // 更新画笔的宽度
        progressPaint.strokeWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth
        sweepPaint.strokeWidth = strokeWidth
        outerPaint.strokeWidth = strokeWidth


        // 计算主圆形的矩形区域
        rectWidth = viewWidth / 2f - (padding * 2 + strokeWidth)
        // The top edge sits two strokes down so the stroke, centred on the rectangle edge, is not
        // cut off; viewWidth / 2 is integer division.
        leftRingRect[viewWidth / 2 - padding - rectWidth, 2 * strokeWidth, viewWidth / 2 - padding] =
            rectWidth + 2 * strokeWidth
        rightRingRect[viewWidth / 2 + padding.toFloat(), 2 * strokeWidth, viewWidth / 2 + padding + rectWidth] =
            rectWidth + 2 * strokeWidth

        // 圆形背景与圆环同一区域
        leftFillRect.set(leftRingRect)
        rightFillRect.set(rightRingRect)


        applySkin()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // 绘制背景圆
        canvas.drawArc(leftFillRect, 0f, 360f, false, ringFillPaint)

        // 绘制背景环
        canvas.drawArc(leftRingRect, 90f, 360f, false, backgroundPaint)
        // 绘制进度环
        sweepAngle = secondValue / secondMaxValue * 360f
        canvas.drawArc(leftRingRect, 90f, sweepAngle, false, progressPaint)

        // 绘制背景圆
        canvas.drawArc(rightFillRect, 0f, 360f, false, accentFillPaint)

        // 绘制背景环
        canvas.drawArc(rightRingRect, 90f, 360f, false, outerPaint)
        // 绘制进度环
        sweepAngle = thirdValue / thirdMaxValue * 360f
        canvas.drawArc(rightRingRect, 90f, sweepAngle, false, sweepPaint)


        // 绘制文字
        val leftTextX = viewWidth / 2 - padding - leftRingRect.width() / 2
        // Baseline 10 dp below a point near the ring's vertical centre; the label goes a further
        // 30 dp down.
        var textY = centerPoint + strokeWidth + leftRingRect.height() / 2 + dpToPx(10)
        // Subtracting half the measured width centres the text on the ring.
        canvas.drawText(mDistance, leftTextX - valuePaint.measureText(mDistance) / 2, textY, valuePaint)
        var label = context.getString(R.string.aerobic_training_effect)
        canvas.drawText(label, leftTextX - labelPaint.measureText(label) / 2, textY + dpToPx(30), labelPaint)

        val rightTextX = viewWidth / 2 + padding + leftRingRect.width() / 2
        textY = centerPoint + strokeWidth + rightRingRect.height() / 2 + dpToPx(10)
        canvas.drawText(mKcal, rightTextX - valuePaint.measureText(mKcal) / 2, textY, valuePaint)
        label = context.getString(R.string.effect_of_anaerobic_training)
        canvas.drawText(label, rightTextX - labelPaint.measureText(label) / 2, textY + dpToPx(30), labelPaint)
    }

    /**
     * String.format without a locale uses the default locale, so the decimal separator can differ
     * from a dot.
     */
    fun setSecondProgress(progress: Float, maxProgress: Float) {
        secondValue = progress
        mDistance = String.format("%.1f", secondValue)
        secondMaxValue = maxProgress
        invalidate()
    }

    fun setThirdProgress(progress: Float, maxProgress: Float) {
        thirdValue = progress
        mKcal = String.format("%.1f", thirdValue)
        thirdMaxValue = maxProgress
        invalidate()
    }

    /**
     * Redraws after the skin library has handled its own update.
     */
    override fun applySkin() {
        super.applySkin()
        invalidate()
    }

    init {
        antiAlias = true
        // Stroke width and padding are fixed before attributes are read; onSizeChanged later
        // reapplies the stroke width to four paints.
        strokeWidth = dpToPx(12)
        padding = dpToPx(15)
        initAttributes(context, attrs)
        ringPaint.isAntiAlias = antiAlias
        ringPaint.style = Paint.Style.STROKE // 设置画笔样式为空心的圆环
        // Round caps give the arc ends rounded tips.
        ringPaint.strokeCap = Paint.Cap.ROUND // 定义线帽
        ringPaint.strokeWidth = strokeWidth // 设置画笔的宽度
        ringPaint.color = ringColor

        trackPaint.isAntiAlias = antiAlias
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.strokeWidth = strokeWidth
        trackPaint.color = trackColor

        progressPaint.isAntiAlias = antiAlias
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = strokeWidth
        progressPaint.color = progressRingColor

        backgroundPaint.isAntiAlias = antiAlias
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeCap = Paint.Cap.ROUND
        backgroundPaint.strokeWidth = strokeWidth
        backgroundPaint.color = ringBackgroundColor

        sweepPaint.isAntiAlias = antiAlias
        sweepPaint.style = Paint.Style.STROKE
        sweepPaint.strokeCap = Paint.Cap.ROUND
        sweepPaint.strokeWidth = strokeWidth
        sweepPaint.color = sweepRingColor

        outerPaint.isAntiAlias = antiAlias
        outerPaint.style = Paint.Style.STROKE
        outerPaint.strokeCap = Paint.Cap.ROUND
        outerPaint.strokeWidth = strokeWidth
        outerPaint.color = outerRingColor


        fillPaint.isAntiAlias = antiAlias
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = fillColor


        ringFillPaint.isAntiAlias = antiAlias
        ringFillPaint.style = Paint.Style.FILL
        ringFillPaint.strokeWidth = strokeWidth
        ringFillPaint.color = ringFillColor

        accentFillPaint.isAntiAlias = antiAlias
        accentFillPaint.style = Paint.Style.FILL
        accentFillPaint.strokeWidth = strokeWidth
        accentFillPaint.color = accentFillColor
        // 文字画笔
        valuePaint.isAntiAlias = antiAlias
        valuePaint.color = Color.BLACK
        // Text sizes are converted from dp, not sp.
        valuePaint.textSize = SizeUtils.dp2px(32f).toFloat()

        // 文字画笔
        labelPaint.isAntiAlias = antiAlias
        labelPaint.color = Color.BLACK
        labelPaint.textSize = SizeUtils.dp2px(14f).toFloat()
        applySkin()

        mDistance = "0.0"
        mKcal = "0.0"
    }
}
