package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.LocationCallback
import com.android.mltcode.paycertificationapi.LocationClient
import com.android.mltcode.paycertificationapi.LocationClients
import com.telnevio.smartv3.location.CustomLocation

/**
 * The phone's position for the bound watch: once started, each location request reports the
 * position on the app's bus (LiveEventKeys.LOCATION_CHANGE) and keeps it as lastLocation.
 */
class LocationServiceManager private constructor() : LocationCallback {

    var lastLocation: CustomLocation? = null
        private set

    private var client: LocationClient? = null

    fun startService() {
        if (client == null) client = LocationClients.create(this)
    }

    /** Asks for the position every [interval] ms (0: once); [mode] 1 asks the GPS for it. */
    fun requestLocation(interval: Int, mode: Int) {
        startService()
        client?.start(interval, mode == 1)
    }

    fun stopService() {
        client?.stop()
        client = null
    }

    override fun onLocation(location: CustomLocation) {
        lastLocation = location
        EventTracker.post(LiveEventKeys.LOCATION_CHANGE, location)
    }

    override fun onError(errorMessage: String) {
        AppLogger.log("LocationServiceManager -> $errorMessage")
    }

    companion object {
        private val sInstance by lazy { LocationServiceManager() }

        @JvmStatic
        fun getInstance(): LocationServiceManager = sInstance
    }
}
