/*
 * Draws a horizontal bar of five equal segments with one color each. The selected segment is fully
 * opaque, and the others use the same color at a low fixed alpha. Above the selected segment sits
 * a down-pointing trapezoid marker in its color with a white outline. XML attributes set spacing,
 * corners, marker size, top space, the first selection and the colors, and setSelectColorList
 * replaces the colors later. The dim colors are derived from the selected ones, so buildDimColors
 * must run after every color change, as both color paths do.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.telnevio.smartv3.R

/**
 * 电量5等份进度条
 */
class EnergySegmentProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val SEGMENT_COUNT = 5
        /**
         * 0x33 is 51 of 255, about 20% opacity.
         */
        private const val UNSELECTED_ALPHA = 0x33            // 未选中透明度
        /**
         * The bar height is a fixed pixel value, not an attribute.
         */
        private const val DEFAULT_HEIGHT = 30f                   // 默认高度（px）
        private const val DEFAULT_SEGMENT_WIDTH = 30f      // 默认每段宽度（px）
    }

    // 每段之间的间隔（px）
    private var segmentGap: Float = 0f
    // 圆角半径（px）
    private var cornerRadius: Float = 0f
    // 描边宽度（px）
    private var outlineWidth: Float = 0f
    // 三角形宽度（px）
    private var indicatorWidth: Float = 0f
    // 进度条上方留白（px）
    private var topPadding: Float = 0f
    // 三角形描边内距（px）
    private var indicatorInset: Float = 0f

    /**
     * Shared by the segments and the marker fill; its color is reassigned before each draw.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val segmentRect = RectF()
    /**
     * One path is reused for the rounded end segments and the marker, and it is reset before each
     * use.
     */
    private val path = Path()

    // 当前选中段索引（-1 表示未选中任何段，不显示箭头）
    var selectIndex: Int = -1
        set(value) {
            // Values outside -1..4 are silently ignored, and the old selection stays.
            if (value in -1 until SEGMENT_COUNT) {
                field = value
                invalidate()
            }
        }

    // 每段选中颜色列表（外部可配置）
    private val selectColors = IntArray(SEGMENT_COUNT)
    // 每段未选中颜色（由选中色自动衍生，alpha≈20%）
    private val dimColors = IntArray(SEGMENT_COUNT)

    /**
     * The colors must be loaded first, because the dim colors are derived from them.
     */
    init {
        // 解析 xml 属性
        loadAttributes(attrs)
        // 初始化未选中颜色
        buildDimColors()
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentProgressView)
        // These fallback values are raw pixels, not dp.
        segmentGap = ta.getDimension(R.styleable.SegmentProgressView_segmentGap, 8f)
        cornerRadius = ta.getDimension(R.styleable.SegmentProgressView_segmentCornerRadius, 6f)
        outlineWidth = ta.getDimension(R.styleable.SegmentProgressView_outlineWidth, 2f)
        indicatorWidth = ta.getDimension(R.styleable.SegmentProgressView_segmentIndicatorWidth, 30f)
        topPadding = ta.getDimension(R.styleable.SegmentProgressView_segmentTopPadding, 30f)
        indicatorInset = ta.getDimension(R.styleable.SegmentProgressView_segmentIndicatorInset, 2f)
        // This goes through the setter, so an out-of-range XML value leaves the selection at -1;
        // the setter's invalidate is harmless during construction.
        selectIndex = ta.getInt(R.styleable.SegmentProgressView_selectIndex, -1)
        strokePaint.strokeWidth = outlineWidth

        // 逗号分隔的颜色字符串，如 "#FFE6B3,#FF22E2,..."
        val colorsStr = ta.getString(R.styleable.SegmentProgressView_selectColors)
        if (!colorsStr.isNullOrEmpty()) {
            // With fewer than five entries, the remaining slots stay 0, which is fully
            // transparent; extra entries are ignored; a malformed entry makes Color.parseColor
            // throw IllegalArgumentException.
            val parts = colorsStr.split(",")
            for (i in 0 until SEGMENT_COUNT) {
                if (i < parts.size) {
                    selectColors[i] = Color.parseColor(parts[i].trim())
                }
            }
        } else {
            // 默认 5 种颜色
            selectColors[0] = 0xFFE53935.toInt()
            selectColors[1] = 0xFFFB8C00.toInt()
            selectColors[2] = 0xFFFDD835.toInt()
            selectColors[3] = 0xFF43A047.toInt()
            selectColors[4] = 0xFF1E88E5.toInt()
        }
        // The typed array must be recycled once all attributes are read.
        ta.recycle()
    }

    /**
     * 由选中色自动衍生未选中色（保持 hue/saturation/value，alpha≈20%）
     */
    private fun buildDimColors() {
        for (i in 0 until SEGMENT_COUNT) {
            val base = selectColors[i]
            val alpha = UNSELECTED_ALPHA
            val red = Color.red(base)
            val green = Color.green(base)
            val blue = Color.blue(base)
            // Only the alpha changes; red, green and blue are copied from the selected color.
            dimColors[i] = Color.argb(alpha, red, green, blue)
        }
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val top = topPadding
        val bottom = top + DEFAULT_HEIGHT
        val centerY = top + DEFAULT_HEIGHT / 2f
        // Four gaps are removed before splitting the width: a width of 440 with gap 8 gives (440 -
        // 32) / 5 = 81.6 per segment.
        val segWidth = (w - segmentGap * (SEGMENT_COUNT - 1)) / SEGMENT_COUNT

        var left = 0f
        var indicatorCenterX = 0f

        for (i in 0 until SEGMENT_COUNT) {
            val right = left + segWidth
            segmentRect.set(left, top, right, bottom)
            fillPaint.color = if (i == selectIndex) selectColors[i] else dimColors[i]

            // Only the two outer ends get rounded corners, so the row reads as one rounded bar;
            // inner segments stay square.
            when (i) {
                0 -> {
                    // 左端：左侧两个角圆角
                    path.reset()
                    path.addRoundRect(
                        segmentRect,
                        floatArrayOf(
                            cornerRadius, cornerRadius,   // top-left
                            0f, 0f,                       // top-right
                            0f, 0f,                       // bottom-right
                            cornerRadius, cornerRadius    // bottom-left
                        ),
                        Path.Direction.CW
                    )
                    canvas.drawPath(path, fillPaint)
                }

                SEGMENT_COUNT - 1 -> {
                    // 右端：右侧两个角圆角
                    path.reset()
                    path.addRoundRect(
                        segmentRect,
                        floatArrayOf(
                            0f, 0f,                       // top-left
                            cornerRadius, cornerRadius,   // top-right
                            cornerRadius, cornerRadius,   // bottom-right
                            0f, 0f                        // bottom-left
                        ),
                        Path.Direction.CW
                    )
                    canvas.drawPath(path, fillPaint)
                }

                else -> {
                    canvas.drawRect(segmentRect, fillPaint)
                }
            }

            // 记录选中段中心 x，用于后续画箭头
            if (i == selectIndex) {
                indicatorCenterX = left + segWidth / 2f
            }

            // Moves past this segment and one gap to the next segment's left edge.
            left += segWidth + segmentGap
        }

        // 绘制选中段正上方箭头（未选中任何段时不显示）
        // 三角形底边在上，顶点朝下（指向选中段）
        // indicatorInset 使三角形略小、居中、描边不超出边界
        if (selectIndex in 0 until SEGMENT_COUNT) {
            // indicatorCenterX stays 0 unless the loop matched a segment; this guard skips the
            // marker in that case.
            drawIndicator(canvas, indicatorCenterX, centerY, selectColors[selectIndex])
        }
    }

    /**
     * 绘制箭头：底边在段上方，顶点朝下，白色描边，整体内缩 inset 避免描边超出原尺寸
     */
    private fun drawIndicator(
        canvas: android.graphics.Canvas,
        cx: Float,
        centerY: Float,
        color: Int
    ) {
        val halfBase = indicatorWidth / 2f
        // Because centerY already contains topPadding, the base always lands at half the bar
        // height: with topPadding 30, the base is at y 15 and the tip at 45, over a bar spanning
        // 30 to 60.
        val baseY = centerY - topPadding
        val tipY = centerY
        val inset = indicatorInset

        path.reset()

        // 倒梯形：上宽下窄
        path.moveTo(cx - inset, tipY - inset)       // left-bottom
        path.lineTo(cx + inset, tipY - inset)       // right-bottom
        path.lineTo(cx + halfBase - inset, baseY + inset)    // right-top
        path.lineTo(cx - halfBase + inset, baseY + inset)    // left-top
        path.close()

        fillPaint.color = color
        // The fill is drawn first so the white outline lies on top of it.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    /**
     * The width is taken from the spec whatever its mode, and the height is always topPadding plus
     * 30px, whatever the parent allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val labelHeight = DEFAULT_HEIGHT               // 进度条高度
        val totalHeight = topPadding + labelHeight
        setMeasuredDimension(width, totalHeight.toInt())
    }

    /**
     * 对外：设置 5 段颜色
     */
    fun setSelectColorList(list: List<Int>) {
        // With a shorter list, the missing indices keep their existing colors.
        for (i in 0 until SEGMENT_COUNT) {
            if (i < list.size) {
                selectColors[i] = list[i]
            }
        }
        // The dim colors must be rebuilt, or unselected segments would keep their old tints.
        buildDimColors()
        invalidate()
    }
}
