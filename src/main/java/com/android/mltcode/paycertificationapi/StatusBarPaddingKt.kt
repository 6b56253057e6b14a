/*
 * Adds the system status bar height to the view's existing top padding, so each call adds it
 * again.
 */
package com.android.mltcode.paycertificationapi

import android.view.View

/**
 * 给View添加顶部padding以适应StatusBarHeight
 */
fun View.applyStatusBarPadding() {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = resources.getDimensionPixelSize(resourceId)
    setPadding(
        paddingLeft, paddingTop + statusBarHeight,
        paddingRight, paddingBottom
    )
}
