// Stand-in for Google's map SDK (play-services-maps, not served by the registries here): the map view
// and its map. The map keeps its camera (centre and zoom), its markers and its settings, and maps screen
// pixels to points in a Web-Mercator plane of 256 << zoom pixels; it loads and draws no tiles.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val map = GoogleMap(this)
    var isResumed = false
        private set

    fun onCreate(savedInstanceState: Bundle?) {}

    fun getMapAsync(callback: OnMapReadyCallback) {
        post { callback.onMapReady(map) }
    }

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    fun onDestroy() {
        isResumed = false
        map.clear()
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

class UiSettings internal constructor() {
    var isZoomControlsEnabled = true
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isTiltGesturesEnabled = true
}

/** A move of the camera, worked out against the current camera and the view's size in pixels. */
class CameraUpdate internal constructor(internal val apply: (LatLng, Float, Int, Int) -> Pair<LatLng, Float>)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate { _, _, _, _ -> target to zoom }

    /** Centres the bounds and zooms in as far as they still fit inside the view less the padding. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { _, _, width, height ->
        val ne = Projection.world(bounds.northeast, 0f)
        val sw = Projection.world(bounds.southwest, 0f)
        val w = max(1, width - 2 * padding) / max(1e-9, ne.first - sw.first)
        val h = max(1, height - 2 * padding) / max(1e-9, sw.second - ne.second)
        bounds.center to (ln(min(w, h)) / ln(2.0)).toFloat().coerceIn(2f, 21f)
    }
}

class Projection internal constructor(private val target: LatLng, private val zoom: Float, private val width: Int, private val height: Int) {
    fun fromScreenLocation(point: Point): LatLng {
        val center = world(target, zoom)
        val size = 256.0 * 2.0.pow(zoom.toDouble())
        val x = center.first + point.x - width / 2.0
        val y = center.second + point.y - height / 2.0
        return LatLng(Math.toDegrees(2 * atan(exp(PI - 2 * PI * y / size)) - PI / 2), x / size * 360.0 - 180.0)
    }

    internal companion object {
        fun world(p: LatLng, zoom: Float): Pair<Double, Double> {
            val size = 256.0 * 2.0.pow(zoom.toDouble())
            val lat = Math.toRadians(p.latitude.coerceIn(-85.05112878, 85.05112878))
            return (p.longitude + 180.0) / 360.0 * size to (1 - ln(tan(lat) + 1 / cos(lat)) / PI) / 2 * size
        }
    }
}

class GoogleMap internal constructor(private val view: MapView) {
    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface SnapshotReadyCallback {
        fun onSnapshotReady(bitmap: Bitmap?)
    }

    val uiSettings = UiSettings()
    var cameraTarget = LatLng(0.0, 0.0)
        private set
    var cameraZoom = 2f
        private set
    var mapColorScheme = 0
        private set
    private val markers = mutableListOf<Marker>()
    private var idleListener: OnCameraIdleListener? = null

    val projection: Projection
        get() = Projection(cameraTarget, cameraZoom, view.width, view.height)

    fun moveCamera(update: CameraUpdate) {
        val (target, zoom) = update.apply(cameraTarget, cameraZoom, view.width, view.height)
        cameraTarget = target
        cameraZoom = zoom
        idleListener?.onCameraIdle()
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markers += it }

    fun getMarkers(): List<Marker> = markers.toList()

    fun clear() = markers.clear()

    fun setMapColorScheme(scheme: Int) {
        mapColorScheme = scheme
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
}
