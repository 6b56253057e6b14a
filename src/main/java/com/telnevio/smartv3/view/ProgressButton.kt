/*
 * Draws a pill-shaped button whose background is filled from the left in proportion to a progress
 * fraction, with a text label on top and an optional rotating arc spinner beside the label. The
 * setters store text, progress and text color, then call invalidate, and onDraw paints everything
 * from those fields. onDraw composites the background and the fill in an offscreen layer so the
 * fill takes the background's rounded shape. When the spinner is shown, a ValueAnimator writes
 * spinAngle on every frame and triggers a redraw; the animator is started and cancelled with
 * setShowProgressBar and with window attach and detach.
 */
package com.telnevio.smartv3.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import kotlin.jvm.JvmOverloads

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Start angle in degrees of the spinner arc, written by the animator as it runs from 0 to 360.
     */
    private var spinAngle: Float = 0f
    /**
     * Fraction of the width to fill, where 0 is empty and 1 is full. It is not clamped, but the
     * SRC_IN layer keeps any fill inside the background shape.
     */
    private var progress: Float = 0f
    /**
     * Cached in onSizeChanged together with height. Both stay 0 until the first layout, so nothing
     * visible is drawn before then.
     */
    private var width: Int = 0
    private var spinnerAnimator: ValueAnimator? = null
    /**
     * Chooses between the spinner-plus-text layout and plain centered text in onDraw, and decides
     * whether onAttachedToWindow restarts the spinner.
     */
    private var showProgressBar = false
    private var height: Int = 0
    private val paint = Paint()
    private val rect = RectF()
    private var progressColor: Int = 0
    private var backgroundColor: Int = 0
    /**
     * SRC_IN keeps the progress pixels only where the background was already painted in the layer,
     * so the fill follows the rounded ends.
     */
    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    /**
     * With a 0 dp inset, the background rect covers the whole view.
     */
    private val inset = SizeUtils.dp2px(0f).toFloat()
    private val textPaint = Paint()
    private var normalTextColor: Int = 0
    private var highlightColor: Int = 0
    private var text: String = ""
    /**
     * Resource defaults are assigned first so that readStyleAttributes can override only the
     * attributes the layout actually sets.
     */
    init {
        // 初始化颜色
        progressColor = ContextCompat.getColor(context, R.color.colorAccent)
        backgroundColor = ContextCompat.getColor(context, R.color.view_page_secondary_bg)
        normalTextColor = ContextCompat.getColor(context, R.color.colorAccent)
        highlightColor = ContextCompat.getColor(context, R.color.line_color)
        text = ""
        readStyleAttributes(context, attrs)
        paint.apply {
            isAntiAlias = true
            isDither = true
        }

        textPaint.apply {
            isAntiAlias = true
            isDither = true
            textSize = ConvertUtils.dp2px(15f).toFloat()
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Sets the label and the fill level together and always uses the highlight color, unlike
     * setButtonText, which picks the color from its success flag.
     */
    fun setProgressText(text: String, progressPercentage: Float) {
        this.progress = progressPercentage
        this.text = text
        textPaint.color = highlightColor
        invalidate()
    }

    /**
     * Calls stopSpinner first so that repeated calls never leave two animators driving spinAngle.
     * Each cycle sweeps 0 to 360 degrees in 1000 ms at constant speed and repeats until it is
     * cancelled.
     */
    fun startSpinner() {
        stopSpinner() // 如果已经在动画，停止
        spinnerAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation -> updateSpinAngle(animation) }
            start()
        }
    }
    /**
     * Each color is replaced only if its attribute is present, so a missing attribute keeps the
     * default set in init. The TypedArray is recycled once all four colors have been read.
     */
    fun readStyleAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton)
        if (typedArray.hasValue(R.styleable.ProgressButton_pbProgressColor)) {
            progressColor = typedArray.getColor(
                R.styleable.ProgressButton_pbProgressColor,
                progressColor
            )
        }
        if (typedArray.hasValue(R.styleable.ProgressButton_pbBackgroundColor)) {
            backgroundColor = typedArray.getColor(
                R.styleable.ProgressButton_pbBackgroundColor,
                backgroundColor
            )
        }
        if (typedArray.hasValue(R.styleable.ProgressButton_pbTextColor)) {
            normalTextColor = typedArray.getColor(
                R.styleable.ProgressButton_pbTextColor,
                normalTextColor
            )
        }
        if (typedArray.hasValue(R.styleable.ProgressButton_pbHighlightColor)) {
            highlightColor = typedArray.getColor(
                R.styleable.ProgressButton_pbHighlightColor,
                highlightColor
            )
        }
        typedArray.recycle()
    }
    /**
     * A success result shows a full fill with the highlight text color; anything else resets the
     * fill to 0 with the normal text color.
     */
    fun setButtonText(text: String, isSuccess: Boolean = false) {
        if (isSuccess) {
            textPaint.color = highlightColor
            progress = 1f
        } else {
            progress = 0f
            textPaint.color = normalTextColor
        }
        this.text = text
        invalidate()
    }

    /**
     * The background and fill share one offscreen layer so the SRC_IN fill is clipped to the
     * rounded background. The text is drawn after restoreToCount, so the fill mode never clips it.
     */
    override fun onDraw(canvas: Canvas) {
        // 创建新的图层
        val checkpoint = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)

        // 绘制背景
        paint.xfermode = null
        paint.color = backgroundColor
        rect.set(inset, inset, width - inset, height - inset)
        // A corner radius of half the height gives semicircular ends, for example radius 50 for a
        // 100 px tall view.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint)

        // 绘制进度部分
        paint.xfermode = xfermode
        paint.color = progressColor
        // The right edge is width * progress; for example, a width of 300 at progress 0.4 fills 0
        // to 120 px.
        rect.set(0f, 0f, width * progress, height.toFloat())
        canvas.drawRect(rect, paint)

        // 恢复图层
        canvas.restoreToCount(checkpoint)

        // 绘制文字
        val textY =
            height / 2f + textPaint.textSize / 2.5f // Adjusting the text's vertical position

        if (showProgressBar) {
            val iconSize = textPaint.textSize  // 图标尺寸与文字大小一致
            val spacing = SizeUtils.dp2px(10f).toFloat()  // 图标和文字间距
            val textWidth = textPaint.measureText(text)
            val totalWidth = iconSize + spacing + textWidth
            // Centers the icon and the text as one group. For example, with width 300, an icon of
            // 40, spacing of 30 and text 100 wide, totalWidth is 170, so the arc spans 65 to 105
            // and the text starts at 135.
            val startX = (width - totalWidth) / 2

            // **绘制圆环**
            paint.color = textPaint.color
            // 设置圆弧的线宽
            paint.strokeWidth = SizeUtils.dp2px(2f).toFloat()
            paint.style=Paint.Style.STROKE
            paint.strokeCap =Paint.Cap.ROUND
            val radius = iconSize / 2
            // 矩形定义圆的范围
            rect.set(
                startX,
                height / 2f - radius,
                startX + iconSize,
                height / 2f + radius
            )
            // 绘制圆弧（330°，剩出一个缺口）
            canvas.drawArc(
                rect,
                spinAngle,
                330f,
                false,
                paint
            )
            paint.style=Paint.Style.FILL
            // **绘制文字**
            val originalAlign = textPaint.textAlign
            // Left alignment lets the text start exactly after the icon and spacing; the paint's
            // original alignment is restored afterwards for the centered branch.
            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(
                text,
                startX + iconSize + spacing,
                textY,
                textPaint
            )
            textPaint.textAlign = originalAlign
        } else {
            // 原始文本居中显示
            canvas.drawText(text, width / 2f, textY, textPaint)
        }
    }

    /**
     * Stores the new size in the fields that onDraw uses for every coordinate.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.width = w
        this.height = h
    }

    /**
     * Restarts the spinner on reattach because onDetachedFromWindow cancelled it while
     * showProgressBar stayed true.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (showProgressBar) {
            startSpinner()
        }
    }

    /**
     * Cancels the infinite animator so it stops invalidating a detached view.
     */
    override fun onDetachedFromWindow() {
        stopSpinner()
        super.onDetachedFromWindow()
    }

    /**
     * Applies the same success and color rules as setButtonText, but takes the label from a string
     * resource.
     */
    fun setTextResource(textRes: Int,isSuccess: Boolean = false) {
        if (isSuccess) {
            textPaint.color = highlightColor
            progress = 1f
        } else {
            progress = 0f
            textPaint.color = normalTextColor
        }
        text = context.getString(textRes)
        invalidate()
    }

    /**
     * The percentage is truncated, not rounded; for example, 0.456 gives (45.6).toInt() = 45 and
     * shows "45%".
     */
    fun setProgress(progressPercentage: Float) {
        progress = progressPercentage
        text = String.format("%d%%", (progressPercentage * 100).toInt())
        textPaint.color = highlightColor
        invalidate()
    }

    /**
     * Shows two decimals, so 0.456 gives "45.60%". String.format uses the default locale, so the
     * decimal separator can differ between locales.
     */
    fun setProgressDecimalPlaces(progressPercentage: Float) {
        progress = progressPercentage
        text = String.format("%.2f", progressPercentage * 100)+"%"
        textPaint.color = highlightColor
        invalidate()
    }

     /**
      * Starts or stops the animator together with the flag, then redraws so the layout switches
      * right away even when no animation frame follows.
      */
     fun setShowProgressBar(show: Boolean) {
        showProgressBar = show
        if(show){
            startSpinner()
        }else{
            stopSpinner()
        }
        invalidate()
    }

    /**
     * Nulling the reference after cancel lets startSpinner and later calls treat the spinner as
     * not running.
     */
    fun stopSpinner() {
        spinnerAnimator?.cancel()
        spinnerAnimator = null
    }

     /**
      * Called on every animator frame; the animated value is a Float because the animator was
      * created with ofFloat.
      */
     fun updateSpinAngle(animation: ValueAnimator) {
        spinAngle = animation.animatedValue as Float
        invalidate() // 重绘
    }


}
