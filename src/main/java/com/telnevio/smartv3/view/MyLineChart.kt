/*
 * A chart that, on every move event, asks its parent not to intercept touches while
 * disallowIntercept is true. This keeps drags on the chart inside scrolling containers.
 */
package com.telnevio.smartv3.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.charts.LineChart

class MyLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LineChart(context, attrs, defStyleAttr) {

    var disallowIntercept = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            // Sent on each move. Setting disallowIntercept to false passes false here, so the
            // parent may intercept again.
            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
        return super.onTouchEvent(event)
    }
}
