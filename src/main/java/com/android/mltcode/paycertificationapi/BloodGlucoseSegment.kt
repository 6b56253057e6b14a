package com.android.mltcode.paycertificationapi

/**
 * One band of the blood glucose scale, from [start] to [end], drawn in [color].
 */
data class BloodGlucoseSegment(val start: Float, val end: Float, val color: Int) {
    val startValue: Float get() = start
    val endValue: Float get() = end
}
