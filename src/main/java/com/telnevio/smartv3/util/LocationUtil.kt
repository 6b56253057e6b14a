package com.telnevio.smartv3.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.location.CustomLocation

/** Location is switched on in the system settings. */
fun Context.isLocationEnabled(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return LocationManagerCompat.isLocationEnabled(manager)
}

/** The phone's last known position (satellites, else the network), or 0, 0 when it has none. */
@SuppressLint("MissingPermission")
fun currentLocation(): CustomLocation {
    val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    val last = try {
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstNotNullOfOrNull { manager?.getLastKnownLocation(it) }
    } catch (e: SecurityException) {
        null
    }
    return CustomLocation(last?.latitude ?: 0.0, last?.longitude ?: 0.0)
}
/** The name the scanning screens use for isLocationEnabled. */
fun Context.isLocationServiceEnabled(): Boolean = isLocationEnabled()
