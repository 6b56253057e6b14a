/*
 * Wraps the Google Maps MapView so that one optional listener sees every touch event before the
 * map handles it, while the map's own handling and return value stay unchanged. The attribute set
 * is non-null here, so the view can only be built with attributes, as in XML inflation.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

class CustomGoogleMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : MapView(context, attrs, defStyleAttr) {
    
    // 定义触摸事件监听器接口
    interface MapTouchListener {
        fun onMapTouch(event: MotionEvent)
    }
    
    // 触摸监听器
    private var touchListener: MapTouchListener? = null
    
    /**
     * The listener is told of every dispatched event, including ones the map then consumes; it
     * cannot block or consume an event itself.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 首先通知触摸监听器
        touchListener?.onMapTouch(ev)
        // 然后让MapView自己处理事件
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only one listener is held: a new one replaces the old, and null removes it.
     */
    fun setOnMapTouchListener(listener: MapTouchListener?) {
        touchListener = listener
    }
}
