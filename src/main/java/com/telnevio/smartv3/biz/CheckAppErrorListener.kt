/*
 * Adapts a networking-library request listener to a ResponseHandler. Parsed responses pass through
 * unchanged, and each failure is reduced to a single code string for handleError.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class CheckAppErrorListener(private val responseHandler: ResponseHandler<Response<String>>) :
    ParsedRequestListener<Response<String>> {
    override fun onResponse(response: Response<String>) {
        responseHandler.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)
        // The error body is parsed as a Response so that a server-sent code can be used. If no
        // object comes back, the ANError's own errorCode is used, and a null error ends up as the
        // string "null".
        val errorData = e?.getErrorAsObject(Response::class.java)
        responseHandler.handleError((if (errorData != null) errorData.code else e?.errorCode).toString())
    }
}
