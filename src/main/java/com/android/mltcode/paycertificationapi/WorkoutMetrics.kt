package com.android.mltcode.paycertificationapi

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.google.maps.android.SphericalUtil
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.db.entity.Workout

object WorkoutMetrics {

    /**
     * Average Speed (km/h)
     */
    fun getAverageSpeed(distanceInMeters: Int, durationInSeconds: Int): Int {
        if (durationInSeconds == 0) return 0
        val distanceKm = distanceInMeters / 1000f
        val durationHours = durationInSeconds / 3600f
        // e.g. 5000 m in 1800 s gives 10; toInt drops the fraction.
        return (distanceKm / durationHours).toInt()
    }

    /**
     * Estimate calories using user profile:
     * the factor is 55 when sex is 1, otherwise 46
     *
     * @param sex 1 selects the larger factor
     * @param stride stride length
     * @param steps step count
     */
    fun estimateCalories(sex: Int, stride: Float, steps: Int): Int {
        if (steps < 0 || stride < 0) return 0

        val baseFactor = if (sex == 1) 55 else 46
        // e.g. sex 1, stride 70, 10000 steps: 55 * 70 * 10000 / 10 / 10000 = 385.
        val calories = (baseFactor * stride * steps) / 10.0f / 10000f
        return calories.toInt()
    }

    /**
     * Pace: distance per time, scaled by 1000
     */
    fun calculatePace(totalMileageMeters: Int, totalTimeSeconds: Int): Int {
        // Zero time returns 0 instead of dividing; e.g. 5000 m in 1500 s gives 3333.
        return if (totalTimeSeconds == 0) {
            0
        } else {
            (totalMileageMeters.toFloat() / totalTimeSeconds * 1000f).toInt()
        }
    }

    /**
     * Truncate timestamp to whole minutes
     */
    fun truncateToMinute(epochMs: Long): Long {
        val oneMinuteMs = 60_000L
        // Integer division drops the remainder: 125_000 becomes 120_000.
        return epochMs / oneMinuteMs * oneMinuteMs
    }

    /**
     * Resample an array to a fixed size by linear interpolation
     */
    fun resample(original: FloatArray, targetSize: Int): FloatArray {
        if (targetSize <= 0) return FloatArray(0)
        if (original.isEmpty()) return FloatArray(targetSize)
        // Returned early because targetSize - 1 would be zero in the divisor below.
        if (targetSize == 1) return floatArrayOf(original[0])

        val result = FloatArray(targetSize)
        val max = original.size - 1
        for (i in 0 until targetSize) {
            // t maps i evenly onto 0..max, so the ends land on original[0] and original[max]; e.g.
            // 3 values to 5 gives t = 0, 0.5, 1, 1.5, 2.
            val t = i.toFloat() * max / (targetSize - 1)
            val left = t.toInt()
            // At the last point left equals max and ratio is 0, so the clamp keeps right in range.
            val right = (left + 1).coerceAtMost(max)
            val ratio = t - left
            result[i] = original[left] + (original[right] - original[left]) * ratio
        }
        return result
    }

    fun hasNoHeartRate(workout: Workout): Boolean {
        return workout.mSource == 1 && workout.mAvgBpm <= 0
    }

    /**
     * Calculate distance between two GPS points;
     * the LOCATION_WHERE flag selects Baidu's calculation, otherwise Google's
     */
    fun distanceBetween(from: Location, to: Location): Double {
        return if (SpStore.getDefaultSp().getBoolean("LOCATION_WHERE")) {
            DistanceUtil.getDistance(
                LatLng(from.mLatitude.toDouble(), from.mLongitude.toDouble()),
                LatLng(to.mLatitude.toDouble(), to.mLongitude.toDouble())
            )
        } else {
            SphericalUtil.computeDistanceBetween(
                com.google.android.gms.maps.model.LatLng(from.mLatitude.toDouble(), from.mLongitude.toDouble()),
                com.google.android.gms.maps.model.LatLng(to.mLatitude.toDouble(), to.mLongitude.toDouble())
            )
        }.let { if (it < 0.0) 0.0 else it }
    }

    /**
     * Estimate energy from stride and step count
     */
    fun estimateEnergyFromDistance(stride: Float, totalSteps: Int): Int {
        if (totalSteps < 0 || stride < 0) return 0
        val distance = totalSteps * stride
        // e.g. 10000 steps at stride 0.7 give 7000, and 0.8 * 7000 / 1000 truncates to 5.
        return (0.8 * distance / 1000).toInt()
    }

    /**
     * Speed (km/h) as a float
     */
    fun getSpeedKmh(distanceMeters: Int, durationSeconds: Int): Float {
        if (durationSeconds == 0) return 0f
        val kilometers = distanceMeters / 1000f
        val hours = durationSeconds / 3600f
        return kilometers / hours
    }

    /**
     * Rate per minute
     */
    fun calculateSpeedPerMinute(totalSteps: Int, totalTimeSeconds: Int): Int {
        return if (totalTimeSeconds == 0) {
            0
        } else {
            (totalSteps.toFloat() / totalTimeSeconds * 60f).toInt()
        }
    }

    /**
     * Estimate calories from step rate
     */
    fun estimateEnergyFromRate(strideLength: Float, stepsPerMinute: Int): Int {
        val energyPerMinute = 48 * strideLength * stepsPerMinute
        // e.g. stride 70 at 100 steps per minute: 48 * 70 * 100 / 10000 = 33.6, truncated to 33.
        return (energyPerMinute / 10_000f).toInt()
    }
}
