// Stand-in for Baidu's map SDK (not served by any registry): the map of a TextureMapView. It keeps the status
// and the overlays added, and tells its listener of status changes; it loads and draws no map tiles.
package com.baidu.mapapi.map

import android.graphics.Bitmap
import android.graphics.Canvas
import com.baidu.mapapi.model.LatLng

class BaiduMap internal constructor(private val view: TextureMapView) {

    interface OnMapStatusChangeListener {
        fun onMapStatusChangeStart(mapStatus: MapStatus?)
        fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int)
        fun onMapStatusChange(mapStatus: MapStatus?)
        fun onMapStatusChangeFinish(mapStatus: MapStatus?)
    }

    fun interface SnapshotReadyCallback {
        fun onSnapshotReady(bitmap: Bitmap?)
    }

    var mapStatus = MapStatus(LatLng(39.915, 116.404), 12f)
        private set
    private val overlays = mutableListOf<Overlay>()
    private var listener: OnMapStatusChangeListener? = null
    var isCompassEnabled = true
        private set

    val projection: Projection
        get() = Projection(mapStatus, view.width, view.height)

    fun setMapStatus(update: MapStatusUpdate) {
        val status = update.apply(mapStatus, view.width, view.height)
        listener?.onMapStatusChangeStart(status, REASON_DEVELOPER_ANIMATION)
        mapStatus = status
        listener?.onMapStatusChange(status)
        listener?.onMapStatusChangeFinish(status)
    }

    fun animateMapStatus(update: MapStatusUpdate) = setMapStatus(update)

    fun addOverlay(options: OverlayOptions): Overlay = Overlay(options).also { overlays += it }

    fun getOverlays(): List<Overlay> = overlays.toList()

    fun clear() = overlays.clear()

    fun setOnMapStatusChangeListener(listener: OnMapStatusChangeListener?) {
        this.listener = listener
    }

    fun setCompassEnable(enabled: Boolean) {
        isCompassEnabled = enabled
    }

    /** Hands over a picture of the map view as it is drawn now (null before it has a size). */
    fun snapshot(callback: SnapshotReadyCallback) {
        view.post {
            val bitmap = if (view.width > 0 && view.height > 0) {
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            } else null
            callback.onSnapshotReady(bitmap)
        }
    }

    companion object {
        const val REASON_GESTURE = 1
        const val REASON_API_ANIMATION = 2
        const val REASON_DEVELOPER_ANIMATION = 3
    }
}
