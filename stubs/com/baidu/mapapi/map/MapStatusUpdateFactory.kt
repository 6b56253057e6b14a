// Stand-in for Baidu's map SDK (not served by any registry): builds MapStatusUpdates.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

object MapStatusUpdateFactory {
    @JvmStatic
    fun newLatLng(target: LatLng) = MapStatusUpdate { status, _, _ -> MapStatus(target, status.zoom) }

    @JvmStatic
    fun zoomTo(zoom: Float) = MapStatusUpdate { status, _, _ -> MapStatus(status.target, zoom) }

    /** Centres the bounds and zooms in as far as they still fit inside the view less the padding. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, left: Int, top: Int, right: Int, bottom: Int) =
        MapStatusUpdate { _, width, height ->
            val w = max(1, width - left - right).toDouble()
            val h = max(1, height - top - bottom).toDouble()
            val ne = Projection.worldPixels(bounds.northeast, 0f)
            val sw = Projection.worldPixels(bounds.southwest, 0f)
            val spanX = max(1e-9, ne.first - sw.first)
            val spanY = max(1e-9, sw.second - ne.second)
            val zoom = min(ln(w / spanX), ln(h / spanY)) / ln(2.0)
            MapStatus(bounds.center, zoom.toFloat().coerceIn(Projection.MIN_ZOOM, Projection.MAX_ZOOM))
        }
}
