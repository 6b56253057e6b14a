package com.android.mltcode.paycertificationapi

/** The largest and smallest of several values. */
object MathHelper {
    @JvmStatic
    fun max(vararg values: Double): Double = values.maxOrNull() ?: Double.NaN

    @JvmStatic
    fun min(vararg values: Double): Double = values.minOrNull() ?: Double.NaN
}
