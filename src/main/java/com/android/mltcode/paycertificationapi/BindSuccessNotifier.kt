package com.android.mltcode.paycertificationapi

/** Tells the app that a watch has just been bound (LiveEventKeys.DEVICE_BIND_SUCCESS). */
object BindSuccessNotifier {
    fun notifyBindSuccess() {
        EventTracker.post(LiveEventKeys.DEVICE_BIND_SUCCESS)
    }
}
