// Stand-in for Baidu's map SDK (not served by any registry): the box around a set of points.
package com.baidu.mapapi.model

class LatLngBounds(@JvmField val northeast: LatLng, @JvmField val southwest: LatLng) {
    val center: LatLng
        get() = LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2)

    class Builder {
        private var north = Double.NaN
        private var south = Double.NaN
        private var east = Double.NaN
        private var west = Double.NaN

        fun include(point: LatLng): Builder {
            if (north.isNaN()) {
                north = point.latitude; south = point.latitude; east = point.longitude; west = point.longitude
            } else {
                north = maxOf(north, point.latitude); south = minOf(south, point.latitude)
                east = maxOf(east, point.longitude); west = minOf(west, point.longitude)
            }
            return this
        }

        fun build(): LatLngBounds {
            check(!north.isNaN()) { "no point included" }
            return LatLngBounds(LatLng(north, east), LatLng(south, west))
        }
    }
}
