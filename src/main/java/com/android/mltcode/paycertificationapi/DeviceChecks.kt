package com.android.mltcode.paycertificationapi

import android.os.Build

/**
 * Checks of the phone the app runs on that change how it talks Bluetooth. HarmonyOS phones and
 * phones older than Android 8 get the smaller BLE buffer (BufferSizes).
 */
object DeviceChecks {

    /** A HarmonyOS phone: its BuildEx reports the "harmony" OS brand. */
    @JvmStatic
    fun isHos(): Boolean = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx)?.toString(), ignoreCase = true)
    } catch (e: Exception) {
        false
    }

    /** A Bluetooth stack old enough to refuse large MTUs. */
    @JvmStatic
    fun isCompactMode(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    @JvmStatic
    fun isCompactDevice(): Boolean = isHos()
}
