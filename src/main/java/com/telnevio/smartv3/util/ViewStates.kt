package com.telnevio.smartv3.util

import android.view.View

/** Dims [view] while it takes its children's touches ([intercept]), so it reads as disabled. */
fun applyInterceptState(view: View, intercept: Boolean) {
    view.alpha = if (intercept) 0.5f else 1f
}
