/*
 * Defines three adjacent coloured glucose bands covering 30 to 90, and a helper that shifts a
 * reading by a baseline for bar plotting.
 */
package com.telnevio.smartv3.model

import com.android.mltcode.paycertificationapi.BloodGlucoseSegment
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R

/**
 * The colours are resolved when this file's top-level properties are first initialised, so Utils
 * must already hold the Application by then.
 */
val bloodGlucoseSegments = mutableListOf(
    BloodGlucoseSegment(30f, 61f, Utils.getApp().resources.getColor(R.color.bg_level_color_normal)),
    BloodGlucoseSegment(61f, 69f, Utils.getApp().resources.getColor(R.color.bg_level_color_prediabetes)),
    BloodGlucoseSegment(69f, 90f, Utils.getApp().resources.getColor(R.color.bg_level_color_diabetes))
)

/**
 * The result is the distance from the origin, e.g. a value of 70 with an origin of 30 gives 40.
 */
fun getBloodGlucoseBarValue(value: Float, origin : Float = BloodGlucoseLevel.START.mValue): Float {
    return value - origin
}
