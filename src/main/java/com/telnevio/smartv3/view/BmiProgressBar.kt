/*
 * Draws a horizontal BMI scale with four equal-width coloured segments, boundary values above the
 * bar, a category name centred under each segment, and a two-colour circular marker. onMeasure
 * splits the width at 25, 50 and 75 % and recomputes the marker. setBmi stores the value, fills
 * the three boundary labels and recomputes the marker again, so its position is correct whichever
 * of the two runs last. updateMarkerPosition maps BMI piecewise onto the segments as a fraction of
 * the width, which onDraw multiplies back by viewWidth. Segment and marker colours are read from
 * XML once, while the text colour is reapplied from its resource ID on every skin change.
 */
package com.telnevio.smartv3.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.android.mltcode.paycertificationapi.TypefaceCache
import com.android.mltcode.paycertificationapi.applyColorToPaint
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.MyTypeface
import skin.support.widget.SkinCompatView

class BmiProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatView(context, attrs, defStyleAttr) {
    // xml attribute
    private var antiAlias = true
    private var textColorResId = 0
    private var markerInnerColor = 0
    private var markerOuterColor = 0
    private var thinColor = 0
    private var normalColor = 0

    private var overweightColor = 0
    private var obeseColor = 0

    // view attr
    private val segmentPaint = Paint()
    private val labelPaint = Paint()
    /**
     * Also used as the baseline y of the top labels, which places that text just inside the top of
     * the view.
     */
    private val labelTextSize = spToPx(10)
    private var paddingTop = dpToPx(6)
    private val bottomLabelPaint = Paint()
    private val markerPaint = Paint()
    /**
     * The vertical layout is in px from the top: the bar starts about 18 dp down and is 2 dp tall,
     * the marker is about 6 dp across and centred on the bar, and the bottom-label band starts 12
     * dp below the bar.
     */
    private var barTop = paddingTop + dpToPx(12)
    private var markerOffset = dpToPx(2)
    private var barBottom = barTop + markerOffset
    /**
     * Larger than the 2 dp bar height, so the marker circle overhangs the bar above and below.
     */
    private var markerDiameter = markerOffset + dpToPx(4)
    private var labels = mutableListOf<String>()
    private var bmiValue = 0f
    /**
     * Segment boundaries in px, set in onMeasure to 25, 50 and 75 % of viewWidth, so each segment
     * is underweightX wide.
     */
    private var underweightX = 0f
    private var normalX = 0f
    private var overweightX = 0f

    /**
     * Marker x as a fraction of viewWidth, 0..1.
     */
    private var markerRatio = 0f
    private var viewWidth = 0
    private var bottomLabelTextSize = spToPx(11)
    private var labelY = barBottom + dpToPx(12)
    private lateinit var fontMetrics: Paint.FontMetrics
    /**
     * Added to a band's vertical centre to get a baseline that centres the bottom-label font box
     * there.
     */
    private var baselineOffset = 0f

    override fun applySkin() {
        super.applySkin()

        // Reapply colors to paints
        applyColorToPaint(context, labelPaint, textColorResId)
        applyColorToPaint(context, bottomLabelPaint, textColorResId)

        // Invalidate to redraw with new colors immediately
        invalidate()
    }

    fun dpToPx(dp: Int) = SizeUtils.dp2px(dp.toFloat()).toFloat()


    fun spToPx(sp: Int) = SizeUtils.sp2px(sp.toFloat()).toFloat()

    //  计算 Marker 位置（防止越界）
    fun updateMarkerPosition() {
        // Each BMI range maps linearly onto one quarter-width segment, using underweightX as the
        // segment width; e.g. width 400 and BMI 22 give a fraction of (22 − 18.4)/6.5 ≈ 0.554, so
        // x = 100 + 55.4 = 155.4 and the ratio is ≈ 0.388. While viewWidth is still 0 the float
        // divisions give NaN or infinity, and onMeasure calls this again once the width is known.
        markerRatio = when {
            // At or below 16.4, and likewise above 34.9, the marker is pinned half its diameter
            // from the edge so the whole circle stays inside the view.
            bmiValue <= 16.4f -> {
                (markerDiameter / 2) / viewWidth
            }

            // The 16.4..18.4 range spans the first segment starting from x = 0, not from the
            // pinned position.
            bmiValue <= 18.4f -> {
                val fraction = (bmiValue - 16.4f) / 2f
                (fraction * underweightX) / viewWidth
            }

            bmiValue <= 24.9f -> {
                val fraction = (bmiValue - 18.4f) / 6.5f
                (underweightX + fraction * underweightX) / viewWidth
            }

            bmiValue <= 29.9f -> {
                val fraction = (bmiValue - 24.9f) / 5f
                (normalX + fraction * underweightX) / viewWidth
            }

            bmiValue <= 34.9f -> {
                val fraction = (bmiValue - 29.9f) / (34.9f - 29.9f)
                (overweightX + fraction * underweightX) / viewWidth
            }

            else -> {
                (viewWidth - (markerDiameter / 2)) / viewWidth
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val theme = context.obtainStyledAttributes(
            attrs,
            R.styleable.BmiProgressBar
        )
        // Missing colours fall back to white.
        antiAlias = theme.getBoolean(R.styleable.BmiProgressBar_antiAlias, true)
        normalColor = theme.getColor(R.styleable.BmiProgressBar_normalColor, Color.WHITE)
        overweightColor =
            theme.getColor(R.styleable.BmiProgressBar_overweightColor, Color.WHITE)
        obeseColor = theme.getColor(R.styleable.BmiProgressBar_obeseColor, Color.WHITE)
        thinColor = theme.getColor(R.styleable.BmiProgressBar_thinColor, Color.WHITE)
        markerOuterColor =
            theme.getColor(R.styleable.BmiProgressBar_markerOuterColor, Color.WHITE)
        markerInnerColor =
            theme.getColor(R.styleable.BmiProgressBar_markerInnerColor, Color.WHITE)
        // Only the text colour is kept as a resource ID, because applySkin resolves it again; the
        // other colours are fixed once read.
        textColorResId = theme.getResourceId(R.styleable.BmiProgressBar_bmiTextColor, 0)
        theme.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制刻度标签
        canvas.save()
        // Labels stay empty until setBmi adds its three entries, so all text is skipped before the
        // first BMI is set.
        if (labels.size > 1) {
            // Boundary values start 20 px left of each boundary, with the baseline at
            // labelTextSize from the top.
            canvas.drawText(
                labels[0],
                underweightX - 20f,
                labelTextSize,
                labelPaint
            )
            canvas.drawText(
                labels[1],
                normalX - 20f,
                labelTextSize,
                labelPaint
            )
            canvas.drawText(
                labels[2],
                overweightX - 20f,
                labelTextSize,
                labelPaint
            )

            // 用 RectF.centerY() 计算各段文字的垂直居中基线
            var labelFront = RectF(0f, labelY, underweightX, bottomLabelTextSize + labelY)
            // Each category name is centred horizontally in its segment and vertically in a band
            // from labelY that is one bottom-label text size tall; e.g. segment 0..100 with labelY
            // 40 and size 30 gives x 50 and a centre of 55 before baselineOffset is added.
            var textYCenter = labelFront.centerY() + baselineOffset
            canvas.drawText(
                context.resources.getString(R.string.thin),
                labelFront.centerX(),
                textYCenter,
                bottomLabelPaint
            )

            labelFront = RectF(underweightX, labelY, normalX, bottomLabelTextSize + labelY)
            textYCenter = labelFront.centerY() + baselineOffset
            canvas.drawText(
                context.resources.getString(R.string.normal),
                labelFront.centerX(),
                textYCenter,
                bottomLabelPaint
            )

            labelFront = RectF(normalX, labelY, overweightX, bottomLabelTextSize + labelY)
            textYCenter = labelFront.centerY() + baselineOffset
            canvas.drawText(
                context.resources.getString(R.string.too_heavy),
                labelFront.centerX(),
                textYCenter,
                bottomLabelPaint
            )

            labelFront =
                RectF(overweightX, labelY, viewWidth.toFloat(), bottomLabelTextSize + labelY)
            textYCenter = labelFront.centerY() + baselineOffset
            canvas.drawText(
                context.resources.getString(R.string.class_1_obesity),
                labelFront.centerX(),
                textYCenter,
                bottomLabelPaint
            )
        }


        // 绘制进度条分段
        segmentPaint.color = thinColor
        // Segments are drawn after the text and before the marker, so the marker circles sit on
        // top of the bar.
        canvas.drawRect(
            0f,
            barTop,
            underweightX,
            barBottom,
            segmentPaint
        ) // Underweight

        segmentPaint.color = normalColor
        canvas.drawRect(
            underweightX,
            barTop,
            normalX,
            barBottom,
            segmentPaint
        ) // Normal

        segmentPaint.color = overweightColor
        canvas.drawRect(
            normalX, barTop,
            overweightX, barBottom, segmentPaint
        ) // Overweight

        segmentPaint.color = obeseColor
        canvas.drawRect(
            overweightX, barTop,
            viewWidth.toFloat(), barBottom, segmentPaint
        ) // Obesity
        // 绘制 Marker 外圈
        markerPaint.color = markerOuterColor
        // Centred on the bar's vertical midpoint at viewWidth × markerRatio, which turns the ratio
        // back into a px position.
        canvas.drawCircle(
            viewWidth * markerRatio,
            barTop + (barBottom - barTop) / 2f, markerDiameter / 2, markerPaint
        )

        // 绘制 Marker 内圈
        markerPaint.color = markerInnerColor
        // The inner circle's radius is 2 px smaller, leaving a 2 px ring in the outer colour.
        canvas.drawCircle(
            viewWidth * markerRatio,
            barTop + (barBottom - barTop) / 2f, markerDiameter / 2 - 2, markerPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Boundaries are fixed fractions of the width; the uneven BMI spacing is handled only by
        // the piecewise mapping in updateMarkerPosition.
        underweightX = viewWidth * 0.25f
        normalX = viewWidth * 0.50f
        overweightX = viewWidth * 0.75f
        // The marker is recomputed because its ratio depends on the new width and boundaries.
        updateMarkerPosition()
    }

    // 设置 BMI 值
    fun setBmi(bmi: Float) {
        bmiValue = bmi
        // Clearing before adding keeps exactly three labels however often this is called.
        labels.clear()
        // 设置标签文字
        labels.add("18.4")
        labels.add("24.9")
        labels.add("29.9")
        updateMarkerPosition()
        invalidate()
    }

    init {
        readAttributes(context, attrs)
        // 配置主进度条 Paint
        segmentPaint.apply {
            isAntiAlias = antiAlias
        }

        labelPaint.apply {
            isAntiAlias = antiAlias
            typeface = TypefaceCache.loadMyTypeface(MyTypeface.DIN_COND_BOLD, context)
            // This assigns the raw resource ID as the colour; applySkin at the end of init passes
            // that ID to applyColorToPaint for both text paints.
            color = textColorResId
            textSize = labelTextSize
        }


        bottomLabelPaint.apply {
            isAntiAlias = antiAlias
            typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_MEDIUM, context)
            color = textColorResId
            textSize = bottomLabelTextSize
            textAlign = Paint.Align.CENTER
        }

        // Font metrics are read after textSize is set, since they depend on it. Example: top −12
        // and bottom 3 give an offset of 7.5 − 3 = 4.5, so a band centre of 50 puts the baseline
        // at 54.5 and the font box spans 42.5..57.5.
        fontMetrics = bottomLabelPaint.fontMetrics
        baselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom


        markerPaint.apply {
            isAntiAlias = antiAlias
        }

        // Apply skin colors on initialization
        applySkin()
    }
}
