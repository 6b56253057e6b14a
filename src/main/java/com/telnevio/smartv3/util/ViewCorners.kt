package com.telnevio.smartv3.util

import android.view.View

/** Clips the view to a rounded rectangle of [radius] px (the same as applyCornerRadius). */
fun View.roundCorners(radius: Float) = applyCornerRadius(radius)
