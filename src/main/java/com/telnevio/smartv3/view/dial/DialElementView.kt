/*
 * A draggable dial element. It is a RelativeLayout that inflates one of two content layouts,
 * chosen by XML attributes, and lets the user drag it inside its parent. When its size changes, it
 * records the parent's window position and size, treating the parent as a square of the smaller
 * side when circle mode is on, and pushes itself above the bottom limit. Each move event shifts it
 * by the raw distance since the last accepted touch, clamped to the parent and, in circle mode, to
 * the inscribed circle; on release it may bounce to the nearer side edge. dispatchTouchEvent keeps
 * an attached NestedScrollView from intercepting until the finger lifts.
 */
package com.telnevio.smartv3.view.dial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R

import kotlin.math.sqrt

class DialElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    /**
     * Only one of these is set, by initViews: imageView for layout type 1 and textView otherwise,
     * so setImageRes and setTextColor each affect just one layout type.
     */
    private var imageView: ImageView? = null
    private var textView: TextView? = null

    /**
     * When true, drag limits use the circle inscribed in the parent's square, and
     * updateParentBounds trims the parent size to its smaller side.
     */
    private var isRangeCircle = true
    /**
     * Parent geometry in window pixels, filled only by updateParentBounds; centerX and centerY
     * mark the circle centre that canMoveTo tests against.
     */
    private var parentHeight = 0
    private var parentWidth = 0
    private var radius = 0
    private var centerX = 0
    private var centerY = 0
    private var parentX = 0
    private var parentY = 0


    /**
     * isDragging becomes true once a move of at least 2 px is seen with autoSnap on, and is
     * cleared on each ACTION_DOWN; downX and downY hold the raw point of the last accepted move,
     * not just the press.
     */
    private var isDragging = false
    private var downX = 0f
    private var downY = 0f

    /**
     * Enables both the drag latch and the bounce to a side edge on release.
     */
    private var autoSnap: Boolean = true

    /**
     * Defaults used when an attribute is absent; layoutType 1 selects the digital time layout.
     */
    private var layoutType = 0
    private var layoutRes = 0
    private var imageResId = 0
    private var text: String? = "80"

    private var draggable = true

    /**
     * layoutType is read before layoutRes because the default layout depends on it.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.DialElementView).apply {
            this@DialElementView.autoSnap = getBoolean(R.styleable.DialElementView_autoSnap, autoSnap)
            this@DialElementView.draggable = getBoolean(R.styleable.DialElementView_draggable, draggable)
            this@DialElementView.layoutType = getInteger(R.styleable.DialElementView_layoutType, layoutType)
            this@DialElementView.layoutRes =
                getResourceId(
                    R.styleable.DialElementView_elementLayout,
                    if (this@DialElementView.layoutType == 1) R.layout.dial_time_digital_content else R.layout.dial_control_content
                )
            this@DialElementView.imageResId = getResourceId(R.styleable.DialElementView_elementImage, R.drawable.dial_control_pop_0)
            this@DialElementView.text = getString(R.styleable.DialElementView_elementText)
            recycle()
        }
    }

    /**
     * Attributes must be read first, because initViews picks the layout and its content from them.
     */
    init {
        readAttributes(context, attrs)
        initViews(context)
    }

    /**
     * deltaX and deltaY are offsets from the circle centre; a point exactly on the edge counts as
     * inside.
     */
    private fun isWithinRadius(deltaX: Float, deltaY: Float): Boolean {
        //到圆心的距离
        val distance = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble())
        return distance <= radius
    }

    /**
     * Fraction of parentHeight that the view's bottom edge may reach; with parentHeight 600 and
     * scale 0.8, the bottom must stay at or above 480. Setting it does not move the view until the
     * next size change or move.
     */
    private var bottomRangeScale = 1f

    fun setBottomRangeScale(scale: Float) {
        this.bottomRangeScale = scale
    }

    /**
     * y is the candidate top in parent coordinates; for example, y 400 plus height 100 gives a
     * bottom of 500, which fails against a 480 limit.
     */
    private fun isWithinBottom(y: Float): Boolean {
        val viewBottom = y + height
        return ((parentHeight * bottomRangeScale) - viewBottom) >= 0
    }

    /**
     * Only raises the view; a view already above the limit keeps its position.
     */
    private fun alignBottom() {
        if (!isWithinBottom(this@DialElementView.y)) {
            //对齐y到底部位置
            this@DialElementView.y = (parentHeight * bottomRangeScale) - this@DialElementView.height
        }
    }

    /**
     * Accepts a top-left position only if the bottom limit holds and all four corners, turned into
     * window coordinates by adding parentX and parentY, lie within radius of the centre.
     */
    private fun canMoveTo(x: Float, y: Float): Boolean {
        if (!isWithinBottom(y)) {
            return false
        }

        //4点判断(命中点：左上角X，左上角Y)
        val c1x = x
        val c1y = y
        val c1 = isWithinRadius(centerX - (parentX + c1x), centerY - (parentY + c1y))

        val c2x = x
        val c2y = y + height
        val c2 = isWithinRadius(centerX - (parentX + c2x), centerY - (parentY + c2y))

        val c3x = x + width
        val c3y = y
        val c3 = isWithinRadius(centerX - (parentX + c3x), centerY - (parentY + c3y))

        val c4x = x + width
        val c4y = y + height
        val c4 = isWithinRadius(centerX - (parentX + c4x), centerY - (parentY + c4y))
        return c1 && c2 && c3 && c4
    }

    /**
     * If the parent is not a ViewGroup, nothing is updated and the previous values stay.
     */
    private fun updateParentBounds() {
        if (parent is ViewGroup) {
            val vp = parent as ViewGroup
            // 获取父容器在Window中的绝对位置
            val screenPos = IntArray(2)
            vp.getLocationInWindow(screenPos)

            // 计算父容器中心，而不是基于当前view中心
            parentHeight = vp.measuredHeight
            parentWidth = vp.measuredWidth
            // Example: a 600x800 parent becomes 600x600, giving radius 300 with the centre 300 px
            // right of and below the parent's top-left, so the circle fills the top square.
            if (isRangeCircle) {
                if (parentHeight != parentWidth) {
                    //保持最小
                    if (parentHeight > parentWidth) {
                        parentHeight = parentWidth
                    } else {
                        parentWidth = parentHeight
                    }
                }
            }

            parentX = screenPos[0]
            parentY = screenPos[1]
            //半径
            radius = parentWidth / 2
            //中心点
            centerX = parentX + radius
            centerY = parentY + radius
        }
    }

    /**
     * Children are inflated with no root, so each layout's root LayoutParams are dropped and
     * addView gives the child default params.
     */
    private fun initViews(context: Context) {
        if (layoutType == 1) {
            val view = LayoutInflater.from(context).inflate(layoutRes, null)
            this@DialElementView.imageView = view.findViewById(R.id.iv)
            addView(view)
        } else {
            val view = LayoutInflater.from(context).inflate(layoutRes, null)
            view.findViewById<ImageView>(R.id.controlIv).apply {
                setImageResource(imageResId)
            }
            // The lookup is null-safe, so a custom layout without R.id.tv just leaves textView
            // null.
            this@DialElementView.textView = view.findViewById<TextView>(R.id.tv)?.apply {
                setText(this@DialElementView.text)
            }
            addView(view)
        }
    }

    /**
     * Parent geometry is captured only here, so drag limits follow the parent's measured size and
     * window position as of this view's last resize.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateParentBounds()
        alignBottom()
    }

    private var scrollView: NestedScrollView? = null

    /**
     * Raw screen coordinates are used so that moving the view itself does not shift the reference
     * point, as view-relative coordinates would.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { e ->
            if (draggable) {
                val x = e.rawX
                val y = e.rawY
                val touchRawX = e.rawX
                val touchRawY = e.rawY

                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isDragging = false
                        downX = touchRawX
                        downY = touchRawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        //在父容器内限制
                        if (x < parentX || x > parentX + parentWidth) {
                            // A touch outside the parent rectangle drops this move without
                            // updating the reference, and control goes straight to the return
                            // check below.
                            return@let
                        }
                        if (y < parentY || y > parentY + parentHeight) {
                            return@let
                        }
                        // Offset from the last accepted touch; after a rejected move it keeps
                        // growing, so the next accepted move makes up the full distance.
                        val offsetX = touchRawX - downX
                        val offsetY = touchRawY - downY
                        val dragDistance = sqrt((offsetX * offsetX + offsetY * offsetY).toDouble())
                        val movedEnough = dragDistance >= 2
                        // Once latched, the flag stays true for the rest of the gesture; with
                        // autoSnap off it never becomes true.
                        if (isDragging.not() && autoSnap) {
                            isDragging = movedEnough
                        }

                        val newX = this@DialElementView.x + offsetX
                        val newY = this@DialElementView.y + offsetY

                        // Clamp to the parent box: with parentWidth 600 and width 100, maxX is
                        // 500, so newX -20 becomes 0 and 530 becomes 500.
                        val maxX = parentWidth - width.toFloat()
                        val maxY = parentHeight - height.toFloat()
                        val constrainedX = when {
                            newX < 0 -> 0f
                            newX > maxX -> maxX
                            else -> newX
                        }

                        val constrainedY = when {
                            newY < 0 -> 0f
                            newY > maxY -> maxY
                            else -> newY
                        }
                        if (isRangeCircle) {

                            // A rejected position leaves the view and the reference where they
                            // were and shows a message; an accepted one cancels any message shown.
                            if (canMoveTo(constrainedX, constrainedY)) {
                                this@DialElementView.x = constrainedX
                                this@DialElementView.y = constrainedY
                                downX = touchRawX //更新参考
                                downY = touchRawY //更新参考
                                ToastUtils.cancel()
                            } else {
                                ToastUtils.showLong(context.getString(R.string.unable_move))
                            }
                        } else {
                            this@DialElementView.x = constrainedX
                            this@DialElementView.y = constrainedY
                            downX = touchRawX //更新参考
                            downY = touchRawY //更新参考
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // downX is the last accepted touch, and the local centerX is half the
                        // parent width, not the field. With parentX 40, parentWidth 600 and downX
                        // 300, 260 <= 300 snaps to x 0; otherwise it snaps to parentWidth minus
                        // width. Only x is animated.
                        if (autoSnap && isDragging) {
                            val centerX: Int = parentWidth / 2
                            if (downX - parentX <= centerX) {
                                animate().setInterpolator(BounceInterpolator()).
                                setDuration(500).x(0f).start()
                            } else {
                                animate().setInterpolator(BounceInterpolator())
                                    .setDuration(500).x(parentWidth - width.toFloat()).start()
                            }
                        }
                    }
                }
            }
        }
        // While dragging, the event is consumed here; otherwise the default handling, such as a
        // click, runs.
        if (isDragging) {
            return isDragging
        }
        return super.onTouchEvent(event)
    }

    /**
     * super routes the event to onTouchEvent, but its result is ignored; returning true keeps this
     * view receiving the whole gesture. The scroll view is told not to intercept for every event
     * except ACTION_UP, which releases it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        super.dispatchTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_UP) {
            scrollView?.requestDisallowInterceptTouchEvent(false)
        } else {
            scrollView?.requestDisallowInterceptTouchEvent(true)
        }
        return true //自己消费这个事件
    }

    fun setImageRes(@DrawableRes imageResId: Int) {
        imageView?.apply {
            setImageResource(imageResId)
        }
    }

    fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    /**
     * The circle test in canMoveTo applies at once, but trimming the parent to a square happens
     * only on the next size change.
     */
    fun setIsRangeCircle(isRangeCircle: Boolean) {
        this.isRangeCircle = isRangeCircle
    }

    fun setTextColor(@ColorInt color:Int){
        this.textView?.apply {
            setTextColor(color)
        }
    }

}
