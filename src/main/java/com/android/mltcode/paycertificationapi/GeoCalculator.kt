package com.android.mltcode.paycertificationapi

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/** Great-circle sums on a sphere of the earth's mean radius. */
object GeoCalculator {
    private const val EARTH_RADIUS = 6371008.8

    /** The point [distance] metres from (lat, lon) on [bearing] degrees from north: (latitude, longitude). */
    @JvmStatic
    fun destinationPoint(lat: Double, lon: Double, distance: Double, bearing: Double): Pair<Double, Double> {
        val d = distance / EARTH_RADIUS
        val b = Math.toRadians(bearing)
        val lat1 = Math.toRadians(lat)
        val lon1 = Math.toRadians(lon)
        val lat2 = asin(sin(lat1) * cos(d) + cos(lat1) * sin(d) * cos(b))
        val lon2 = lon1 + atan2(sin(b) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2))
        return Math.toDegrees(lat2) to (Math.toDegrees(lon2) + 540) % 360 - 180
    }
}
