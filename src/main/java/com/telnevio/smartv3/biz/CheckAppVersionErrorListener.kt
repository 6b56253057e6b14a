/*
 * Bridges the parsed-request listener to a ResponseHandler for Response<AppVersion>. Successes are
 * forwarded unchanged, and failures are boiled down to one code string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppVersion

class CheckAppVersionErrorListener(private val responseHandler: ResponseHandler<Response<AppVersion>>) :
    ParsedRequestListener<Response<AppVersion>> {
    override fun onResponse(response: Response<AppVersion>) {
        responseHandler.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)
        // The body is read as a raw Response and its code is preferred. Without it, the ANError
        // errorCode is used, for example 404; a null error is turned into "null" by toString.
        val errorData = e?.getErrorAsObject(Response::class.java)
        responseHandler.handleError((if (errorData != null) errorData.code else e?.errorCode).toString())
    }
}
