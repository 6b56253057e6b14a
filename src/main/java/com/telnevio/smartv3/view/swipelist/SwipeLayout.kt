/*
 * Moves the last child sideways through its translationX, held between minus the menu width and 0.
 * Meanwhile onLayout pins the other children to the right edge, so they show as the content slides
 * left. onInterceptTouchEvent takes the gesture once a horizontal move passes the touch slop;
 * onTouchEvent then follows the finger and snaps open or closed on release.
 */
package com.telnevio.smartv3.view.swipelist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A list row whose content (the last child) slides left to uncover the menu behind it (the
 * children before it, aligned to the right edge). Releasing past half the menu's width opens it,
 * otherwise it closes.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downOffset = 0f
    private var swiping = false

    val isOpen: Boolean get() = contentOffset() < 0f

    private fun menuWidth(): Int {
        var w = 0
        // With only the content child the width is 0, so nothing can slide.
        for (i in 0 until childCount - 1) w = maxOf(w, getChildAt(i).width)
        return w
    }

    private fun contentOffset(): Float = if (childCount > 0) getChildAt(childCount - 1).translationX else 0f

    private fun setContentOffset(offset: Float) {
        // With a 200 px menu, -250 is held at -200 and any positive offset is held at 0.
        if (childCount > 0) getChildAt(childCount - 1).translationX = offset.coerceIn(-menuWidth().toFloat(), 0f)
    }

    fun open() = setContentOffset(-menuWidth().toFloat())

    fun close() = setContentOffset(0f)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downOffset = contentOffset()
                swiping = false
            }
            // Only a horizontal move past the slop, with a menu present, takes the gesture away
            // from the children.
            MotionEvent.ACTION_MOVE -> if (childCount > 1 && Math.abs(ev.x - downX) > touchSlop) {
                swiping = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return swiping
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> setContentOffset(downOffset + event.x - downX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With a 200 px menu, a release at -120 opens it and a release at -80 closes it.
                if (-contentOffset() > menuWidth() / 2f) open() else close()
                swiping = false
            }
        }
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // the menu children sit at the right edge, under the content
        for (i in 0 until childCount - 1) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            // right - left is this view's width, so each menu child's right edge meets the
            // layout's right edge.
            child.layout(right - left - w, child.top, right - left, child.bottom)
        }
    }
}
