// Stand-in for Baidu's map SDK (not served by any registry): maps screen pixels of the map view to points,
// in a Web-Mercator plane of 256 << zoom pixels around the map's centre.
package com.baidu.mapapi.map

import android.graphics.Point
import com.baidu.mapapi.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class Projection internal constructor(private val status: MapStatus, private val width: Int, private val height: Int) {

    fun fromScreenLocation(point: Point): LatLng {
        val center = worldPixels(status.target, status.zoom)
        val x = center.first + point.x - width / 2.0
        val y = center.second + point.y - height / 2.0
        val size = worldSize(status.zoom)
        val lng = x / size * 360.0 - 180.0
        val lat = Math.toDegrees(2 * atan(exp(PI - 2 * PI * y / size)) - PI / 2)
        return LatLng(lat, lng)
    }

    internal companion object {
        const val MIN_ZOOM = 3f
        const val MAX_ZOOM = 21f

        fun worldSize(zoom: Float) = 256.0 * 2.0.pow(zoom.toDouble())

        fun worldPixels(p: LatLng, zoom: Float): Pair<Double, Double> {
            val size = worldSize(zoom)
            val lat = p.latitude.coerceIn(-85.05112878, 85.05112878)
            val x = (p.longitude + 180.0) / 360.0 * size
            val y = (1 - ln(tan(Math.toRadians(lat)) + 1 / kotlin.math.cos(Math.toRadians(lat))) / PI) / 2 * size
            return x to y
        }
    }
}
