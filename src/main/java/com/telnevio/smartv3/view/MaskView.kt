/*
 * Draws a translucent overlay across the whole view with one transparent cut-out, either a rounded
 * square or a circle, then outlines the cut-out and adds guide lines and labels above it and to
 * its left. A shape setter must run before anything is cut out: setSquareHollow or
 * setCircleHollowAt stores the cut-out as a RectF and a matching Coordinates, clears the other
 * shape's rect, and empties both labels. Labels must therefore be set with setDirectionsText after
 * the shape. onDraw fills the mask in an offscreen layer, erases the cut-out, restores the layer,
 * then draws the border and guides on top. Style properties update their paints and redraw.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.telnevio.smartv3.R

class MaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(
    context, attrs, defStyleAttr
) {

    // 挖空形状：正方形 & 圆形
    enum class HollowShape {
        SQUARE, CIRCLE
    }

    // 坐标数据类，封装挖空区域四边的坐标（左、上、右、下）
    data class Coordinates(val left: Float, val top: Float, val right: Float, val bottom: Float) {
        /**
         * Midpoint of left and right. For setSquareHollow(300, 50) this gives (50 + 350) / 2 =
         * 200, where the top label and its gap are centred.
         */
        val centerX: Float
            get() = (left + right) / 2
        val centerY: Float
            get() = (top + bottom) / 2
        val width: Float
            get() = right - left
        val height: Float
            get() = bottom - top
    }

    // 挖空区域的大小和位置
    private var hollowSize: Int = 300   // 挖空区域的大小
    private var hollowInset: Int = 50   // 正方形挖空区域距控件左边和上边的距离

    // 属性变更时自动重绘
    var hollowShape: HollowShape = HollowShape.SQUARE
        set(value) {
            field = value
            invalidate()
        }

    var cornerRadius: Float = 16f
        set(value) {
            field = value
            invalidate()
        }

    // 顶边（北向）方向文本
    var northText: String = ""
    // 左边（西向）方向文本
    var westText: String = ""

    // 圆形/正方形挖空区域及其坐标
    private var circleRect: RectF? = null
    private var squareRect: RectF? = null
    /**
     * Only the shape setters assign it, always with the same edges as the stored rect.
     * drawDirectionGuides takes its centres from here and its edges from the rect.
     */
    var coordinates: Coordinates? = null
        private set

    // 颜色与样式相关的可配置属性
    var maskColor: Int = Color.parseColor("#80000000")
        set(value) {
            field = value
            maskPaint.color = value
            invalidate()
        }

    /**
     * One colour drives the border, the guide lines and the end marks, so they always change
     * together. borderWidth below resizes the border and guide lines only; the end marks keep a
     * 4px stroke.
     */
    var borderColor: Int = Color.parseColor("#2878FD")
        set(value) {
            field = value
            borderPaint.color = value
            guideLinePaint.color = value
            cornerPaint.color = value
            invalidate()
        }

    var borderWidth: Float = 3f
        set(value) {
            field = value
            borderPaint.strokeWidth = value
            guideLinePaint.strokeWidth = value
            invalidate()
        }

    var textColor: Int = Color.WHITE
        set(value) {
            field = value
            textPaint.color = value
            invalidate()
        }

    var textSize: Float = 42f
        set(value) {
            field = value
            textPaint.textSize = value
            invalidate()
        }

    // 指示线与边框外边缘的距离
    var guideLineOffset: Float = 40f
        set(value) {
            field = value
            invalidate()
        }

    // 方向文本与边框外边缘的距离
    var textMargin: Float = 30f
        set(value) {
            field = value
            invalidate()
        }

    // 画笔定义
    private val maskPaint = Paint().apply {
        color = maskColor
        isAntiAlias = true
    }
    private val textPaint = Paint().apply {
        color = textColor
        textSize = 42f
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val borderPaint = Paint().apply {
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        isAntiAlias = true
    }
    private val guideLinePaint = Paint().apply {
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        isAntiAlias = true
    }
    private val cornerPaint = Paint().apply {
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = 4f
        isAntiAlias = true
    }
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    // 从XML读取自定义属性
    init {
        // The paints are declared above this block, and Kotlin runs initializers in order, so the
        // setters called here find their paints already built and update them.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MapMaskView)
            try {
                // 挖空区域形状（正方形或圆形）
                hollowShape = when (typedArray.getInt(R.styleable.MapMaskView_hollowShape, 0)) {
                    // Enum value 1 selects CIRCLE; any other value, or a missing attribute, falls
                    // back to SQUARE.
                    1 -> HollowShape.CIRCLE
                    else -> HollowShape.SQUARE
                }
                cornerRadius = typedArray.getDimension(R.styleable.MapMaskView_cornerRadius, cornerRadius)
                maskColor = typedArray.getColor(R.styleable.MapMaskView_maskColor, maskColor)
                borderColor = typedArray.getColor(R.styleable.MapMaskView_borderColor, borderColor)
                borderWidth = typedArray.getDimension(R.styleable.MapMaskView_borderWidth, borderWidth)
                textColor = typedArray.getColor(R.styleable.MapMaskView_directionTextColor, textColor)
                textSize = typedArray.getDimension(R.styleable.MapMaskView_directionTextSize, textSize)
                guideLineOffset = typedArray.getDimension(R.styleable.MapMaskView_guideLineOffset, guideLineOffset)
                textMargin = typedArray.getDimension(R.styleable.MapMaskView_textMargin, textMargin)
            } finally {
                // Recycled in finally so the typed array is released even if one of the lookups
                // throws.
                typedArray.recycle()
            }
        }
    }

    // 设置正方形挖空区域（指定大小与位置）
    fun setSquareHollow(size: Int, inset: Int) {
        hollowSize = size
        hollowInset = inset
        hollowShape = HollowShape.SQUARE
        northText = ""
        westText = ""
        // Inset applies to both the left and the top. For example, size 300 and inset 50 give
        // RectF(50, 50, 350, 350).
        val left = inset.toFloat()
        val top = inset.toFloat()
        val right = (inset + size).toFloat()
        val bottom = (inset + size).toFloat()
        squareRect = RectF(left, top, right, bottom)
        // Dropping the circle rect leaves only the square for onDraw to erase and outline.
        circleRect = null
        coordinates = Coordinates(left, top, right, bottom)
        invalidate()
    }

    // 先绘制遮罩层，然后挖空，再绘制边框和方向标注
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 第一步：保存图层，确保PorterDuff.CLEAR正确清除绘制区域
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 第二步：绘制遮罩覆盖整个画布
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        // 第三步：使用CLEAR模式擦除挖空区域
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // The erase happens inside the layer from saveLayer, so CLEAR removes only mask pixels
        // there, and the view behind shows through once the layer is composited. While both rects
        // are null, as before any shape setter runs, nothing is erased and the whole view stays
        // masked.
        when (hollowShape) {
            HollowShape.SQUARE -> {
                // 擦除正方形区域
                squareRect?.let {
                    // The same radius is used for x and y. A cornerRadius of 0 gives sharp
                    // corners, and the border below uses the same radius so it follows the
                    // cut-out.
                    canvas.drawRoundRect(it, cornerRadius, cornerRadius, maskPaint)
                }
            }
            HollowShape.CIRCLE -> {
                // 擦除圆形区域
                circleRect?.let {
                    canvas.drawOval(it, maskPaint)
                }
            }
        }

        // 恢复画笔xfermode
        maskPaint.xfermode = null
        // 恢复图层
        canvas.restoreToCount(saveCount)

        // 第四步：绘制挖空区域边框
        when (hollowShape) {
            // Drawn after restoreToCount, so the border lands on the view canvas and is not
            // erased. The stroke is centred on the rect edge, so half of borderWidth overlaps the
            // cut-out.
            HollowShape.SQUARE -> {
                squareRect?.let { rect ->
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
                    // 第五步：绘制方向指示线和方向文本
                    coordinates?.let { coords ->
                        drawDirectionGuides(canvas, coords, rect)
                    }
                }
            }
            // The circle's bounding box is passed as the target, so the guide lines span its full
            // diameter.
            HollowShape.CIRCLE -> {
                // 使用circleRect绘制边框
                circleRect?.let { rect ->
                    canvas.drawOval(rect, borderPaint)
                    // 绘制方向指示线和文本（与正方形相同）
                    coordinates?.let { coords ->
                        drawDirectionGuides(canvas, coords, rect)
                    }
                }
            }
        }
    }

    // 绘制顶边与左边的方向指示线及方向文本
    private fun drawDirectionGuides(canvas: Canvas, coordinates: Coordinates, targetRect: RectF) {
        // 顶边上方的文本与指示线位置
        val northY = targetRect.top - textMargin
        val northLineY = targetRect.top - guideLineOffset

        // 文本两侧各留60px空隙
        val textBounds = Rect()
        // An empty label measures 0 wide, which leaves only the fixed 120px gap centred on the
        // cut-out.
        textPaint.getTextBounds(northText, 0, northText.length, textBounds)
        val textWidthHalf = textBounds.width() / 2f
        // Example: centre 200 and a label 80 wide give a gap from 200 - 40 - 60 = 100 to 300. With
        // edges 50 and 350, segments 50→100 and 300→350 are drawn.
        val northLineStart = coordinates.centerX - textWidthHalf - 60f
        val northLineEnd = coordinates.centerX + textWidthHalf + 60f

        // 顶边指示线（避开文本）
        if (northLineStart > targetRect.left) {
            canvas.drawLine(targetRect.left, northLineY, northLineStart, northLineY, guideLinePaint)
        }
        if (northLineEnd < targetRect.right) {
            canvas.drawLine(northLineEnd, northLineY, targetRect.right, northLineY, guideLinePaint)
        }

        // 指示线两端的短竖线标记
        val cornerLength = 15f
        // Each end mark is 15px long, centred on the guide line at the rect's left and right
        // edges.
        canvas.drawLine(
            targetRect.left, northLineY - cornerLength / 2,
            targetRect.left, northLineY + cornerLength / 2, cornerPaint
        )
        canvas.drawLine(
            targetRect.right, northLineY - cornerLength / 2,
            targetRect.right, northLineY + cornerLength / 2, cornerPaint
        )

        // 顶边方向文本
        canvas.drawText(northText, coordinates.centerX, northY, textPaint)

        // 左边外侧的文本与指示线位置
        val westX = targetRect.left - textMargin
        val westLineX = targetRect.left - guideLineOffset

        // 文本两侧各留60px空隙
        val westBounds = Rect()
        textPaint.getTextBounds(westText, 0, westText.length, westBounds)
        val westTextWidthHalf = westBounds.width() / 2f
        // Mirrors the top side along the vertical axis. The label's width is used as its vertical
        // extent because the label is drawn rotated.
        val westLineStart = coordinates.centerY - westTextWidthHalf - 60f
        val westLineEnd = coordinates.centerY + westTextWidthHalf + 60f

        // 左侧纵向指示线（避开文本）
        if (westLineStart > targetRect.top) {
            canvas.drawLine(westLineX, targetRect.top, westLineX, westLineStart, guideLinePaint)
        }
        if (westLineEnd < targetRect.bottom) {
            canvas.drawLine(westLineX, westLineEnd, westLineX, targetRect.bottom, guideLinePaint)
        }

        // 指示线两端的短横线标记
        canvas.drawLine(
            westLineX - cornerLength / 2, targetRect.top,
            westLineX + cornerLength / 2, targetRect.top, cornerPaint
        )
        canvas.drawLine(
            westLineX - cornerLength / 2, targetRect.bottom,
            westLineX + cornerLength / 2, targetRect.bottom, cornerPaint
        )

        // 逆时针旋转90度，竖向绘制文本
        canvas.save()
        // Moves the origin to the label anchor before rotating. After rotate(-90f), the text runs
        // bottom to top and stays centred on centerY through CENTER alignment. Glyph tops point
        // left, away from the cut-out, with the baseline at westX.
        canvas.translate(westX, coordinates.centerY)
        canvas.rotate(-90f)
        canvas.drawText(westText, 0f, 0f, textPaint)
        canvas.restore()
    }

    // 在视图中心设置圆形挖空区域
    fun setCircleHollow(radius: Int) {
        // 圆心为视图中心
        val centerX = width / 2
        // Width and height are 0 until the view is laid out, so calling this earlier puts the
        // centre at (0, 0). Integer division truncates, so a width of 1081 gives 540.
        val centerY = height / 2
        setCircleHollowAt(radius, centerX, centerY)
    }

    // 在指定圆心位置设置圆形挖空区域
    fun setCircleHollowAt(radius: Int, centerX: Int, centerY: Int) {
        // Radius 100 stores 200.
        hollowSize = radius * 2  // 保存直径
        northText = ""
        westText = ""

        // 圆形外接矩形的坐标
        val left = (centerX - radius).toFloat()
        val top = (centerY - radius).toFloat()
        val right = (centerX + radius).toFloat()
        val bottom = (centerY + radius).toFloat()
        // Example: radius 100 at (540, 960) gives the bounding box RectF(440, 860, 640, 1060).
        circleRect = RectF(left, top, right, bottom)
        squareRect = null

        // 坐标信息（用于方向指示线计算）
        coordinates = Coordinates(left, top, right, bottom)

        invalidate()
    }

    // 同时设置顶边与左边的方向文本
    fun setDirectionsText(text: String) {
        // The same string labels both the top side and the left side. The gaps in the guide lines
        // are resized from it on the next draw.
        northText = text
        westText = text
        invalidate()
    }
}
