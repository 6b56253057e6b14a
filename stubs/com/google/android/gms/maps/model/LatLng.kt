// Stand-in for Google Maps' LatLng (play-services-maps, which Maven Central does not serve): a point in degrees.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
