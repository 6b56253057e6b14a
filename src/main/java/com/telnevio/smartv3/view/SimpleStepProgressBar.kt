/*
 * Draws a circular step-progress ring with a step icon, the step count and a label in the middle,
 * with no tick marks. Attributes supply colours and text once in the constructor, and applySkin
 * turns the colour resources into paint colours and a sweep-gradient shader centred on the view.
 * onMeasure forces a square, and onSizeChanged derives the centre and arc bounds and reruns
 * applySkin so the shader follows the real width. onDraw lays everything out from those values.
 * setProgress takes a count and a goal and animates a 0–1 fraction, which onDraw turns into the
 * sweep angle.
 */
package com.telnevio.smartv3.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.android.mltcode.paycertificationapi.TypefaceCache
import com.android.mltcode.paycertificationapi.applyColorToPaint
import com.android.mltcode.paycertificationapi.resolveColor
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.MyTypeface
import skin.support.widget.SkinCompatView

/**
 * 步数环形进度条，无刻度线、无指示点
 */


class SimpleStepProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : SkinCompatView(context, attrs, defStyleAttr) {

    private var antiAlias = true

    @ColorRes
    private var bitmapTintRes: Int = 0

    @ColorRes
    private var textColorRes: Int = 0

    @ColorRes
    private var startColorRes: Int = 0

    @ColorRes
    private var endColorRes: Int = 0

    @ColorRes
    private var midColorRes: Int = 0

    /**
     * Resolved from the matching colour resource ids each time applySkin runs.
     */
    private var startColor: Int = 0
    private var endColor: Int = 0
    private var midColor: Int = 0

    /**
     * Read directly as a colour value, unlike the colours above, which are resource ids resolved
     * in applySkin.
     */
    @ColorInt
    private var trackColor: Int = 0

    // 尺寸参数
    private var strokeWidth: Float = dpToPx(10)
    /**
     * Evaluated once at construction from strokeWidth, which is declared just above it, and never
     * recomputed.
     */
    private val iconStrokeWidth: Float = dpToPx(8) + strokeWidth * 2
    private var padding: Float = dpToPx(6)
    private var arcRadius = 0f
    private var centerX = 0f
    private var viewWidth = 0
    /**
     * Smaller of the two measure-spec sizes, stored by onMeasure and read by onSizeChanged to
     * place the centre.
     */
    private var measuredSize = 0

    // 绘图工具
    private val progressPaint = Paint() // 进度弧画笔
    private val trackPaint = Paint() // 背景轨道画笔
    private val arcBounds = RectF() // 圆弧绘制边界

    // 步数图标
    private val iconPaint = Paint() // 步数图标画笔
    /**
     * Decoded once at construction and drawn at its own pixel size.
     */
    private var iconBitmap: Bitmap = BitmapFactory.decodeResource(
        context.resources, R.drawable.going_fit_icon_step
    ) // 步数图标

    // 步数数字
    private var valuePaint = Paint() // 步数数字画笔
    /**
     * Shown until setProgress replaces it with the caller's count.
     */
    private var valueText = "10000" // 步数数字

    // 步数文字
    private var labelPaint = Paint() // 步数文字画笔
    private var labelText = "Steps" // 步数文字
    private var labelHalfWidth = 0f

    // 动画
    private var progressAnimator = ValueAnimator() // 动画
    private val animDuration = 1000L // 动画时间
    /**
     * Current ring fill as a fraction from 0 to 1. The next animation starts from this value, so a
     * new target continues from the drawn position.
     */
    private var animatedFraction = 0f // 动画进度
    /**
     * Progress runs on a 0–100 scale, and onDraw maps 100 to a full 360° ring.
     */
    private val maxValue = 100.0f // 最大步数进度

    // 实际进度
    private var progress = 90.0f // 进度值
    private var sweepAngle = 0f // 进度角度

    /**
     * parseAttributes must run first so the paints below pick up antiAlias, trackColor and the
     * label text from XML.
     */
    init {
        parseAttributes(context, attrs)
        // 进度条画笔
        progressPaint.apply {
            isAntiAlias = antiAlias
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@SimpleStepProgressBar.strokeWidth
        }

        // 轨道画笔
        trackPaint.apply {
            isAntiAlias = antiAlias
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@SimpleStepProgressBar.strokeWidth
            color = trackColor
        }

        // 步数图标画笔
        iconPaint.apply {
            isAntiAlias = antiAlias
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            strokeWidth = iconStrokeWidth
        }

        // 步数画笔
        valuePaint.apply {
            isAntiAlias = antiAlias
            color = textColorRes
            textSize = spToPx(36)
            textAlign = Paint.Align.CENTER
            typeface = TypefaceCache.loadMyTypeface(MyTypeface.DIN_COND_BOLD, context)
        }

        // 步数文字画笔
        labelPaint.apply {
            isAntiAlias = antiAlias
            color = textColorRes
            textSize = spToPx(14)
            typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_REGULAR, context)
        }
        // Measured once here with the final label and text size. onDraw subtracts it from the
        // centre to place the label centred.
        labelHalfWidth = labelPaint.measureText(labelText) / 2
        // At this point viewWidth is still 0, so the gradient is centred at the origin until
        // onSizeChanged calls applySkin again.
        applySkin()
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        // Missing attributes fall back to 0 for the colour resources and the track colour, and
        // keep the default "Steps" label.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleStepProgressBar)
        antiAlias = typedArray.getBoolean(R.styleable.SimpleStepProgressBar_antiAlias, true)
        startColorRes =
            typedArray.getResourceId(R.styleable.SimpleStepProgressBar_stepStartColor, 0)
        endColorRes = typedArray.getResourceId(R.styleable.SimpleStepProgressBar_stepEndColor, 0)
        midColorRes = typedArray.getResourceId(R.styleable.SimpleStepProgressBar_stepMidColor, 0)
        labelText = typedArray.getText(R.styleable.SimpleStepProgressBar_stepLabelText)?.toString() ?: labelText
        textColorRes =
            typedArray.getResourceId(R.styleable.SimpleStepProgressBar_stepTextColor, 0)
        trackColor = typedArray.getColor(R.styleable.SimpleStepProgressBar_stepTrackColor, 0)
        typedArray.recycle()
    }

    //dp转px
    private fun dpToPx(dp: Int): Float {
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    //sp转px
    private fun spToPx(sp: Int): Float {
        return SizeUtils.sp2px(sp.toFloat()).toFloat()
    }

    //动画
    private fun animateProgress(fromValue: Float, toValue: Float, duration: Long) {
        // Cancelling first stops a previous animator from still writing progress after the new one
        // starts.
        progressAnimator.cancel()
        progressAnimator = ValueAnimator.ofFloat(fromValue, toValue)
        progressAnimator.duration = duration
        progressAnimator.addUpdateListener { animation ->
            animatedFraction = animation.animatedValue as Float
            progress = animatedFraction * maxValue
            invalidate()
        }
        progressAnimator.start()
    }

    override fun applySkin() {
        super.applySkin()
        applyColorToPaint(context, iconPaint, bitmapTintRes)
        applyColorToPaint(context, labelPaint, textColorRes)
        applyColorToPaint(context, valuePaint, textColorRes)
        startColor = resolveColor(context, startColorRes)
        endColor = resolveColor(context, endColorRes)
        midColor = resolveColor(context, midColorRes)
        // Gradient stops are start colour at 0, mid colour at 0.3, and end colour from 0.5 onward,
        // so the second half of the ring is solid end colour.
        progressPaint.shader = SweepGradient(
            viewWidth.toFloat() / 2,
            viewWidth.toFloat() / 2,
            intArrayOf(startColor, midColor, endColor, endColor),
            floatArrayOf(0f, 0.3f, 0.5f, 1f)

        ).apply {
            // Turned so the gradient starts at 12 o'clock, where the arc starts.
            setLocalMatrix(Matrix().apply { setRotate(270f, viewWidth / 2f, viewWidth / 2f) })
        }
        invalidate()
    }

    /**
     * Angle 270° is 12 o'clock, so both arcs start at the top and run clockwise. The track is a
     * full ring, and the progress arc covers progress/100 of it; for example, 50 gives 180°. With
     * a 300 px view centerX is 150: the icon top sits at 50, the number baseline at 150 plus 10
     * dp, and the label baseline at 225, shifted left by its half width.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // 绘制背景轨道（完整圆环）
        canvas.drawArc(arcBounds, 270f, 360f, false, trackPaint)
        // 计算进度角度
        sweepAngle = (progress / maxValue) * 360f
        // 绘制进度弧
        canvas.drawArc(arcBounds, 270f, sweepAngle, false, progressPaint)
        // 绘制图标
        canvas.drawBitmap(iconBitmap, centerX - dpToPx(14), centerX / 3, iconPaint)
        // 绘制步数数字
        canvas.drawText(valueText, centerX, dpToPx(10) + centerX, valuePaint)
        // 绘制步数文字
        canvas.drawText(labelText, centerX - labelHalfWidth, centerX + centerX / 2, labelPaint)
    }

    /**
     * Uses the smaller spec size for both sides, so a 400×300 slot yields a 300×300 view. Spec
     * modes are not consulted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        measuredSize = minOf(widthSize, heightSize)
        setMeasuredDimension(measuredSize, measuredSize) // 强制正方形
    }

    /**
     * The centre comes from measuredSize, while the arc bounds come from width inset by padding on
     * every side. applySkin is rerun so the gradient centre and its rotation pivot match the new
     * width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        centerX = (measuredSize / 2f)
        arcRadius = centerX - (strokeWidth / 2)
        arcBounds.set(padding, padding, this.width - padding, this.width - padding)
        applySkin()
    }

    // 外部调用更新数据的方法
    fun setProgress(valueText: Int, minValue: Int) {
        // The text always shows the raw count, even when the ring is capped at full.
        this.valueText = valueText.toString()
        // minValue acts as the goal, and 0 falls back to 10000. For example, 5000 with 0 gives
        // 5000/10000 = 0.5, which is 50 and fraction 0.5, a half ring. 12000 with goal 8000 gives
        // 150, which is capped at 100, a full ring. Only the upper bound is capped.
        val fromMax = if (minValue == 0) {
            10000
        } else {
            minValue
        }
        val newPercentage = valueText.toFloat() / fromMax
        val valueT = newPercentage * 100
        val endP = if (valueT > maxValue) {
            maxValue
        } else {
            valueT
        }
        val endFraction = endP / maxValue
        // Animates from the currently drawn fraction, so repeated calls continue from where the
        // ring is instead of restarting from zero.
        animateProgress(animatedFraction, endFraction, animDuration)
    }
}
