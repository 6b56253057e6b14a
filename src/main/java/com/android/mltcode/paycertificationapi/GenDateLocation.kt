package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.db.entity.SportData

/**
 * A workout's per-minute data from its track, for workouts that record no sport data of their own
 * (rides): each minute's distance between its points, its duration, speed and pace.
 */
fun genDateLocation(locations: List<Location>): MutableList<SportData> {
    val result = mutableListOf<SportData>()
    locations.sortedBy { it.mTime }.groupBy { WorkoutMetrics.truncateToMinute(it.mTime) }.forEach { (minute, points) ->
        var distance = 0.0
        for (i in 1 until points.size) distance += WorkoutMetrics.distanceBetween(points[i - 1], points[i])
        val duration = ((points.last().mTime - points.first().mTime) / 1000).toInt()
        result.add(SportData(mTime = minute).apply {
            mDistance = distance.toInt()
            mDuration = duration
            mSpeed = WorkoutMetrics.getAverageSpeed(mDistance, mDuration)
            mPace = WorkoutMetrics.calculatePace(mDistance, mDuration)
            mAltitude = points.last().mAltitude
        })
    }
    return result
}
