// Stand-in for Baidu's map SDK (not served by any registry): what can be drawn on the map, as the options that
// describe it. The stand-in map keeps them; it draws no tiles.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

abstract class OverlayOptions

class Overlay internal constructor(val options: OverlayOptions)

class PolylineOptions : OverlayOptions() {
    var width = 5; private set
    var color = 0xFF000000.toInt(); private set
    var points: List<LatLng> = emptyList(); private set

    fun width(width: Int) = apply { this.width = width }
    fun color(color: Int) = apply { this.color = color }
    /**
     * Baidu's SDK throws on fewer than two points; this stub keeps any list, even an empty one.
     */
    fun points(points: List<LatLng>) = apply { this.points = points.toList() }
}

class TextOptions : OverlayOptions() {
    var text: String = ""; private set
    var bgColor = 0; private set
    var fontSize = 12; private set
    var fontColor = 0xFF000000.toInt(); private set
    var position: LatLng? = null; private set

    fun text(text: String) = apply { this.text = text }
    fun bgColor(color: Int) = apply { bgColor = color }
    fun fontSize(size: Int) = apply { fontSize = size }
    fun fontColor(color: Int) = apply { fontColor = color }
    fun position(position: LatLng) = apply { this.position = position }
}

class BitmapDescriptor internal constructor(val resourceId: Int)

object BitmapDescriptorFactory {
    /**
     * Only the resource id is kept; Baidu's SDK decodes the resource into a bitmap here.
     */
    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId)
}

class MarkerOptions : OverlayOptions() {
    var position: LatLng? = null; private set
    var icon: BitmapDescriptor? = null; private set
    var draggable = false; private set
    var flat = false; private set
    var zIndex = 0; private set
    var anchorX = 0.5f; private set
    var anchorY = 1f; private set

    fun position(position: LatLng) = apply { this.position = position }
    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }
    fun draggable(draggable: Boolean) = apply { this.draggable = draggable }
    fun flat(flat: Boolean) = apply { this.flat = flat }
    fun zIndex(zIndex: Int) = apply { this.zIndex = zIndex }
    fun anchor(x: Float, y: Float) = apply { anchorX = x; anchorY = y }
}
