/*
 * Provides View helpers for throttled clicks, visibility from a predicate and solid rounded
 * backgrounds. Throttling uses the file-level lastClickTime, shared by every view set up through
 * setThrottledClickListener. A click on one view within the window therefore also blocks clicks on
 * the others.
 */
package com.android.mltcode.paycertificationapi

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.valrevia.navi.R

// 这个拓展，点击View会防抖处理。
var lastClickTime = 0L
fun View.setThrottledClickListener(throttleMs: Long = 1000, action: (View) -> Unit) {
    setOnClickListener { view ->
        throttleClick(throttleMs, action, view)
    }
}

fun View.setVisibleWhen(enable: () -> Boolean) {
    visibility = if (enable()) View.VISIBLE else View.GONE
}

fun View.setRoundedBackground(@ColorInt color: Int, cornerRadius: Float = 0f) {
    val currentBackground = this.background
    // An existing GradientDrawable's radius wins over the argument, so later calls keep the first
    // radius.
    val actualCornerRadius = if (currentBackground is GradientDrawable) {
        currentBackground.cornerRadius
    } else {
        cornerRadius
    }

    background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, color)).apply {
        shape = GradientDrawable.RECTANGLE
        this.cornerRadius = actualCornerRadius
    }
}

private fun throttleClick(delay: Long, action: (View) -> Unit, view: View) {
    // With delay 1000, a click 400 ms after the last accepted one is dropped and does not restart
    // the window.
    if (System.currentTimeMillis() - lastClickTime >= delay) {
        lastClickTime = System.currentTimeMillis()
        action(view)
    }
}
fun View.setSecondaryBackground() {
    setRoundedBackground(ColorResolver.resolve(context, R.color.view_page_secondary_bg), 60f)
}
