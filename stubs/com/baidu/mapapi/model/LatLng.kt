// Stand-in for Baidu's map SDK (not served by any registry): a geographic point in degrees.
package com.baidu.mapapi.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
