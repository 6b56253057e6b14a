package com.android.mltcode.paycertificationapi

import kotlin.math.roundToInt

/** An altitude of the phone's location (metres, Double) as the whole metres the records and the watch keep. */
object AltitudeRounder {
    @JvmStatic
    fun roundAltitude(altitude: Double): Int = altitude.roundToInt()
}
