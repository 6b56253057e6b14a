// Stand-in for Baidu's map SDK (not served by any registry): where the map looks (centre and zoom level).
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

class MapStatus(@JvmField val target: LatLng, @JvmField val zoom: Float)
