/*
 * Wraps Android's LocationManager behind LocationClient. create builds a client on the application
 * context, and start picks an enabled provider and registers for updates on the main looper. Each
 * Location is converted to a CustomLocation for the callback, and stop unregisters. Failures to
 * start go to onError rather than being thrown.
 */
package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.location.CustomLocation

/** A request for the phone's position: start asks for fixes, the callback hears each fix or the error, stop ends it. */
interface LocationClient {
    /** [interval]: least time between two fixes, in ms; [useGps]: ask satellites rather than the network. */
    fun start(interval: Int, useGps: Boolean)

    fun stop()
}

/** Makes the app's location clients, on the system's location service. */
object LocationClients {
    @JvmStatic
    fun create(callback: LocationCallback): LocationClient = SystemLocationClient(Utils.getApp(), callback)
}

private class SystemLocationClient(context: Context, private val callback: LocationCallback) :
    LocationClient, LocationListener {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    override fun start(interval: Int, useGps: Boolean) {
        val wanted = if (useGps) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        // The order is the wanted provider, then GPS, then network; with useGps false and network
        // off but GPS on, GPS is used.
        val provider = listOf(wanted, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) }
        if (provider == null) {
            callback.onError("no location provider is enabled")
            return
        }
        try {
            // A minimum distance of 0 limits fixes only by interval, and an interval of 0 asks for
            // every fix the provider gives.
            manager.requestLocationUpdates(provider, interval.toLong(), 0f, this, Looper.getMainLooper())
        } catch (e: SecurityException) {
            callback.onError("no location permission")
        }
    }

    override fun stop() {
        manager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        // GPS fixes are typed NORMAL and those of any other provider NET; accuracy fills both
        // radius and accuracy, and satellites is 0 when the extras are null or lack the key.
        callback.onLocation(
            CustomLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude,
                speed = location.speed,
                timestamp = location.time,
                locationType = if (location.provider == LocationManager.GPS_PROVIDER) CustomLocation.TYPE.NORMAL else CustomLocation.TYPE.NET,
                direction = location.bearing,
                radius = location.accuracy,
                accuracy = location.accuracy,
                satellites = location.extras?.getInt("satellites") ?: 0,
            )
        )
    }
}
