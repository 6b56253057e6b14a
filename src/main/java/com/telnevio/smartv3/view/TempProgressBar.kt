/*
 * Draws a horizontal temperature bar. Four ascending stops, chosen by device model, split the
 * width into three colored segments. Two labels mark the inner stops, and a ringed thumb marks the
 * current value. XML attributes set the colors and anti-aliasing at construction. onMeasure turns
 * the stops into pixel positions, setProgress turns a temperature into a 0..1 fraction plus the
 * label texts, and onDraw paints from those fields, so labels appear only after the first
 * setProgress.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.TypefaceCache
import com.android.mltcode.paycertificationapi.applyColorToPaint
import com.android.mltcode.paycertificationapi.convertStop
import com.android.mltcode.paycertificationapi.formatTempLabel
import com.android.mltcode.paycertificationapi.tempToDisplay
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.MyTypeface
import skin.support.widget.SkinCompatView

/**
 * Temperature progress bar split into three colored segments by four stops,
 * with a thumb marking the current value.
 */
class TempProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatView(context, attrs, defStyleAttr) {

    /**
     * Stops must rise, because onMeasure divides by last minus first. The middle two become the
     * segment boundaries and the label values, and the outer two are the clamp limits in
     * setProgress.
     */
    private val stopValues: Array<Float> =
        if (DeviceStatus.isB10OrB11()) arrayOf(24f, 28f, 34f, 37f) else arrayOf(35f, 36f, 37.4f, 38f)

    // 属性（通过XML绑定）
    private var antiAlias: Boolean = true
    @ColorRes
    private var textColorRes = 0
    @ColorInt
    private var thumbOuterColor = 0
    @ColorInt
    private var thumbInnerColor = 0
    @ColorInt
    private var firstSegmentColor = 0
    @ColorInt
    private var secondSegmentColor = 0
    @ColorInt
    private var thirdSegmentColor = 0

    // 画笔
    private val segmentPaint = Paint()
    private val textPaint = Paint()
    private val labelTextSize = spToPx(10) // UI sp
    private var smallGap = dpToPx(6)
    private val titlePaint = Paint()
    private val thumbPaint = Paint()
    /**
     * The bar starts below the label row. It stays zero height until onMeasure sets barBottom to
     * barTop plus borderWidth.
     */
    private var barTop = smallGap + dpToPx(12)          // UI dp
    private var barBottom = barTop
    private var borderWidth = dpToPx(1)            // UI dp
    private var thumbDiameter = dpToPx(4)
    private var labels = mutableListOf<String>()


    // 内部状态
    private var progressEndX = 0f            // UI pixels (computed)
    private var firstStopX = 0f              // UI pixels (computed)
    private var secondStopX = 0f             // UI pixels (computed)
    private var viewWidth = 0                // UI pixels (computed)
    /**
     * Written only by setProgress after clamping, so it stays within 0..1.
     */
    private var progressFraction = 0f        // 0..1

    init {
        // Must run before the paints are configured, because antiAlias and all the colors come
        // from these attributes.
        readAttributes(context, attrs)

        segmentPaint.isAntiAlias = antiAlias

        textPaint.isAntiAlias = antiAlias
        textPaint.typeface = TypefaceCache.loadMyTypeface(MyTypeface.DIN_COND_BOLD, context)
        textPaint.setColor(textColorRes)
        textPaint.textSize = labelTextSize

        titlePaint.isAntiAlias = antiAlias
        titlePaint.typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_MEDIUM, context)
        titlePaint.textSize = labelTextSize

        thumbPaint.isAntiAlias = antiAlias
        // Runs once the paints exist and again on every skin change, so the label color follows
        // the active skin and a redraw is queued.
        applySkin()
    }

    /**
     * 从 XML 属性读取配置
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Missing colors default to white.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TempProgressBar)
        antiAlias = ta.getBoolean(R.styleable.TempProgressBar_antiAlias, true)
        // Kept as a resource id, not a resolved color. applySkin hands it to applyColorToPaint
        // each time the skin is applied.
        textColorRes = ta.getResourceId(R.styleable.TempProgressBar_tempTextColor, 0)
        thumbInnerColor = ta.getColor(R.styleable.TempProgressBar_thumbInnerColor, Color.WHITE)
        thumbOuterColor = ta.getColor(R.styleable.TempProgressBar_thumbOuterColor, Color.WHITE)
        firstSegmentColor = ta.getColor(R.styleable.TempProgressBar_firstSegmentColor, Color.WHITE)
        secondSegmentColor = ta.getColor(R.styleable.TempProgressBar_secondSegmentColor, Color.WHITE)
        thirdSegmentColor = ta.getColor(R.styleable.TempProgressBar_thirdSegmentColor, Color.WHITE)
        // Recycled after every value has been copied into fields.
        ta.recycle()
    }

    /** dp -> px using UI DisplayMetrics */
    private fun dpToPx(dp: Int): Float = SizeUtils.dp2px(dp.toFloat()).toFloat()

    /** sp -> px using UI scaledDensity */
    private fun spToPx(sp: Int): Float = SizeUtils.sp2px(sp.toFloat()).toFloat()


    /**
     * 设置当前温度并重绘。
     */
    fun setProgress(temp: Int, unit: Boolean) {
        // The value is compared against stops converted with the same unit flag, so both sides use
        // one scale.
        var value = tempToDisplay(temp, unit)

        // Rebuilt on every call, so a unit change also changes the label text. Only the two inner
        // stops get labels.
        labels.clear()
        labels.add(formatTempLabel(context, stopValues[1], unit))
        labels.add(formatTempLabel(context, stopValues[2], unit))

        val min = convertStop(stopValues[0], unit)
        val max = convertStop(stopValues[3], unit)

        // limit range
        if (value < min) value = min
        if (value > max) value = max

        // With min 35 and max 38, a value of 36.5 gives 0.5, and 40 clamps to 38 and gives 1.
        progressFraction = (value - min) / (max - min)
        invalidate()
    }

    override fun applySkin() {
        super.applySkin()
        applyColorToPaint(context, textPaint, textColorRes)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // 绘制中间两个停靠点的标签
        if (labels.size >1) {
            // Each label is shifted 20 px left of its stop and uses the text size as its baseline,
            // so it sits in the row above the bar. Before the first setProgress the list is empty
            // and nothing is drawn.
            canvas.drawText(labels[0], firstStopX - 20, labelTextSize, textPaint)
            canvas.drawText(labels[1], secondStopX - 20, labelTextSize, textPaint)
        }


        // 绘制分段进度条
        // 第一段
        segmentPaint.color = firstSegmentColor
        // Segment edges come from onMeasure. Before the first measure they are all 0, so the
        // segments have no width.
        canvas.drawRect(0f, barTop, firstStopX, barBottom, segmentPaint)
        // 第二段
        segmentPaint.color = secondSegmentColor
        canvas.drawRect(firstStopX, barTop, secondStopX, barBottom, segmentPaint)
        // 第三段
        segmentPaint.color = thirdSegmentColor
        canvas.drawRect(secondStopX, barTop, progressEndX, barBottom, segmentPaint)


        // thumb（按 UI 像素定位）
        thumbPaint.color = thumbOuterColor
        // A fraction of 0.5 on a 300 px view puts the progress point at 150.
        val cx = viewWidth * progressFraction
        // The center is pulled left by the radius, so the thumb's right edge touches the progress
        // point. It is centered vertically on the bar.
        canvas.drawCircle(cx - thumbDiameter / 2, barTop + (barBottom - barTop) / 2, thumbDiameter / 2, thumbPaint)
        thumbPaint.color = thumbInnerColor
        // The inner radius is 2 px smaller, which leaves a ring in the outer color.
        canvas.drawCircle(cx - thumbDiameter / 2, barTop + (barBottom - barTop) / 2, thumbDiameter / 2 - 2f, thumbPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 计算停靠点像素（在 UI 像素空间）
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val stopRange = stopValues[3] - stopValues[0]
        // With stops 35, 36, 37.4, 38 and width 300, the range is 3, firstStopX is 100 and
        // secondStopX is 240.
        firstStopX = (stopValues[1] - stopValues[0]) / stopRange * viewWidth
        secondStopX = (stopValues[2] - stopValues[0]) / stopRange * viewWidth
        // Always equals viewWidth, since the range is divided by itself.
        progressEndX = (stopValues[3] - stopValues[0]) / stopRange * viewWidth

        barBottom = barTop + borderWidth
        // The thumb grows with the bar thickness.
        thumbDiameter = dpToPx(4) + borderWidth
    }

}
