package com.android.mltcode.paycertificationapi

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Map coordinates back to GPS (WGS-84) for the watch's offline maps. Maps of mainland China are
 * drawn in shifted systems: Google's in GCJ-02, Baidu's in BD-09 (GCJ-02 shifted once more).
 * Results are (latitude, longitude).
 */
object CoordinateTransform {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val X_PI = PI * 3000.0 / 180.0

    /** Only points inside mainland China's box are shifted. */
    @JvmStatic
    fun needsConversion(lat: Double, lon: Double): Boolean = lon in 72.004..137.8347 && lat in 0.8293..55.8271

    /** BD-09 to WGS-84. */
    @JvmStatic
    fun convertFromBaidu(lat: Double, lon: Double): Pair<Double, Double> {
        val x = lon - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return convertFromGoogle(z * sin(theta), z * cos(theta))
    }

    /** GCJ-02 to WGS-84: the shift at the point is taken back once (error well under 10 m). */
    @JvmStatic
    fun convertFromGoogle(lat: Double, lon: Double): Pair<Double, Double> {
        val (dLat, dLon) = shift(lat, lon)
        return (lat - dLat) to (lon - dLon)
    }

    private fun shift(lat: Double, lon: Double): Pair<Double, Double> {
        val x = lon - 105.0
        val y = lat - 35.0
        var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        var dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        val radLat = lat / 180.0 * PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLon = dLon * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return dLat to dLon
    }
}
