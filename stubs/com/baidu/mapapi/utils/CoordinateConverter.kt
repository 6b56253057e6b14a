// Stand-in for Baidu's map SDK (not served by any registry): converts GPS (WGS-84) or GCJ-02 points to the
// BD-09 coordinates that Baidu's maps draw in.
package com.baidu.mapapi.utils

import com.baidu.mapapi.model.LatLng
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class CoordinateConverter {
    enum class CoordType { GPS, COMMON }

    private var from = CoordType.GPS
    private var point: LatLng? = null

    fun from(type: CoordType): CoordinateConverter = apply { from = type }

    fun coord(latLng: LatLng): CoordinateConverter = apply { point = latLng }

    fun convert(): LatLng {
        val p = checkNotNull(point) { "no point given to coord()" }
        val gcj = if (from == CoordType.GPS) wgsToGcj(p) else p
        return gcjToBd(gcj)
    }

    private companion object {
        const val A = 6378245.0
        const val EE = 0.00669342162296594323
        const val X_PI = PI * 3000.0 / 180.0

        fun outsideChina(p: LatLng) = p.longitude < 72.004 || p.longitude > 137.8347 || p.latitude < 0.8293 || p.latitude > 55.8271

        fun wgsToGcj(p: LatLng): LatLng {
            if (outsideChina(p)) return p
            val x = p.longitude - 105.0
            val y = p.latitude - 35.0
            var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
                (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
                (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
                (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
            var dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
                (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
                (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
                (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
            val radLat = p.latitude / 180.0 * PI
            var magic = sin(radLat)
            magic = 1 - EE * magic * magic
            val sqrtMagic = sqrt(magic)
            dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
            dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
            return LatLng(p.latitude + dLat, p.longitude + dLng)
        }

        fun gcjToBd(p: LatLng): LatLng {
            val x = p.longitude
            val y = p.latitude
            val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
            val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
            return LatLng(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
        }
    }
}
