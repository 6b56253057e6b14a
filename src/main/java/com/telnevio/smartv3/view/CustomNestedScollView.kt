/*
 * Lets a NestedScrollView stop taking touch gestures away from its children on demand. While the
 * flag set through disableNestedInterceptTouchEvent is true, interception always answers false, so
 * children keep the whole gesture; otherwise the normal scroll-view interception applies.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

/**
 * 自定义NestedScrollView
 */
class CustomNestedScollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    
    /**
     * Starts false, so the view behaves like a plain NestedScrollView until a caller turns the
     * flag on.
     */
    private var mDisableNestedInterceptTouchEvent = false
    /**
     * 禁用Nest证拦截事件
     */
    fun disableNestedInterceptTouchEvent(disable: Boolean) {
        mDisableNestedInterceptTouchEvent = disable;
    }
    
    /**
     * 重写事件拦截分发
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Answering false means this view never takes over a drag that began on a child, so such a
        // drag will not scroll it.
        return if (mDisableNestedInterceptTouchEvent) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
