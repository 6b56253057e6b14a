/*
 * Shows a popup on the top activity and runs one location request with a 30-second timeout. The
 * first fix, an error or the timeout calls stop, which cancels the timer and releases the client;
 * stop leaves the popup open, and only dismiss closes it.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.initializer.LocationCallbackAdapter

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.location.CustomLocation
import com.valrevia.smable3.entity.BleAgpsPrerequisite

/**
 * A loading popup over the top screen while one location of the phone is fetched for the watch's
 * AGPS: the location goes to the watch (BleInitializer.setAgpsPrerequisite); [callback] hears each
 * step. Made by DialogFactory.
 */
class LoadingDialog(private val callback: LocationCallbackAdapter) {

    private var popup: LoadPopup? = null
    private var client: LocationClient? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable {
        stop()
        callback.onTimeout()
    }

    fun show(messageRes: Int, cancelable: Boolean) {
        val activity = ActivityUtils.getTopActivity()
        // With no activity on screen, nothing is started and no timeout is armed.
        if (activity == null) {
            callback.onTrackerNotStarted()
            return
        }
        popup = LoadPopup(activity).apply {
            cancelOnTouchOutside = cancelable
            contentResId = messageRes
            showOnContent()
        }
        client = LocationClients.create(object : LocationCallback {
            override fun onLocation(location: CustomLocation) {
                stop()
                // Longitude and latitude are narrowed to Float and altitude truncated to Int for
                // the watch's AGPS entry.
                BleInitializer.setAgpsPrerequisite(
                    BleAgpsPrerequisite(location.longitude.toFloat(), location.latitude.toFloat(), location.altitude.toInt())
                )
                callback.onLocationDataReady()
            }

            override fun onError(errorMessage: String) {
                stop()
                callback.onRequestError()
            }
        })
        handler.postDelayed(timeout, TIMEOUT_MS)
        client?.start(0, true)
        // If start fails at once, with no provider or no permission, onError has already run stop,
        // which nulls client and removes the timeout, so onRequestSent is skipped.
        if (client != null) callback.onRequestSent()
    }

    private fun stop() {
        handler.removeCallbacks(timeout)
        client?.stop()
        client = null
    }

    fun dismiss() {
        stop()
        popup?.dismiss()
        popup = null
    }

    companion object {
        const val TIMEOUT_MS = 30_000L
    }
}
