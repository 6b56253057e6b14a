/*
 * Sends an AGPS request command when a location result arrives, adding the latitude and longitude
 * on success and leaving them out on error. Both paths then close the loading dialog, so the
 * dialog stays up until one of the two callbacks fires.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.LocationCallback
import com.telnevio.smartv3.location.CustomLocation

/**
 * AGPSLocationCallback: 定位回调
 */
internal class AGPSLocationCallback: LocationCallback {
    /**
     * The altitude is always sent as 0, whatever the location reports.
     */
    override fun onLocation(location: CustomLocation) {
        AppLogger.log("AGPS location onLocationChange ${location.latitude},${location.longitude}")
        AGPSInitializer.invokeSocketSync("user=agps@mail.example;pwd=AGPS_PASSWORD;cmd=full;lat=${location.latitude};lon=${location.longitude};alt=0;")
        AGPSInitializer.dismissLoadingDialogFor()
    }

    /**
     * errorMsg is not logged or forwarded; the command still goes out with the same account
     * fields.
     */
    override fun onError(errorMsg: String) {
        AppLogger.log("AGPS location onError ")
        AGPSInitializer.invokeSocketSync("user=agps@mail.example;pwd=AGPS_PASSWORD;cmd=full;")
        AGPSInitializer.dismissLoadingDialogFor()
    }
}
