/*
 * Implements a slide-to-unlock bar: a ViewGroup holding a shimmering hint label and a draggable
 * icon, with a rounded strip that fills up to the icon as it moves. The icon reports each
 * gesture's horizontal delta through SlideListener. The outer view adds that delta to the offset
 * settled by earlier gestures, lays the icon out clamped to the track and redraws the fill and
 * hint text. On release the summed offset decides the outcome: short of the end the icon snaps
 * back (autoReturn) or stays put, while reaching the end disables it unless keepEnabled is set and
 * fires UnlockListener. Attributes must be read before the children are built, since both read
 * colours and sizes from the outer fields.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R

/**
 * 滑动解锁控件
 * 当手指滑动图标时，背景色渐次填满
 * 可以判断是否完全解锁，支持自动复位，支持手动复位
 */
class SlideLockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Built in init after readStyledAttributes, so SlideIcon's own init sees the configured
     * iconTextColor and iconTextSize.
     */
    private lateinit var slideIcon: SlideIcon  //图标
    private var overlayPaint: Paint = Paint()  //覆盖层画笔
    private var edgePaint: Paint = Paint()  //边框画笔
    private var backgroundPaint: Paint  //背景填充画笔
    /**
     * Always overwritten by readStyledAttributes, whose default is true, so this initializer never
     * takes effect.
     */
    private var autoReturn: Boolean = false //是否自动回位
    /**
     * When false, a completed unlock disables the icon, so later touches are swallowed until
     * reset().
     */
    private var keepEnabled: Boolean = false //保持可用状态
    private var backgroundResId: Int = 0  //背景
    private var iconResId: Int = 0  //图标
    private var slideText: String? = ""  //提示文案
    private var unlockedText: String? = ""  //解锁完成时提示文案
    private var iconText: String? = ""  //图标上的文字
    private var shadowColor: Int = 0  //文字阴影色
    private var textSize: Float = 0F  //文字大小
    private var backgroundColor: Int = 0  //背景色
    private var gradientStartColor: Int = 0  //渐变开始点颜色
    private var gradientMiddleColor: Int = 0  //渐变居中点颜色
    private var gradientEndColor: Int = 0  //渐变结束点颜色

    private var iconTextColor: Int = 0  //图标上文字颜色
    private var iconTextSize: Float = 0F  //图标上文字大小

    private var slideListener: SlideListener? = null
    private var unlockListener: UnlockListener? = null
    private var textView: CustomizeTextView  //文字提示控件

    /**
     * Under an AT_MOST height spec the icon is this many pixels tall and, through widthScale,
     * sized in width from it.
     */
    private var trackLength: Int = 0
    private var verticalMargin: Int = 0  // 图标上下的外边距
    private var startMargin: Int = 0  //起始位置的外边距
    private val fullRect = RectF()  //整个View的区域 如果有圆角矩形就不需要了
    private val slideRect = RectF()  //滑动块与起始点之间的区域
    /**
     * If the attribute leaves this 0, the icon's first measure computes and stores a ratio, and
     * every later measure reuses that first ratio.
     */
    private var widthScale: Float = 0F  //宽高比例(宽/高)
    /**
     * Delta of the gesture in progress, measured from its touch-down point; it is negative when
     * dragging left and 0 between gestures.
     */
    private var dragOffset: Int = 0  //拖拽偏移量
    /**
     * Running total after the last release, never negative because SlideIcon clamps it; the icon's
     * live position is settledOffset + dragOffset.
     */
    private var settledOffset: Int = 0  //滑动后偏移量
    private var translationX: Int = 0  //图标平移位置


    init {
        //初始化属性
        readStyledAttributes(context, attrs)

        // Created after the attributes are read so it takes the configured slide background
        // colour; it paints the filled strip.
        backgroundPaint =
            Paint().also { paint ->
                paint.color = backgroundColor
            }
        setBackgroundResource(backgroundResId)
        // ViewGroups skip onDraw by default, and without this the fill and the hint-text switch
        // would never run.
        setWillNotDraw(false)
        textView = CustomizeTextView(context).apply {
            text = slideText
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@SlideLockView.textSize)
        }
        // Added first so it is child 0 and is drawn under the icon; onMeasure re-fetches both
        // children by these indices.
        addView(textView)
        slideIcon = SlideIcon(context)
        slideIcon.apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setBackgroundResource(iconResId)
            setListener(object : SlideListener {
                // offset covers only the current gesture, so onLayout and onDraw add settledOffset
                // to place the icon.
                override fun onSlide(offset: Int) {
                    dragOffset = offset
                    this@SlideLockView.requestLayout()
                    this@SlideLockView.invalidate()
                }

                // offset here is the icon's total over all gestures, so it replaces settledOffset
                // rather than adding to it.
                override fun onSlideEnd(offset: Int) {
                    settledOffset = offset
                    dragOffset = 0
                    when {
                        // With a 600 px view and a 120 px icon, a total of 479 lands here while
                        // 480 counts as unlocked. Without autoReturn nothing more happens, so the
                        // icon stays where it was released and the next gesture continues from
                        // there.
                        settledOffset + slideIcon.measuredWidth < this@SlideLockView.measuredWidth -> {
                            if (autoReturn) {
                                settledOffset = 0
                                // Also clears the icon's own running total so both offsets restart
                                // from 0 together.
                                slideIcon.reset()
                                this@SlideLockView.requestLayout()
                                this@SlideLockView.invalidate()
                                return
                            }
                        }
                        else -> {
                            if (!keepEnabled) {
                                // A disabled icon consumes and ignores touches, so this unlock
                                // cannot repeat until reset().
                                slideIcon.enable = false
                            }
                            // With keepEnabled, every later release at the end fires this again.
                            unlockListener?.onUnlock()
                        }
                    }
                }
            })
        }
        addView(slideIcon)
    }

    fun isAutoReturn(): Boolean {
        return autoReturn
    }

    /**
     * Converts with SizeUtils, which returns whole pixels, then widens the result to Float.
     */
    fun dpToPx(dp: Int): Float {
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    fun setUnlockListener(listener: UnlockListener?) {
        this.unlockListener = listener
    }

    /**
     * Checked only when an unlock completes; setting it true afterwards does not re-enable an icon
     * that is already disabled.
     */
    fun setKeepEnabled(keepEnabled: Boolean) {
        this.keepEnabled = keepEnabled
    }

    fun isKeepEnabled(): Boolean {
        return keepEnabled
    }

    /**
     * Read at each release, so a change applies from the next gesture on.
     */
    fun setAutoReturn(autoReturn: Boolean) {
        this.autoReturn = autoReturn
    }

    /**
     * 读取属性
     */
    fun readStyledAttributes(context: Context, attrs: AttributeSet?) {
        // Each value falls back to the default in its call when the attribute is absent; the array
        // is recycled at the end and must not be read afterwards.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SlideLockView,
            0,
            0
        )
            .apply {
                autoReturn = getBoolean(R.styleable.SlideLockView_autoReturn, true)
                keepEnabled = getBoolean(R.styleable.SlideLockView_keepEnabled, false)
                backgroundResId =
                    getResourceId(
                        R.styleable.SlideLockView_slideBackground,
                        R.drawable.shape_slide_lock_bg
                    )
                iconResId =
                    getResourceId(R.styleable.SlideLockView_slideIcon, R.drawable.icon_screen_lock)
                // These dimension defaults are raw pixel counts, not dp, so 240 and 44 do not
                // scale with density.
                trackLength = getDimensionPixelSize(R.styleable.SlideLockView_trackLength, 240)
                iconText = getString(R.styleable.SlideLockView_iconText)
                iconTextColor =
                    getColor(R.styleable.SlideLockView_iconTextColor, Color.WHITE)
                iconTextSize =
                    getDimensionPixelSize(R.styleable.SlideLockView_iconTextSize, 44).toFloat()
                widthScale = getFloat(R.styleable.SlideLockView_widthScale, 0f)
                slideText = getString(R.styleable.SlideLockView_slideText)
                unlockedText = getString(R.styleable.SlideLockView_unlockedText)
                shadowColor =
                    getColor(R.styleable.SlideLockView_slideShadowColor, Color.BLACK)
                textSize =
                    getDimensionPixelSize(R.styleable.SlideLockView_slideTextSize, 44)
                        .toFloat()
                backgroundColor = getColor(R.styleable.SlideLockView_slideBackgroundColor, 0)
                gradientStartColor =
                    getColor(R.styleable.SlideLockView_gradientStartColor, Color.WHITE)
                gradientMiddleColor =
                    getColor(R.styleable.SlideLockView_gradientMiddleColor, Color.WHITE)
                gradientEndColor =
                    getColor(R.styleable.SlideLockView_gradientEndColor, Color.WHITE)
                this.recycle()
            }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        translationX = settledOffset + dragOffset
        if (translationX > 0) {
            when {
                // Any drag shorter than half the icon fills exactly one icon width, so the strip
                // appears at once: a 120 px icon dragged 30 px fills to x = 120.
                translationX < (slideIcon.measuredWidth / 2) -> {
                    //只要刚刚拖动就填充一格高度
                    slideRect.set(
                        startMargin.toFloat(),
                        verticalMargin.toFloat(),
                        slideIcon.measuredWidth.toFloat(),
                        (measuredHeight - verticalMargin).toFloat()
                    )
                }
                // Mid-track the fill ends at the icon's right edge: with startMargin 0, a 120 px
                // icon at offset 200 fills to 320.
                translationX < measuredWidth - slideIcon.measuredWidth -> {
                    //拖动过程中背景跟随图标填充
                    slideRect.set(
                        startMargin.toFloat(),
                        verticalMargin.toFloat(),
                        (translationX + startMargin + slideIcon.measuredWidth).toFloat(),
                        (measuredHeight - verticalMargin).toFloat()
                    )
                }
                else -> {
                    //拖动完全覆盖滑动区域
                    slideRect.set(
                        startMargin.toFloat(),
                        verticalMargin.toFloat(),
                        measuredWidth.toFloat(),
                        (measuredHeight - verticalMargin).toFloat()
                    )
                }
            }
            // A corner radius of half the view height gives fully rounded ends.
            canvas.drawRoundRect(
                slideRect,
                measuredHeight / 2f,
                measuredHeight / 2f,
                backgroundPaint
            )
        }
        // Same end test as onSlideEnd but on the live position, so the unlocked text already shows
        // while the icon is held at the end.
        if (settledOffset + dragOffset + slideIcon.measuredWidth >= measuredWidth) {
            textView.text = unlockedText
        } else {
            textView.text = slideText
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        when {
            // Dragging left past the start pins the icon at the start margin.
            settledOffset + dragOffset <= 0 -> {
                slideIcon.layout(
                    startMargin,
                    verticalMargin,
                    startMargin + slideIcon.measuredWidth,
                    slideIcon.measuredHeight - verticalMargin
                )
            }
            // Dragging past the end pins the icon to the right edge, inset by startMargin.
            settledOffset + dragOffset + slideIcon.measuredWidth >= measuredWidth -> {
                slideIcon.layout(
                    measuredWidth - slideIcon.measuredWidth - startMargin,
                    verticalMargin,
                    measuredWidth - startMargin,
                    slideIcon.measuredHeight - verticalMargin
                )
            }
            else -> {
                slideIcon.layout(
                    settledOffset + dragOffset + startMargin,
                    verticalMargin,
                    settledOffset + dragOffset + slideIcon.measuredWidth + startMargin,
                    slideIcon.measuredHeight - verticalMargin
                )
            }
        }
        // The label stays centred and does not follow the icon.
        textView.layout(
            measuredWidth / 2 - textView.measuredWidth / 2,
            measuredHeight / 2 - textView.measuredHeight / 2,
            measuredWidth / 2 + textView.measuredWidth / 2,
            measuredHeight / 2 + textView.measuredHeight / 2
        )
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children receive this view's specs unchanged, so the icon sizes itself from the full
        // available width and height.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Cast by index, which relies on init adding the label before the icon.
        textView = getChildAt(0) as CustomizeTextView
        slideIcon = getChildAt(1) as SlideIcon
        // The track is exactly one icon tall.
        setMeasuredDimension(widthMeasureSpec, slideIcon.measuredHeight)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fullRect.set(
            startMargin.toFloat(),
            verticalMargin.toFloat(),
            measuredWidth.toFloat(),
            measuredHeight.toFloat()
        )
    }

    /**
     * Clears both offsets and the icon's total, re-enables the icon and lays it out at the start.
     * After an unlock without keepEnabled, this is the only way to make the icon respond again.
     */
    fun reset() {
        settledOffset = 0
        dragOffset = 0
        slideIcon.reset()
        requestLayout()
        invalidate()
    }

    /**
     * 图标拖动控件
     */
    inner class SlideIcon @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {
        private var textPaint = Paint()
        private var fontMetrics = textPaint.fontMetrics
        private var listener: SlideListener? = null
        private var downX: Float = 0F
        private var dragDelta: Float = 0F  //增量
        /**
         * Sum of finished gestures; it is clamped at 0 on each release but not at the track end.
         */
        private var totalDrag: Float = 0F  //累积增量
        /**
         * When false, onTouchEvent swallows every touch.
         */
        var enable: Boolean = true

        init {
            textPaint.apply {
                textAlign = Paint.Align.CENTER
                color = iconTextColor
                textSize = iconTextSize
            }
            // Re-read after the text size is set, because the metrics depend on it.
            fontMetrics = textPaint.fontMetrics
            enable = true
        }

        fun reset() {
            downX = 0F
            dragDelta = 0F
            totalDrag = 0f
            enable = true
        }

        fun setListener(listener: SlideListener?) {
            this.listener = listener
        }

        public override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // top is negative and bottom positive, so this baseline centres the glyphs: height
            // 240, top -40 and bottom 10 give 135.
            val centerY = (this@SlideIcon.measuredHeight - fontMetrics.top - fontMetrics.bottom) / 2 //居中显示
            canvas.drawText(iconText.orEmpty(), this@SlideIcon.measuredWidth / 2f, centerY, textPaint)
        }

        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val realWidth: Int
            val realHeight: Int
            // On the first measure with a 1080 px width spec and trackLength 240, the stored ratio
            // is 240/1080, giving a square icon of about 240 px. A later measure at 540 px reuses
            // that ratio and gives an icon about 120 px wide and 240 px tall.
            if (heightMode == MeasureSpec.AT_MOST) {
                if (widthScale == 0F)
                    widthScale = trackLength / widthSize.toFloat()
                realWidth = (widthSize * widthScale).toInt()
                realHeight = trackLength
                setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(realWidth, widthMode),
                    MeasureSpec.makeMeasureSpec(realHeight, heightMode)
                )
            } else {
                // Here the first ratio is heightSize / widthSize, so the first measure gives a
                // square icon as tall as the height spec.
                if (widthScale == 0F)
                    widthScale = heightSize / widthSize.toFloat()
                realWidth = (widthSize * widthScale).toInt()
                realHeight = heightSize
                setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(realWidth, widthMode),
                    MeasureSpec.makeMeasureSpec(realHeight, heightMode)
                )
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Still returns true, so a disabled icon consumes gestures instead of passing them to
            // views beneath.
            if (!enable) {
                return true
            }
            when (event.action) {
                // Raw screen coordinates are used because the icon moves under the finger during
                // the drag, which would shift view-relative x.
                MotionEvent.ACTION_DOWN -> downX = event.rawX
                MotionEvent.ACTION_MOVE -> {
                    // Measured from this gesture's start, so onSlide receives the whole offset of
                    // the gesture so far, not a step.
                    dragDelta = event.rawX - downX
                    listener?.onSlide(dragDelta.toInt())
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    downX = 0F
                    // A net leftward result is clamped: a total of 50 after a -80 px gesture
                    // becomes 0.
                    totalDrag = (totalDrag + dragDelta).coerceAtLeast(0F)
                    dragDelta = 0F
                    listener?.onSlideEnd(totalDrag.toInt())
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * A label whose text is coloured by a moving gradient. The shader goes onto the text paint
     * once a width is known, and each draw shifts it and schedules the next frame.
     */
    inner class CustomizeTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) :
        AppCompatTextView(context, attrs, defStyleAttr) {

        private var mPaint: Paint? = null
        private var mLinearGradient: LinearGradient? = null
        private var mMatrix: Matrix? = null
        private var mViewWidth: Int = 0
        private var mTranslate = 0

        public override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // mMatrix exists only once onSizeChanged has seen a non-zero width; until then the
            // text draws plainly and no redraw loop starts.
            mMatrix?.run {
                // Moves one fourteenth of the width per frame: a 280 px label shifts 20 px every
                // 250 ms and wraps to -280 once past 560.
                mTranslate += mViewWidth / 14
                if (mTranslate > 2 * mViewWidth) {
                    mTranslate = -mViewWidth
                }
                setTranslate(mTranslate.toFloat(), 0f)
                mLinearGradient!!.setLocalMatrix(mMatrix)
                // Each draw queues the next, so the shimmer keeps running while the view is drawn.
                postInvalidateDelayed(250)
            }
        }

        public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // Built only for the first non-zero width; later size changes, such as switching to
            // unlockedText, keep the original gradient span.
            if (mViewWidth == 0) {
                mViewWidth = measuredWidth
                if (mViewWidth > 0) {
                    // paint is the TextView's own text paint, so the shader colours the drawn
                    // glyphs.
                    mPaint = paint
                    // Spans the label width with the three configured colours, read when the size
                    // first becomes known. MIRROR tiling repeats the gradient reflected, so
                    // shifted text stays coloured.
                    mLinearGradient = LinearGradient(
                        0F,
                        0F,
                        mViewWidth.toFloat(),
                        0f,
                        intArrayOf(
                            gradientStartColor,
                            gradientMiddleColor,
                            gradientEndColor
                        ),
                        null,
                        Shader.TileMode.MIRROR
                    )
                    mPaint!!.setShader(mLinearGradient)
                    mMatrix = Matrix()
                }
            }

        }
    }

    /**
     * Notified on each release at or past the end of the track.
     */
    interface UnlockListener {
        fun onUnlock()
    }

    /**
     * Carries pixel offsets from SlideIcon to this view: onSlide gets the current gesture's delta,
     * and onSlideEnd gets the clamped running total.
     */
    interface SlideListener {
        fun onSlide(offset: Int)
        fun onSlideEnd(offset: Int)
    }
}
