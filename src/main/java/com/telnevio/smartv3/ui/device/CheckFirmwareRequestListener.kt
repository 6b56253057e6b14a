/*
 * Turns a parsed firmware-version request into ResponseHandler calls: success passes the response
 * through unchanged, and failure is logged and reduced to one error string.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion

class CheckFirmwareRequestListener(private val callback: ResponseHandler<Response<FirmwareVersion>>) : ParsedRequestListener<Response<FirmwareVersion>> {
    override fun onResponse(response: Response<FirmwareVersion>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // Prefers the code from the error body parsed as Response; if that gives null, it falls
        // back to the HTTP error code, and a null error yields the string "null".
        e?.getErrorAsObject(Response::class.java)?.let {
            callback.handleError(it.code.toString())
        } ?: run {
            callback.handleError(e?.errorCode.toString())
        }
    }
}
