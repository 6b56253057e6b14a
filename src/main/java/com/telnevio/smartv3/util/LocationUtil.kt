package com.telnevio.smartv3.util

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** Location is switched on in the system settings. */
fun Context.isLocationEnabled(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return LocationManagerCompat.isLocationEnabled(manager)
}

/** The name the scanning screens use for isLocationEnabled. */
fun Context.isLocationServiceEnabled(): Boolean = isLocationEnabled()
