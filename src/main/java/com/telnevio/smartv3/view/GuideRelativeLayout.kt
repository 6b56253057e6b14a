/*
 * While intercept is true, this layout takes touch events away from its children and consumes
 * them; otherwise it behaves as a plain RelativeLayout that does not consume its own touches.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.blankj.utilcode.util.LogUtils

class GuideRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var intercept = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!intercept) {
            super.onInterceptTouchEvent(ev)
        } else {
            true
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(event.action == MotionEvent.ACTION_DOWN) {
            LogUtils.i("onTouchEvent"+event.action)
        }else if(event.action == MotionEvent.ACTION_UP){
            LogUtils.i("onTouchEvent"+event.action)
        }
        // Returning false while intercept is off lets the gesture pass back to the parent; DOWN
        // and UP are only logged.
        return intercept
    }


}
