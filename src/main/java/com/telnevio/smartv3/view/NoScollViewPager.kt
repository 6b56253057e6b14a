/*
 * Lets swipe paging be turned off: while canScroll is false, it neither intercepts nor handles
 * touches, so children or the parent get drags instead.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

//禁止ViewPager滑动切换
open class NoScollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {
    private var canScroll: Boolean = true
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The && skips the super call when disabled, so ViewPager never starts a drag.
        return canScroll && super.onInterceptTouchEvent(ev)
    }
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }
}
