package com.android.mltcode.paycertificationapi

import java.util.Locale

/** The body mass index as the health report shows it. */
object BmiUtils {

    /** The BMI of [weight] kg at [height] cm with one decimal, e.g. 70 kg at 175 cm gives "22.9"; "--" without a height. */
    @JvmStatic
    fun getBmiText(weight: Float, height: Float): String {
        if (height <= 0f) return "--"
        val bmi = weight / (height * height / 10000)
        return String.format(Locale.US, "%.1f", bmi)
    }
}
