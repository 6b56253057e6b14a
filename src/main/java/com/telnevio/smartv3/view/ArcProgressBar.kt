/*
 * Colour resource IDs, both corner radii and the starting progressRatio come from the
 * ArcProgressBar styleable. applySkin resolves the IDs to colours at init and again on every size
 * change and skin update. onDraw reads those resolved colours together with the stored view size
 * and progressRatio. Callers either set the ratio directly with setProgress or call
 * setProgressAnimated, which turns value/total into a 0..1 target and animates to it from the last
 * animated value over one second, invalidating on every frame.
 */
package com.telnevio.smartv3.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Xfermode
import android.util.AttributeSet
import com.android.mltcode.paycertificationapi.resolveColor
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatView

/**
 * 圆角进度条，在离屏图层上使用 Xfermode SRC_IN 绘制渐变进度
 *
 * 先绘制圆角背景，再绘制宽度由 progressRatio 控制的进度矩形，
 * 以 SRC_IN 混合填充渐变色。动画在 0..1 之间过渡 progressRatio。
 */
class ArcProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatView(context, attrs, defStyleAttr) {

    // ==================== XML 属性 ====================
    private var startColorResId = 0
    private var endColorResId = 0
    private var cornerRadius = SizeUtils.dp2px(1f)
    private var progressCornerRadius = SizeUtils.dp2px(1f)
    /**
     * Fraction of the width, 0..1, filled by the progress rectangle; the XML value applies only
     * until the first animation or setProgress call.
     */
    private var progressRatio = 0.05f
    private var backgroundColorResId: Int = 0

    // ==================== 运行时颜色 ====================
    private var startColor: Int = 0
    private var endColor: Int = 0
    private var backgroundColor: Int = 0

    // ==================== 画笔 / 路径 / 动画 ====================
    private val arcPaint = Paint()
    private val progressRect = RectF()          // 背景与进度共用的绘制矩形
    private var srcInXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Inset in px applied on every side of both the background and the progress rectangle.
     */
    private var strokeInset = SizeUtils.dp2px(1f).toFloat()

    private var progressAnimator = ValueAnimator()
    /**
     * Last value the animator produced; it starts at 0, so the first animation runs from 0 even if
     * XML set a different progressRatio.
     */
    private var animatedProgress = 0F
    private val animationDuration = 1000L
    private val maxValue = 100f

    // ==================== Skin/生命周期 ====================
    init {
        readAttributes(context, attrs)

        arcPaint.apply {
            isAntiAlias = true
            isDither = true
        }

        // 应用换肤色
        applySkin()
    }

    override fun applySkin() {
        super.applySkin()
        // Colours are re-resolved from their resource IDs so a skin change picks up new values;
        // this method itself does not invalidate.
        backgroundColor = resolveColor(context, backgroundColorResId)
        startColor = resolveColor(context, startColorResId)
        endColor = resolveColor(context, endColorResId)
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressBar)

        startColorResId = ta.getResourceId(R.styleable.ArcProgressBar_arcStartColor, 0)
        endColorResId = ta.getResourceId(R.styleable.ArcProgressBar_arcEndColor, 0)
        // Both radii keep the 1 dp defaults above when the attribute is absent.
        cornerRadius = ta.getDimensionPixelSize(R.styleable.ArcProgressBar_arcCornerRadius, cornerRadius)
        progressCornerRadius = ta.getDimensionPixelSize(R.styleable.ArcProgressBar_progressCornerRadius, progressCornerRadius)
        progressRatio = ta.getFloat(R.styleable.ArcProgressBar_progressRatio, progressRatio)
        backgroundColorResId = ta.getResourceId(R.styleable.ArcProgressBar_arcBackgroundColor, 0)

        ta.recycle()
    }

    // ==================== 绘制 ====================

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer makes SRC_IN below combine only with the background drawn inside
        // this layer, not with what is already on the window; restoreToCount composites the layer
        // back.
        val saveCount: Int = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)

        /* ①背景矩形 */
        arcPaint.xfermode = null
        // The shared paint still holds the SRC_IN mode and gradient from the previous frame, so
        // both are reset before the plain background is drawn.
        arcPaint.color = backgroundColor
        arcPaint.shader = null
        progressRect.set(strokeInset, strokeInset, viewWidth - strokeInset, viewHeight - strokeInset)
        canvas.drawRoundRect(progressRect, cornerRadius.toFloat(), cornerRadius.toFloat(), arcPaint)

        /* ②进度矩形（+ SRC_IN 渐变） */
        arcPaint.xfermode = srcInXfermode
        // 渐变范围与进度矩形的宽度一致
        arcPaint.shader = LinearGradient(
            strokeInset, strokeInset,
            (viewWidth - strokeInset) * progressRatio, (viewHeight - strokeInset),
            startColor, endColor, Shader.TileMode.CLAMP
        )
        // The right edge is (viewWidth − inset) × ratio, while the left stays at the inset; e.g.
        // width 300, inset 3 and ratio 0.5 give a right edge of 148.5.
        progressRect.set(strokeInset, strokeInset, (viewWidth - strokeInset) * progressRatio, viewHeight - strokeInset)

        // Exceptions while drawing are caught so that restoreToCount below still runs and the
        // layer save stays balanced.
        try {
            val r = progressCornerRadius.toFloat()
            canvas.drawRoundRect(progressRect, r, r, arcPaint)
            // At exactly 1 the bar reaches the background's right end and is drawn with the
            // background's radius; otherwise the left corners use cornerRadius and the leading
            // right corners use progressCornerRadius.
            if (progressRatio == 1F) {
                val r = cornerRadius.toFloat()
                canvas.drawRoundRect(progressRect, r, r, arcPaint)
            } else {
                // Radii are x,y pairs in clockwise order from the top-left corner, the layout
                // Path.addRoundRect expects.
                val radii = floatArrayOf(
                    cornerRadius.toFloat(), cornerRadius.toFloat(), // 左上
                    progressCornerRadius.toFloat(), progressCornerRadius.toFloat(),  // 右上
                    progressCornerRadius.toFloat(), progressCornerRadius.toFloat(),  // 右下
                    cornerRadius.toFloat(), cornerRadius.toFloat()  // 左下
                )
                Path().apply { addRoundRect(progressRect, radii, Path.Direction.CW) }.also {
                    canvas.drawPath(it, arcPaint)
                }
            }
        } catch (_: Exception) {

        }
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Re-resolving on every resize keeps the colours in step with the current skin.
        applySkin()
    }

    // ==================== 数值设置 / 动画（仅控制 progressRatio） ====================
    fun setProgressAnimated(value: Int, total: Int) {
        // Example: value 30 and total 120 give 25 %, a target ratio of 0.25. 0/0 gives NaN and
        // becomes 0, a positive value over a total of 0 gives infinity and is capped at 100, and
        // negative results are not clamped.
        val percentage = value.toFloat() / total * 100

        val targetProgress = if (percentage.isNaN()) 0f else if (percentage > maxValue) maxValue else percentage
        // Starting from animatedProgress lets an interrupted animation continue from where the bar
        // was last drawn.
        animateProgress(animatedProgress, targetProgress / maxValue, animationDuration)
    }

    fun animateProgress(from: Float, to: Float, duration: Long) {
        // 以 0..1 的比例进行动画
        progressAnimator.cancel()
        progressAnimator = ValueAnimator.ofFloat(from, to)
        progressAnimator.duration = duration
        progressAnimator.addUpdateListener { valueAnimator ->
            animatedProgress = valueAnimator.animatedValue as Float
            // Each frame records the value as the start for the next animation and redraws.
            setProgress(animatedProgress)
        }
        progressAnimator.start()
    }

    fun setProgress(progress: Float) {
        // Sets the ratio without stopping a running animator, whose next frame will overwrite it.
        this.progressRatio = progress   // 0..1
        invalidate()
    }
}
