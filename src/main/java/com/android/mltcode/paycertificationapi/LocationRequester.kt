package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.location.CustomLocation

/** Asks the phone for its position, one fix a second from the satellites when it can, until cancelled. */
object LocationRequester {
    @JvmStatic
    fun requestLocation(callback: LocationCallback): LocationRequest = LocationRequest(callback).also { it.start() }
}

/** A running request of [LocationRequester]: each fix and error go to the callback. */
class LocationRequest(private val callback: LocationCallback) : LocationCallback {

    private val client = LocationClients.create(this)
    private var located = false

    internal fun start() = client.start(1000, true)

    fun cancel() = client.stop()

    /** Shows [resId] while no fix has come yet. */
    fun showTip(resId: Int, long: Boolean) {
        if (located) return
        if (long) ToastUtils.showLong(resId) else ToastUtils.showShort(resId)
    }

    override fun onLocation(location: CustomLocation) {
        located = true
        callback.onLocation(location)
    }

    override fun onError(errorMessage: String) = callback.onError(errorMessage)
}
