// Stand-in for Baidu's map SDK (not served by any registry): a change of the map's status, worked out against
// the current status and the map view's size in pixels.
package com.baidu.mapapi.map

class MapStatusUpdate internal constructor(internal val apply: (MapStatus, Int, Int) -> MapStatus)
