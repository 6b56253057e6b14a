// Stand-in for Google's map SDK (play-services-maps, not served by the registries here): the map's
// value types, as the app's map screens use them.
package com.google.android.gms.maps.model

import kotlin.math.max
import kotlin.math.min

/**
 * This LatLng keeps latitude and longitude exactly as given, while the map SDK's LatLng clamps
 * latitude to -90..90 and wraps longitude into -180..180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

data class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private var bounds: LatLngBounds? = null

        fun include(point: LatLng): Builder {
            val b = bounds
            bounds = if (b == null) LatLngBounds(point, point) else LatLngBounds(
                LatLng(min(b.southwest.latitude, point.latitude), min(b.southwest.longitude, point.longitude)),
                LatLng(max(b.northeast.latitude, point.latitude), max(b.northeast.longitude, point.longitude)),
            )
            return this
        }

        fun build(): LatLngBounds = checkNotNull(bounds) { "no points included" }
    }
}

class BitmapDescriptor internal constructor(val resourceId: Int)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }

    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
}

class Marker internal constructor(val options: MarkerOptions)
