/*
 * Feeds the networking library's results for Response<ExtraPackVersions> into a ResponseHandler. A
 * parsed response is passed straight on, and a failure is logged and turned into a single code
 * string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackVersions

class CheckExtraPackVersionErrorListener(private val responseHandler: ResponseHandler<Response<ExtraPackVersions>>) :
    ParsedRequestListener<Response<ExtraPackVersions>> {
    override fun onResponse(response: Response<ExtraPackVersions>) {
        responseHandler.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d(
            "errorCode:"
                    + e?.errorCode
                    + ", errorBody:"
                    + e?.errorBody
                    + ", "
                    + e?.errorDetail
        )
        // The code from an error body parsed as Response takes precedence over the ANError
        // errorCode. If both are missing because the error itself is null, handleError receives
        // "null".
        val errorData = e?.getErrorAsObject(Response::class.java)
        responseHandler.handleError((if (errorData != null) errorData.code else e?.errorCode).toString())
    }
}
