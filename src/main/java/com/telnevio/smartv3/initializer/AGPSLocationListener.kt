/*
 * Turns each location result into an AGPS request on AGPSInitializer. A fix puts latitude and
 * longitude into the command, while an error sends the same command without a position. Both paths
 * set command before calling sendAgpsRequest.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.LocationChangeListener
import com.android.mltcode.paycertificationapi.Logger2
import com.telnevio.smartv3.location.CustomLocation

class AGPSLocationListener : LocationChangeListener {
    override fun onLocationChange(location: CustomLocation) {
        Logger2.logger.d("AGPS location onLocationChange ${location.latitude},${location.longitude}")
        AGPSInitializer.run {
            // Altitude is always sent as 0, and the position uses the fix's raw values.
            command =
                    "user=agps@mail.example;pwd=YOUR_AGPS_PASSWORD;cmd=full;lat=${location.latitude};lon=${location.longitude};alt=0;"
            sendAgpsRequest()
        }
    }

    override fun onError(message: String) {
        Logger2.logger.d("AGPS location onError ")
        AGPSInitializer.run {
            // With no fix, the lat, lon and alt fields are left out entirely rather than sent as
            // zeros.
            command = "user=agps@mail.example;pwd=YOUR_AGPS_PASSWORD;cmd=full;"
            sendAgpsRequest()
        }
    }
}
