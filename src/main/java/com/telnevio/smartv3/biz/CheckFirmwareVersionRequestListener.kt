/*
 * Adapts the networking library's parsed-request listener to a ResponseHandler: a parsed Response
 * is passed through unchanged, and any failure is reduced to one code string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion

class CheckFirmwareVersionRequestListener(private val responseHandler: ResponseHandler<Response<FirmwareVersion>>) :
    ParsedRequestListener<Response<FirmwareVersion>> {

    override fun onResponse(response: Response<FirmwareVersion>) {
        responseHandler.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // If the error body parses as a Response its code is sent, otherwise the ANError's
        // errorCode; a null error sends the text null.
        val errorData = e?.getErrorAsObject(Response::class.java)
        responseHandler.handleError(if (e == null || errorData == null) e?.errorCode.toString() else errorData.code.toString())
    }
}
