// Stand-in for Google's Maps SDK (not on Maven Central): a geographic point in degrees.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
