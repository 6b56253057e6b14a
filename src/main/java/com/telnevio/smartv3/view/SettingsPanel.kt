/*
 * A LinearLayout that can be told to swallow every touch before its children see it: after
 * setInterceptTouch(true), onInterceptTouchEvent returns true and no child receives the event.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.telnevio.smartv3.util.applyInterceptState

class SettingsPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private var interceptTouch = false

    fun setInterceptTouch(intercept: Boolean) {
        interceptTouch = intercept
        applyInterceptState(this, intercept)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (interceptTouch) {
            return true
        }
        // With the flag off, the normal LinearLayout interception decides.
        return super.onInterceptTouchEvent(ev)
    }
}
