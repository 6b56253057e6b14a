/*
 * Map helpers over CustomLatLng lists: computeBounds finds the bottom-left and top-right corners
 * of a set of points, and zoomLevelFor repeats that scan, measures the diagonal between the
 * corners and picks a zoom level from a distance table.
 */
package com.android.mltcode.paycertificationapi

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.telnevio.smartv3.model.CustomLatLng

/**
 * Throws on an empty list because it reads points[0]. The bottom-left corner starts at the first
 * point; the top-right starts at (0, 0) and takes a negative coordinate only while it is still
 * exactly 0.0, so all-negative inputs still give their maximum. Example: (10, 20) and (12, 25)
 * give bottom-left (10, 20) and top-right (12, 25).
 */
fun computeBounds(points: List<CustomLatLng>): Pair<CustomLatLng, CustomLatLng> {
    val bleftPoint = CustomLatLng(points[0].latitude, points[0].longitude)
    val trPoint = CustomLatLng(0.0, 0.0)
    points.forEach {
        if (trPoint.latitude < it.latitude || (it.latitude < 0 && trPoint.latitude == 0.0)) {
            trPoint.latitude = it.latitude
        }
        if (trPoint.longitude < it.longitude || (it.longitude < 0 && trPoint.longitude == 0.0)) {
            trPoint.longitude = it.longitude
        }
        if (bleftPoint.latitude > it.latitude) {
            bleftPoint.latitude = it.latitude
        }
        if (bleftPoint.longitude > it.longitude) {
            bleftPoint.longitude = it.longitude
        }
    }
    return Pair(bleftPoint, trPoint)
}

/**
 * Returned when the list is empty or the scaled distance reaches the largest table entry.
 */
const val MAX_ZOOM_LEVEL: Float = 6f

fun zoomLevelFor(points: List<CustomLatLng>): Float {
    if (points.isNotEmpty()) {
        val zoomLevels = listOf(
            10,      // Zoom Level 20
            20,      // Zoom Level 19
            50,      // Zoom Level 18
            100,     // Zoom Level 17
            200,     // Zoom Level 16
            500,     // Zoom Level 15
            1000,    // Zoom Level 14
            2000,    // Zoom Level 13
            5000,    // Zoom Level 12
            10000,   // Zoom Level 11
            20000,   // Zoom Level 10
            25000,   // Zoom Level 9
            50000,   // Zoom Level 8
            100000,  // Zoom Level 7
            200000,  // Zoom Level 6
            500000,  // Zoom Level 5
            1000000, // Zoom Level 4
            2000000  // Zoom Level 3
        )
        val bleftPoint = CustomLatLng(points[0].latitude, points[0].longitude)
        val trPoint = CustomLatLng(0.0, 0.0)
        points.forEach {
            if (trPoint.latitude < it.latitude || (it.latitude < 0 && trPoint.latitude == 0.0)) {
                trPoint.latitude = it.latitude
            }
            if (trPoint.longitude < it.longitude || (it.longitude < 0 && trPoint.longitude == 0.0)) {
                trPoint.longitude = it.longitude
            }
            if (bleftPoint.latitude > it.latitude) {
                bleftPoint.latitude = it.latitude
            }
            if (bleftPoint.longitude > it.longitude) {
                bleftPoint.longitude = it.longitude
            }
        }

        // The diagonal from DistanceUtil.getDistance is divided by 10 before comparing with the
        // table.
        val distance = DistanceUtil.getDistance(
            LatLng(trPoint.latitude, trPoint.longitude),
            LatLng(bleftPoint.latitude, bleftPoint.longitude)
        ) / 10

        // The first entry larger than the scaled distance picks the level 20 minus its index.
        // Example: a 3000 diagonal scales to 300; the first larger entry is 500 at index 5, giving
        // level 15.
        for (i in zoomLevels.indices) {
            if ((zoomLevels[i] - distance) > 0) {
                return (20 - i).toFloat()
            }
        }
    }
    return MAX_ZOOM_LEVEL
}


fun forEachPoint(points: List<CustomLatLng>) {
    // Iterates the points without doing anything with them
    for (item in points) {
    }
}
