/*
 * Draws a pill-shaped button whose background is filled from the left by a progress fraction and
 * labelled with centered text. When an icon resource is set, onDraw also draws a bitmap beside the
 * label and, if a price string is present, a smaller struck-through price near the right edge. The
 * text setters choose the text color from a success flag, a color resource or a color flag, and by
 * default they clear the icon and the price. onDraw composites the background and the fill in an
 * offscreen layer so the fill stays inside the rounded shape.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.TypefaceCache
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.MyTypeface
import kotlin.jvm.JvmOverloads

class ProgressButtonV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

     /**
      * Drawable resource shown beside the label; 0 means no icon, and onDraw then uses the plain
      * centered layout.
      */
     private var drawableResId  = 0
    private var width: Int = 0
    /**
     * Fill fraction from 0 (empty) to 1 (full). It is not clamped, but the SRC_IN layer keeps the
     * fill within the background shape.
     */
    private var progress: Float = 0f
    private var height: Int = 0
    private val paint = Paint()
    private val rect = RectF()
    private var progressColor: Int = 0
    private var backgroundColor: Int = 0
    private  val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    /**
     * A 1 dp inset shrinks the background on every side, while the progress rect still starts at
     * 0. The SRC_IN mode keeps the fill inside the inset shape.
     */
    private  val inset = SizeUtils.dp2px(1f).toFloat()
    private  val textPaint = Paint()
    /**
     * Paint for the secondary price text: 8 dp, center-aligned and struck through. The label uses
     * textPaint at 13 dp.
     */
    private  val originalPricePaint = Paint()
    private var accentColor: Int = 0
    private var highlightTextColor: Int = 0
    /**
     * Alternative text color that setButtonText and setTextResource use when colorFlag is 1.
     */
    private var lineColor: Int = 0
    private var label: String = ""
    private var originalPrice: String = ""

    init {
        // 初始化颜色
        progressColor = ColorResolver.getColor(context, R.color.colorAccent)
        backgroundColor = ColorResolver.getColor(context,R.color.progress_v2_button_bg)
        accentColor = ColorResolver.getColor(context, R.color.colorAccent)
        highlightTextColor = ColorResolver.getColor(context, R.color.white)
        lineColor = ColorResolver.getColor(context, R.color.line_color)
        label = ""
        originalPrice = ""
        // ColorResolver gets the view's edit-mode flag before readStyleAttributes runs.
        ColorResolver.isEditMode = isInEditMode
        readStyleAttributes(context, attrs)
        paint.apply {
            isAntiAlias = true
            isDither = true
        }

        originalPricePaint.apply {
            isAntiAlias = true
            isDither = true
            textSize = ConvertUtils.dp2px(8f).toFloat()
            typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_MEDIUM,context)
            textAlign = Paint.Align.CENTER
            isStrikeThruText = true
        }

        textPaint.apply {
            isAntiAlias = true
            isDither = true
            textSize = ConvertUtils.dp2px(13f).toFloat()
            typeface = TypefaceCache.loadMyTypeface(MyTypeface.PF_MEDIUM,context)
            textAlign = Paint.Align.CENTER
        }
    }

    fun setProgressText(text: String, progressPercentage: Float) {
        this.progress = progressPercentage
        label = text
        textPaint.color = highlightTextColor
        invalidate()
    }


    /**
     * Reads the same styleable as ProgressButton, so the same XML attributes work here;
     * pbTextColor maps to accentColor, and an absent attribute keeps its init default.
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
            accentColor = typedArray.getColor(
                R.styleable.ProgressButton_pbTextColor,
                accentColor
            )
        }
        if (typedArray.hasValue(R.styleable.ProgressButton_pbHighlightColor)) {
            highlightTextColor = typedArray.getColor(
                R.styleable.ProgressButton_pbHighlightColor,
                highlightTextColor
            )
        }
        typedArray.recycle()
    }

    /**
     * The text color is chosen in priority order: a success flag gives the highlight color and a
     * full fill; otherwise a non-zero supportTextColor is resolved as a color resource, then
     * colorFlag 1 gives lineColor, and any other value gives accentColor. The defaults clear the
     * icon and the original price, so callers must pass needRemoveDrawable = false or a price to
     * keep them.
     */
    fun setButtonText(text: String, isSuccess: Boolean = false,  colorFlag: Int = 0,needRemoveDrawable:Boolean = true,supportTextColor:Int = 0,originalPrice :String = "")  {
        if(needRemoveDrawable){
            drawableResId = 0
        }
        if (isSuccess) {
            textPaint.color = highlightTextColor
            progress = 1f
        } else {
            progress = 0f
            textPaint.color = if(supportTextColor!=0){
                    ColorResolver.getColor(context,supportTextColor)
            }else {
                if (colorFlag == 1)
                    lineColor
                else
                    accentColor
            }
        }
        label = text
        this.originalPrice = originalPrice
        invalidate()
    }

    /**
     * Does not invalidate, so the icon appears on the next redraw.
     */
    fun setMDrawablesLeftId(resId:Int){
        drawableResId = resId
    }

    /**
     * Like the icon setter, it stores the price without requesting a redraw. The price is only
     * drawn while an icon is set.
     */
    fun setMOriginalPrice(price:String){
        originalPrice = price
    }

    fun getMOriginalPrice():String{
        return originalPrice
    }

    fun getMDrawablesLeftId():Int{
        return drawableResId
    }


    override fun onDraw(canvas: Canvas) {
        // 创建新的图层
        val checkpoint = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)

        // 绘制背景
        paint.xfermode = null
        paint.color = backgroundColor
        rect.set(inset, inset, width - inset, height - inset)
        // 圆角 height / 2f，创建胶囊效果
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint)

        // 绘制进度部分
        paint.xfermode = xfermode
        paint.color = progressColor
        rect.set(0f, 0f, width * progress, height.toFloat())
        canvas.drawRect(rect, paint)

        // 恢复图层
        canvas.restoreToCount(checkpoint)

        // 文字的 Y 坐标
        val textY = height / 2f + textPaint.textSize / 2.5f

        // 绘制Bitmap
        if (drawableResId != 0) {
            // The bitmap is decoded from resources on every draw.
            val bitmap = BitmapFactory.decodeResource(resources, drawableResId)
            val bitmapW = bitmap.width
            val textW = textPaint.measureText(label)
            val totalW = textW + bitmapW

            // Centers the icon and label as one group. For example, with width 300, an icon 40 px
            // wide and text 100 px wide, totalW is 140, so the icon spans 80 to 120.
            val startX = (width / 2) - (totalW / 2f)
            // 绘制图片
            canvas.drawBitmap(bitmap, startX, height / 2f - bitmap.height / 2, textPaint)
            // 绘制文字 X 轴起始点
            val textStartX = width / 2f + bitmap.width / 2f

            // textPaint is center-aligned, so textStartX is the text's center. In the example
            // above it is 150 + 20 = 170, so the text spans 120 to 220, right after the icon.
            canvas.drawText(label, textStartX, textY, textPaint)

            // 绘制原价
            if(originalPrice.isNotEmpty()){
                // 计算原价的宽度
                val originalPriceWidth = originalPricePaint.measureText(originalPrice)
                // 计算原价靠右的位置
                val startX = width - originalPriceWidth * 0.8f
                // 绘制原价文字
                canvas.drawText(originalPrice, startX, height / 2f + textPaint.textSize / 2.5f+originalPricePaint.textSize / 3.5f, originalPricePaint)
            }
        } else {
            // 绘制文字
            canvas.drawText(label, width / 2f, textY, textPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.width = w
        this.height = h
    }

    fun setTextResource(textRes: Int, isSuccess: Boolean = false, colorFlag:Int = 0,needRemoveDrawable:Boolean = true,supportTextColor:Int = 0,originalPrice :String = "") {
        if(needRemoveDrawable){
            drawableResId = 0
        }
        if (isSuccess) {
            textPaint.color = highlightTextColor
            progress = 1f
        } else {
            progress = 0f
            textPaint.color = if(supportTextColor!=0){
                ColorResolver.getColor(context,supportTextColor)
            }else {
                if(colorFlag == 1)
                    lineColor
                else
                    accentColor
            }
        }
        label = context.getString(textRes)
        this.originalPrice = originalPrice
        invalidate()
    }

    fun setProgress(progressPercentage: Float) {
        progress = progressPercentage
        label = String.format("%d%%", (progressPercentage * 100).toInt())
        textPaint.color = highlightTextColor
        invalidate()
    }

    fun setProgressDecimalPlaces(progressPercentage: Float) {
        progress = progressPercentage
        label = String.format("%.2f", progressPercentage * 100)+"%"
        textPaint.color = highlightTextColor
        invalidate()
    }

    /**
     * Does not invalidate. The icon appears on the next redraw and is cleared by setButtonText or
     * setTextResource unless needRemoveDrawable is false.
     */
    fun setDrawablesLeft(resId:Int = R.drawable.limited_time_icon){
        drawableResId = resId
    }
}
