/*
 * Collects device facts for the pages, keeps a per-installation id and darkens colors. The id is a
 * random UUID made on first request, saved in private preferences and cached in memory. Screen
 * size and density are read from the current display metrics on each call.
 */
package com.galnevex.businesssdk.utils

import android.os.Build
import com.galnevex.businesssdk.BusinessSDK

object DeviceUtils {
    /** What the pages may know of the device. */
    @JvmStatic
    fun getDeviceInfo(): Map<String, Any> {
        // Read at call time, so width and height follow the current orientation.
        val metrics = BusinessSDK.getContext().resources.displayMetrics
        return mapOf(
            "deviceId" to DeviceIdManager.getDeviceId(),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "android",
            "osVersion" to Build.VERSION.RELEASE,
            "sdkInt" to Build.VERSION.SDK_INT,
            "screenWidth" to metrics.widthPixels,
            "screenHeight" to metrics.heightPixels,
            "density" to metrics.density
        )
    }
}

/** The module's id of this installation: made once, then kept in its preferences. */
object DeviceIdManager {
    private const val PREFS_NAME = "business_sdk_device"
    private const val KEY_DEVICE_ID = "device_id"

    @Volatile
    private var deviceId: String? = null

    /**
     * Synchronized so two first calls cannot each make and save a different UUID.
     */
    @JvmStatic
    @Synchronized
    fun getDeviceId(): String {
        // After the first call the id comes from memory, without touching preferences.
        deviceId?.let { return it }
        val prefs = BusinessSDK.getContext().getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE)
        // A stored id wins; a new one is saved with apply, and the in-memory copy covers reads
        // before the write finishes.
        val id = prefs.getString(KEY_DEVICE_ID, null) ?: java.util.UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_DEVICE_ID, it).apply()
        }
        deviceId = id
        return id
    }
}

object ColorUtil {
    /** The color darkened and desaturated, for a background under light text. */
    @JvmStatic
    fun convertColorToDarkMuted(color: Int): Int {
        val hsv = FloatArray(3)
        android.graphics.Color.colorToHSV(color, hsv)
        // Saturation scaled to 60 percent and brightness capped at 0.45; example: HSV (200, 1.0,
        // 0.9) becomes (200, 0.6, 0.45).
        hsv[1] = hsv[1] * 0.6f
        hsv[2] = hsv[2].coerceAtMost(0.45f)
        // The alpha of the input is kept, as HSV holds none.
        return android.graphics.Color.HSVToColor(android.graphics.Color.alpha(color), hsv)
    }
}
