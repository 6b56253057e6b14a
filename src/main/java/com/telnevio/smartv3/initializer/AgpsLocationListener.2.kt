/*
 * Passes the first usable location fix to BleInitializer as the AGPS prerequisite, then stops
 * location updates; an error also stops them.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.AgpsLocationCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.location.CustomLocation
import com.valrevia.smable3.entity.BleAgpsPrerequisite

class AgpsLocationListener : AgpsLocationCallback {
    override fun onLocationChange(location: CustomLocation) {
        LogUtils.d("agpsLocationClient onLocationChange longitude: ${location.longitude}, latitude: ${location.latitude}, altitude: ${location.altitude}")
        // Fixes whose altitude equals Double.MIN_VALUE are skipped and updates keep running, so a
        // later fix can still be used.
        if (location.altitude == Double.MIN_VALUE) {
            return
        }
        // Longitude and latitude narrow to Float and the altitude truncates toward zero, e.g. 12.9
        // becomes 12.
        BleInitializer.setAgpsPrerequisite(BleAgpsPrerequisite(location.longitude.toFloat(), location.latitude.toFloat(), location.altitude.toInt()))
        BleInitializer.stopAgpsLocation()
    }

    override fun onError(message: String) {
        LogUtils.d("agpsLocationClient onError ")
        BleInitializer.stopAgpsLocation()
    }
}
