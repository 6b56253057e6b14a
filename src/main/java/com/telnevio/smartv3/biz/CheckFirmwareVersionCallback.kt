/*
 * Forwards firmware-version check results to a ResultCallback while keeping the developer store in
 * step: a response is saved as JSON under the FirmwareVersion class name and then passed on, and
 * an error deletes that key before being passed on.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.FirmwareVersion

class CheckFirmwareVersionCallback(private val callback: ResultCallback<FirmwareVersion>) :
    ResponseHandler<FirmwareVersion> {

    override fun handleResponse(version: FirmwareVersion?) {
        // A null version is still stored, since Gson writes null as the JSON text null.
        AppLogger.d("checkFirmwareVersion handleResponse: $version")
        // Cached before handleResponse, so this version is already stored when the callback runs.
        SpStore.getDeveloperSp().put(FirmwareVersion::class.java.name, Gson().toJson(version))
        callback.handleResponse(version)
    }

    override fun handleError(error: String) {
        AppLogger.d("checkFirmwareVersion handleError: $error")
        SpStore.getDeveloperSp().remove(FirmwareVersion::class.java.name)
        callback.handleError(error)
    }
}
