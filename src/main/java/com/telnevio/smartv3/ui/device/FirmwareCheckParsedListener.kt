/*
 * Adapts the network library's parsed callbacks for a firmware version check to a ResponseHandler.
 * A parsed Response goes straight to handleResponse, while a failure is logged and reduced to one
 * error code string for handleError.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion

class FirmwareCheckParsedListener(private val handler: ResponseHandler<Response<FirmwareVersion>>) : ParsedRequestListener<Response<FirmwareVersion>> {
    override fun onResponse(response: Response<FirmwareVersion>) {
        handler.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody
                + ", " + e?.errorDetail)
        val responseData = e?.getErrorAsObject(Response::class.java)
        // Prefers the code from a server error body parsed as Response and falls back to the
        // library's errorCode; a null error yields the string "null".
        val errorCode = if (responseData != null) responseData.code else e?.errorCode
        handler.handleError(errorCode.toString())
    }
}
