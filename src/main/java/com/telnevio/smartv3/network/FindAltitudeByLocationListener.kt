/*
 * Turns the JSON reply of an elevation lookup into an Int for a ResponseHandler, or reports an
 * error string instead. The elevation comes from the first entry of the "results" array, and the
 * coordinates are kept only so the log lines can name the point.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class FindAltitudeByLocationListener constructor(private val callback: ResponseHandler<Int>,
                                                 private val latitude: Float,
                                                 private val longitude: Float) : JSONObjectRequestListener {
    override fun onError(e: ANError?) {
        // A null error reaches the handler as the text "null", because toString on a null
        // reference gives that.
        callback.handleError(e.toString())
    }

    override fun onResponse(response: JSONObject?) {
        // A missing "results" array, an empty array or a non-integer elevation makes org.json
        // throw, and the catch turns that into the same "error" message.
        try {
            // -10000 marks a response without an elevation
            val elevation: Int = response?.getJSONArray("results")?.getJSONObject(0)
                    ?.getInt("elevation") ?: -10000
            // A null response skips the lookup through the elvis fallback and ends here.
            if (elevation == -10000) {
                callback.handleError("error")
                return
            }
            callback.handleResponse(elevation)
            AppLogger.log("findAltitudeByLocation success locations = [$latitude,$longitude] elevation = $elevation")
        } catch (e: Exception) {
            callback.handleError("error")
            AppLogger.log("findAltitudeByLocation error locations = [$latitude,$longitude]")
        }
    }
}
