/*
 * Turns the JSON reply of an elevation lookup into an Int for a ResultCallback, reading
 * "elevation" from the first entry of the "results" array. A null response, a malformed body or a
 * transport failure is reported through handleError. Latitude and longitude are used only in the
 * log lines.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.Logger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class AltitudeListener(val callback: ResultCallback<Int>, private val latitude: Float, private val longitude: Float) : JSONObjectRequestListener {
    override fun onError(e: ANError?) {
        // A null ANError still reaches the callback, as the string "null".
        callback.handleError(e.toString())
    }

    override fun onResponse(response: JSONObject?) {
        try {
            // -10000 marks a missing elevation in the response
            val elevation = response?.getJSONArray("results")?.getJSONObject(0)?.getInt("elevation") ?: run {
                -10000
            }
            // Only a null response yields the sentinel here; a missing key or an empty results
            // array throws instead and lands in the catch below.
            if (elevation == -10000) {
                callback.handleError("error")
                return
            }
            callback.handleResponse(elevation)
            Logger.logger.log("findAltitudeByLocation success locations = [$latitude,$longitude] elevation = $elevation")
        }
        catch (e: Exception){
            // JSON failures, such as a missing "results" key, an empty array or a non-numeric
            // elevation, all end here with the same generic message.
            callback.handleError("error")
            Logger.logger.log("findAltitudeByLocation error locations = [$latitude,$longitude]")
        }
    }
}
