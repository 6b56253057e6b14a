/*
 * Renders bar chart data sets in one of eight styles picked by drawStyle: plain or gradient
 * rectangles, dot and capsule markers, fixed-height stacked gradient blocks, solid bars, or a bar
 * split into colored value segments. drawDataSet fills the bar buffer for a data set and walks it
 * four floats per bar (left, top, right, bottom). It hands each bar to the style's helper with
 * mRenderPaint, and for every style but 7 again with mBarBorderPaint when the set has a border
 * width. The helpers share columnIndex, gradientTop and gradientBottom across consecutive bars, so
 * they rely on bars arriving in buffer order after drawDataSet resets columnIndex. Highlights are
 * drawn as a small circle and a dotted vertical guide.
 */
package com.android.mltcode.paycertificationapi

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.blankj.utilcode.util.SizeUtils
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.model.getBloodGlucoseSegments
import java.util.LinkedHashSet

/**
 * Configure it through the setters before drawing; drawStyle, mColors and groupCount together
 * decide which colors each bar reads.
 */
class GradientBarRenderer(
    chart: BarDataProvider?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) : BarChartRenderer(chart, animator, viewPortHandler) {



    /**
     * Top y of the last block drawn by drawGradientBar; the next block in the same group uses it
     * as its bottom.
     */
    private var gradientTop: Float = 0f

    /**
     * Bottom y of the current gradient block: the bar's own bottom for the first bar of a group,
     * otherwise the previous gradientTop.
     */
    private var gradientBottom: Float = 0f

    /**
     * Position counter shared by drawCapsule (cycles 0 to 3) and drawGradientBar (0 to groupCount
     * - 1); drawDataSet sets it back to 0 for each data set.
     */
    private var columnIndex = 0

    /** number of bars that share one gradient group */
    private var groupCount = 0

    /**
     * Pixels subtracted from the left edge in drawSolidBar and drawGradientBar, so those bars
     * extend further to the left.
     */
    private var mOffsetX : Float = 1f

    /**
     * Height of every style-4 block, taken from gradientStops the first time style 4 draws while
     * it is still 0f.
     */
    private var mGradientHeight = 0f

    /**
     * Used only by drawDashedGuide: the guide circle is centred this far below contentTop, and its
     * line starts at twice this distance.
     */
    private val circleRadius = 10f

    /** the rect object that is used for drawing the bar shadows */
    private val mShadowRect: RectF = RectF()

    /**
     * Styles 1, 2, 3 and 6 read indices 0 and 1; style 4 reads two entries per group position, so
     * it needs 2 * groupCount entries.
     */
    private var mColors: IntArray = IntArray(0)

    /** the color of the highlight guide */
    private var mBorderColor = -1

    /** the color of the dots and stems */
    private var mFillColor = -1

    /** the radius of the dot-shaped entries */
    private var mCircleSize = 10f

    /** the width of the ring shape around a dot */
    private val mRingWidth = 2f


    /** the half width of the stem which connects to the dot */
    private val mStemHalfWidth = 3f


    /**
     * Two (x, y) points stored flat; style 4 passes the array to the transformer's oO and takes
     * the height as element 3 minus element 1.
     */
    private var gradientStops: FloatArray = floatArrayOf(-0.425f, 100f, 0.425f, 0f)

    /**
     * Selects the branch in drawDataSet; values outside 0 to 7 draw nothing for the bars.
     */
    private var drawStyle = 0

    // colored segments of the current bar, in drawing order
    private val segmentPairs = LinkedHashSet<Pair<Int,RectF>>()

    fun setOffsetX(offsetX:Float){

        mOffsetX = offsetX
    }

    /**
     * total becomes the y of the first stop. Once mGradientHeight is nonzero it is reused, so a
     * later call does not change the block height.
     */
    fun setGradientStops(total:Float){

        gradientStops = floatArrayOf(-0.425f, total, 0.425f, 0f)
    }

    /**
     * Radius shared by drawDot and drawCapsule; the inner circle is smaller by 4 in drawDot and by
     * mRingWidth in drawCapsule.
     */
    fun setCircleSize(circleSize: Int) {
        mCircleSize = circleSize.toFloat()
    }

    fun setColors(mColors: IntArray) {
        this.mColors = mColors
    }

    /**
     * Style 4 divides columnIndex by this value once columnIndex is nonzero, so it must be nonzero
     * before a style-4 draw of more than one bar.
     */
    fun setGroupCount(groupCount: Int) {
        this.groupCount = groupCount
    }

    fun setBorderColor(borderColor: Int) {
        mBorderColor = borderColor
    }

    fun setFillColor(fillColor: Int) {
        mFillColor = fillColor
    }

    fun setDrawStyle(drawStyle: Int) {
        this.drawStyle = drawStyle
    }

    // Buffers may not exist yet when drawing starts
    override fun I0Io(canvas: Canvas?) {
        val barBuffers = mBarBuffers
        // The isEmpty test also covers a buffer array that exists but has no entries, not only
        // null.
        if (barBuffers == null || barBuffers.isEmpty()) {
            initBuffers()
        }
        super.I0Io(canvas)
    }

    /**
     * Same guard as I0Io: buffers are created before the superclass method of the same name runs.
     */
    override fun II0xO0(canvas: Canvas?) {
        val barBuffers = mBarBuffers
        if (barBuffers == null || barBuffers.isEmpty()) {
            initBuffers()
        }
        super.II0xO0(canvas)
    }

    /**
     * Same buffer guard again, for XO.
     */
    override fun XO(canvas: Canvas?) {
        val barBuffers = mBarBuffers
        if (barBuffers == null || barBuffers.isEmpty()) {
            initBuffers()
        }
        super.XO(canvas)
    }

    /**
     * Splits one stacked bar into pieces coloured by the value segments it crosses. It leaves
     * renderPaint's shader null and its color set to the last piece's color.
     */
    private fun drawSegments(rect: RectF, renderPaint: Paint, c: Canvas, entry: BarEntry?) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom

        // A zero color or a missing entry draws the bar with a gradient whose two colors are both
        // 0, which is fully transparent in Android's ARGB ints.
        if (renderPaint.color == 0 || entry == null) {
            renderPaint.shader = LinearGradient(left,
                top,
                right,
                bottom,
                0, 0,
                Shader.TileMode.CLAMP)
            c.drawRect(left, top, right, bottom, renderPaint)
            return
        }

        renderPaint.shader = null
        segmentPairs.clear()
        // 点的起始坐标
        val start = entry.yVals[0]
        // yVals[1] is read as a length added on top of yVals[0]; for yVals [5, 7] the bar covers
        // values 5 to 12.
        val end = entry.yVals[1] + start
        val startY = valueToPixel(start)
        val endY = valueToPixel(end)
        // The first segment's startValue and the last segment's endValue are treated as the ends
        // of the value scale.
        val axisEnd = getBloodGlucoseSegments().last().endValue
        val axisStart = getBloodGlucoseSegments().first().startValue
        val axisEndY = valueToPixel(axisEnd)
        val axisStartY = valueToPixel(axisStart)
        // Pixels per value unit. Example: if value 0 maps to y 500 and value 20 to y 100, yPerUnit
        // is 400 / 20 = 20.
        val yPerUnit = (axisStartY-axisEndY)/(axisEnd-axisStart)
        var isColored = false
        getBloodGlucoseSegments().forEach {
            // With the numbers above, a segment from 4 to 10 gets top 500 - 10 * 20 = 300 and
            // bottom 500 - 4 * 20 = 420.
            val startPointY = axisStartY - (it.endValue - axisStart) * yPerUnit
            val endPointY = axisStartY - (it.startValue - axisStart) * yPerUnit
            val currentSegment = RectF(rect.left,startPointY,rect.right,endPointY)
            // Start strictly inside this segment: the piece begins at startY. It also ends here
            // when end fits; otherwise later segments keep being added until one holds end.
            if (it.startValue < start && start < it.endValue){ // 小球在当前区域中
                currentSegment.bottom = startY
                if (end <= it.endValue) { // 小球同时在当前区域中
                    currentSegment.top = endY
                    isColored = false
                } else {
                    isColored = true
                }
                // When isColored was just set, the block below adds the same pair again; the set
                // ignores the duplicate, so the piece appears once.
                segmentPairs.add(Pair(it.color, currentSegment))
            }else if (it.startValue == start){ // 小球与当前区域的底部相等
                currentSegment.bottom = startY
                isColored = true
            }
            // Example with segments 0–4, 4–10, 10–20 and values 5 to 12: the 4–10 piece runs from
            // startY up to y(10), and the 10–20 piece from y(10) up to endY.
            if (isColored){
                if (end <= it.endValue) { // 小球同时在当前区域中
                    currentSegment.top = endY
                    isColored = false
                    segmentPairs.add(Pair(it.color, currentSegment))
                }else{
                    segmentPairs.add(Pair(it.color, currentSegment))
                }
            }
        }
        // Pieces follow the segments' order, so index 0 is the lowest piece and the last index the
        // highest.
        val totalSize = segmentPairs.size
        segmentPairs.forEachIndexed { index, colorItem ->
            renderPaint.color = colorItem.first
            val segRect = RectF(colorItem.second)
            // The end pieces are drawn rounded with radius 20. With more than one piece, a plain
            // rect then squares the corners where they meet the neighbouring pieces.
            if (index == 0 || index == totalSize-1){
                c.drawRoundRect(colorItem.second,20f,20f,renderPaint)
                if (totalSize > 1){
                    val totalH = segRect.bottom-segRect.top
                    // rH is 10 when the piece is taller than 20 and half the height otherwise; for
                    // example a height of 12 gives 6.
                    val rH = if (totalH > 20f) 10f else totalH*0.5F
                    if (index == 0){
                        // Covers all but the bottom rH of the lowest piece, so only its bottom
                        // corners stay rounded.
                        c.drawRect(segRect.left,segRect.top,segRect.right,segRect.bottom-rH,renderPaint)
                    }else if (index == totalSize-1){
                        // Covers all but the top rH of the highest piece, so only its top corners
                        // stay rounded.
                        c.drawRect(segRect.left,segRect.top+rH,segRect.right,segRect.bottom,renderPaint)
                    }
                }
            }else{
                c.drawRect(segRect,renderPaint)
            }
        }
    }
    // Maps a value on the left axis to its pixel y position
    fun valueToPixel(value:Float):Float{
        val pix = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        // The x value is 0 because only the y result, read back from index 1 after the call, is
        // used.
        val pts = floatArrayOf(0f,value)
        pix.oO(pts)
        return pts[1]
    }

    /**
     * Draws a ring of mFillColor with a colored core, centred one radius below the bar top. A zero
     * paint color picks colors[1] and no stem; otherwise colors[0] with an 8-pixel-wide stem down
     * to the bottom.
     */
    private fun drawDot(rect: RectF, colors: IntArray, renderPaint: Paint, c: Canvas) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom
        val x = left + (right - left) / 2
        if (renderPaint.color == 0) {
            renderPaint.color = mFillColor
            c.drawCircle(x, top + mCircleSize, mCircleSize, renderPaint)
            renderPaint.color = colors[1]
            c.drawCircle(x, top + mCircleSize, mCircleSize - 4, renderPaint)
        } else {
            renderPaint.color = mFillColor
            c.drawCircle(x, top + mCircleSize, mCircleSize, renderPaint)
            renderPaint.color = colors[0]
            c.drawCircle(x, top + mCircleSize, mCircleSize - 4, renderPaint)
            renderPaint.color = mFillColor
            // The stem starts at top + 2 * mCircleSize, the bottom edge of the circle; with a size
            // of 10 that is top + 20.
            c.drawRect(x - 4, top + mCircleSize * 2, x + 4, bottom, renderPaint)
        }
    }

    /**
     * Cycles through four looks by columnIndex: 0 and 2 draw a ring centred on the bar top; 1 and
     * 3 draw a ring one radius above the top, plus a stem from the top down to one radius above
     * the bottom. 0 and 1 use colors[0]; 2 and 3 use colors[1].
     */
    private fun drawCapsule(rect: RectF, colors: IntArray, renderPaint: Paint, c: Canvas) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom
        // columnIndex / 4 == 1 holds for 4 to 7, so after the fourth bar the cycle starts again at
        // 0.
        if (columnIndex == 0 || columnIndex/4 == 1){
            columnIndex = 0
        }
        // A zero-height bar sitting on contentBottom takes up its position in the cycle but draws
        // nothing.
        if (top == bottom && bottom == mViewPortHandler.contentBottom){
            ++columnIndex
            return
        }
        val x = left + (right - left) / 2
        when (columnIndex) {
            0 -> {
                renderPaint.color = mFillColor
                c.drawCircle(x, top, mCircleSize, renderPaint)
                renderPaint.color = colors[0]
                c.drawCircle(x, top, mCircleSize - mRingWidth, renderPaint)
            }
            1 -> {
                renderPaint.color = mFillColor
                c.drawCircle(x, top - mCircleSize, mCircleSize, renderPaint)
                renderPaint.color = colors[0]
                c.drawCircle(x, top - mCircleSize, mCircleSize - mRingWidth, renderPaint)
                renderPaint.color = mFillColor
                val stemTop = top
                val stemBot = bottom - mCircleSize
                c.drawRect(x - mStemHalfWidth,
                    stemTop,
                    x + mStemHalfWidth,
                    stemBot,
                    renderPaint)
            }
            2 -> {
                renderPaint.color = mFillColor
                c.drawCircle(x, top, mCircleSize, renderPaint)
                renderPaint.color = colors[1]
                c.drawCircle(x, top, mCircleSize - mRingWidth, renderPaint)
            }
            3 -> {

                renderPaint.color = mFillColor
                c.drawCircle(x, top - mCircleSize, mCircleSize, renderPaint)
                renderPaint.color = colors[1]
                c.drawCircle(x, top - mCircleSize, mCircleSize - mRingWidth, renderPaint)
                renderPaint.color = mFillColor
                val stemTop = top
                val stemBot = bottom - mCircleSize
                c.drawRect(x - mStemHalfWidth,
                    stemTop,
                    x + mStemHalfWidth,
                    stemBot,
                    renderPaint)
            }
        }
        ++columnIndex
    }

    /**
     * Both gradient colors are colors[0], so the bar is one solid color; a zero paint color draws
     * it transparent instead.
     */
    private fun drawSolidBar(rect: RectF, colors: IntArray, renderPaint: Paint, c: Canvas) {
        val top = rect.top
        val left = rect.left - mOffsetX
        val right = rect.right
        val bottom = rect.bottom
        if (renderPaint.color == 0) {
            renderPaint.shader = LinearGradient(left,
                top,
                right,
                bottom,
                0, 0,
                Shader.TileMode.CLAMP)
            c.drawRect(left, top, right, bottom, renderPaint)
            return
        }
        renderPaint.shader = LinearGradient(left,
            top,
            right,
            bottom,
            colors[0], colors[0],
            Shader.TileMode.CLAMP)

        c.drawRect(left, top, right, bottom, renderPaint)
    }

    /**
     * The gradient runs diagonally from the top-left corner (colors[0]) to the bottom-right corner
     * (colors[1]); a zero paint color draws the rect transparent instead.
     */
    private fun drawGradientRect(rect: RectF, colors: IntArray, renderPaint: Paint, c: Canvas) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom
        if (renderPaint.color == 0) {
            renderPaint.shader = LinearGradient(left,
                top,
                right,
                bottom,
                0, 0,
                Shader.TileMode.CLAMP)
            c.drawRect(left, top, right, bottom, renderPaint)
            return
        }
        renderPaint.shader = LinearGradient(left,
            top,
            right,
            bottom,
            colors[0], colors[1],
            Shader.TileMode.CLAMP)
        // A failure while drawing is only printed, so the remaining bars still draw.
        try {
            c.drawRect(left, top, right, bottom, renderPaint)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws a block of fixed height mGradientHeight rather than the bar's own height, stacked on
     * the previous block of its group; the rect's top is used only to spot an empty bar.
     */
    private fun drawGradientBar(rect: RectF, colors: IntArray, renderPaint: Paint, c: Canvas) {
        val top = rect.top
        val left = rect.left - mOffsetX
        val right = rect.right
        val bottom = rect.bottom
        // each group of bars is stacked upwards from the bottom of its first bar
        if (columnIndex != 0 && columnIndex / groupCount != 1) {
            // Example with groupCount 3: bars at positions 1 and 2 stack on the block below; the
            // fourth bar has columnIndex 3, 3 / 3 == 1, so it starts a new group at its own bottom
            // with index 0.
            gradientBottom = gradientTop
        } else {
            gradientBottom = bottom
            columnIndex = 0
        }
        gradientTop = gradientBottom - mGradientHeight
        // An empty bar still takes up its place in the stack but is drawn transparent.
        if (top == bottom) {
            renderPaint.shader = LinearGradient(left,
                gradientTop,
                right,
                gradientBottom,
                0, 0,
                Shader.TileMode.CLAMP)
            c.drawRect(left, gradientTop, right, gradientBottom, renderPaint)
        } else {
            // Position i in the group uses colors[2i] to colors[2i + 1], from the block's top to
            // its bottom.
            renderPaint.shader = LinearGradient(left,
                gradientTop,
                right,
                gradientBottom,
                colors[columnIndex * 2], colors[columnIndex * 2 + 1],
                Shader.TileMode.CLAMP)
            c.drawRect(left, gradientTop, right, gradientBottom, renderPaint)
        }
        // When the set has a border, the second call for the same bar advances columnIndex again.
        ++columnIndex
    }

    /**
     * Draws a small circle near contentTop and a dotted vertical line from below it down to
     * contentBottom, both at the bar's centre x. The paint keeps the STROKE style and the last
     * path effect afterwards.
     */
    private fun drawDashedGuide(c: Canvas?, rect: RectF, renderPaint: Paint) {
        val centerX = rect.left + (rect.right - rect.left) / 2
        renderPaint.color = mBorderColor
        renderPaint.style = Paint.Style.STROKE
        renderPaint.strokeWidth = SizeUtils.dp2px(1.0F).toFloat()
        // Intervals of 1 on and 0 off give an unbroken circle outline; the line below uses 1 on
        // and 2 off, which makes it dotted.
        renderPaint.pathEffect = DashPathEffect(floatArrayOf(1f, 0f), 0f)
        renderPaint.isAntiAlias = true
        c!!.drawCircle(centerX,
            mViewPortHandler.contentTop + circleRadius,
            circleRadius - 2,
            renderPaint)
        renderPaint.color = mBorderColor
        renderPaint.strokeWidth = SizeUtils.dp2px(1.0F).toFloat()
        renderPaint.pathEffect = DashPathEffect(floatArrayOf(1f, 2f), 0f)
        c.drawLine(centerX,
            mViewPortHandler.contentTop + circleRadius * 2,
            centerX, mViewPortHandler.contentBottom, renderPaint)

    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        // Starts the shared position counter fresh for every data set, so capsule cycles and
        // gradient groups begin at this set's first bar.
        columnIndex = 0
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = DensityUtil.dp2px(dataSet.barBorderWidth)
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barWidthHalf = mChart.barData.barWidth / 2.0f
            // Only the share of entries revealed by the horizontal animation phase gets a shadow,
            // capped at the entry count.
            val numberOfHistoryModels = Math.ceil(
                dataSet.entryCount.toFloat().toDouble() * phaseX).toInt()
                .coerceAtMost(dataSet.entryCount)
            for (i in 0 until numberOfHistoryModels) {
                val x = dataSet.getEntryForIndex(i).x
                mShadowRect.left = x - barWidthHalf
                mShadowRect.right = x + barWidthHalf
                trans.oI0IIXIo(mShadowRect)
                // Shadows whose right edge fails the right-bound check are skipped; the first one
                // whose left edge fails the left-bound check ends the loop.
                if (!mViewPortHandler.isInBoundsRight(mShadowRect.right)) {
                    continue
                }
                if (!mViewPortHandler.isInBoundsLeft(mShadowRect.left)) {
                    break
                }
                mShadowRect.top = mViewPortHandler.contentTop
                mShadowRect.bottom = mViewPortHandler.contentBottom
                c.drawRect(mShadowRect, mShadowPaint)
            }
        }

        // initialize the buffer
        val barBuffers = mBarBuffers ?: return
        val buffer = barBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSetIndex(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        // After feed, each bar takes four floats in the buffer (left, top, right, bottom), which
        // is why the loop steps j by 4.
        buffer.feed(dataSet)
        trans.oO(buffer.buffer)

        // if multiple colors
        var fixBug = 0
        // With a single color the paint is set once here; otherwise each bar gets
        // dataSet.getColor(j / 4), its bar index (j = 12 is bar 3).
        val colorFix = dataSet.colors.size == 1
        if (colorFix) {
            mRenderPaint.color = dataSet.color
        }

        var j = 0
        while (j < buffer.size()) {
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j + 2])) {
                if (j % 8 == 0) {
                    ++fixBug
                }
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j])) {
                break
            }
            if (!colorFix) {
                // set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.color = dataSet.getColor(j / 4)
            }
            // A vertical shader from the bar's bottom to its top; when both gradientColor and
            // gradientColors are set, the per-bar one below replaces it.
            if (dataSet.gradientColor != null) {
                mRenderPaint.shader = LinearGradient(buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    dataSet.gradientColor!!.startColor,
                    dataSet.gradientColor!!.endColor,
                    Shader.TileMode.MIRROR)
            }
            if (dataSet.gradientColors != null) {
                mRenderPaint.shader = LinearGradient(buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    dataSet.getGradientColor(j / 4).startColor,
                    dataSet.getGradientColor(j / 4).endColor,
                    Shader.TileMode.MIRROR)
            }
            // Styles 1, 4, 5 and 6 set their own shader, style 7 clears it, and style 0 uses
            // whatever shader was set above.
            when (drawStyle) {
                0 -> {
                    c.drawRect(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3],
                        mRenderPaint)

                    if (drawBorder) {
                        c.drawRect(buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3],
                            mBarBorderPaint)
                    }
                }
                1 -> {
                    drawGradientRect(RectF(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]), mColors, mRenderPaint, c)
                    if (drawBorder) {
                        drawGradientRect(RectF(buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]), mColors, mBarBorderPaint, c)
                    }
                }
                2 -> {
                    drawCapsule(RectF(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]), mColors, mRenderPaint, c)
                    if (drawBorder) {
                        drawCapsule(RectF(buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]), mColors, mBarBorderPaint, c)
                    }
                }
                3 -> {
                    drawDot(RectF(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]), mColors, mRenderPaint, c)
                    if (drawBorder) {
                        drawDot(RectF(buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]), mColors, mBarBorderPaint, c)
                    }
                }
                4 -> {
                    // 实际中这个0点是0没有偏移度，初始化一次 后续无需初始化
                    if (mGradientHeight == 0f) {
                        trans.oO(gradientStops)
                        mGradientHeight = gradientStops[3] - gradientStops[1]
                    }
                    drawGradientBar(RectF(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]), mColors, mRenderPaint, c)
                    if (drawBorder) {
                        drawGradientBar(RectF(buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]), mColors, mBarBorderPaint, c)
                    }
                }
                5 -> {
                    // Entry data that is null falls back to mColors.
                    val rectColors =
                        if (fixBug == 0) mColors else dataSet.getEntryForIndex(fixBug - 1).data as IntArray?
                            ?: mColors
                    drawGradientRect(RectF(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]), rectColors, mRenderPaint, c)
                    if (drawBorder) {
                        drawGradientRect(RectF(buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]), rectColors, mBarBorderPaint, c)
                    }
                }
                6 -> {
                    val rectColors =
                        if (fixBug == 0) mColors else dataSet.getEntryForIndex(fixBug - 1).data as IntArray?
                            ?: mColors
                    drawSolidBar(RectF(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]), rectColors, mRenderPaint, c)
                    if (drawBorder) {
                        drawSolidBar(RectF(buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]), rectColors, mBarBorderPaint, c)
                    }
                }
                7 -> {
                    // No entry is passed for the first bar, so drawSegments draws it transparent.
                    val lookupEntry =
                        if (fixBug == 0) null else dataSet.getEntryForIndex(fixBug - 1)
                    drawSegments(RectF(buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]), mRenderPaint, c, lookupEntry)
                }
                else -> {}
            }
            // fixBug rises after the bars at j = 0, 8, 16, …, so bar 0 reads no entry (mColors or
            // null), bars 1 and 2 read entry 0, and bars 3 and 4 read entry 1. A bar skipped by
            // the right-bound check advances it the same way.
            if (j % 8 == 0) {
                ++fixBug
            }
            j += 4
        }
    }

    /**
     * For each highlight, computes the highlighted bar's rectangle and draws the dashed guide
     * through its centre.
     */
    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
        val barData = mChart.barData
        for (high in indices!!) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            // Sets that are missing or have highlighting turned off are skipped.
            if (set == null || !set.isHighlightEnabled) {
                continue
            }
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) {
                continue
            }
            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha
            // A stacked entry highlights either the full bar (positive sum to negative sum) or
            // just the range of the chosen stack slice; a plain entry spans from 0 to its y value.
            val isStack = high.stackIndex >= 0 && e.isStacked
            val y1: Float
            val y2: Float
            if (isStack) {
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e.ranges[high.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0f
            }
            prepareBarHighlight(e.x, y1, y2, barData.barWidth / 2f, trans)
            // mBarRect, filled by prepareBarHighlight, supplies the centre x the guide is drawn
            // at.
            setHighlightDrawPos(high, mBarRect)

            // 绘制高亮区域虚线
            drawDashedGuide(c, mBarRect, mHighlightPaint)
        }
    }
}
