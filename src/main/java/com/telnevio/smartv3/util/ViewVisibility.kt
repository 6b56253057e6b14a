package com.telnevio.smartv3.util

import android.view.View

/** VISIBLE for true, GONE for false. */
fun booleanToVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
