// Stand-in for Baidu's map SDK (not served by any registry): the map view. It holds a BaiduMap and draws
// nothing of its own.
package com.baidu.mapapi.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TextureMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map = BaiduMap(this)
    var isZoomControlsShown = true
        private set
    var isScaleControlShown = true
        private set
    var isResumed = false
        private set

    fun showZoomControls(show: Boolean) {
        isZoomControlsShown = show
    }

    fun showScaleControl(show: Boolean) {
        isScaleControlShown = show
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
