/*
 * Adapts a ParsedRequestListener from the networking library to a ResponseHandler. A parsed
 * Response is passed on unchanged, and a failure becomes an error code string.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class GetListener constructor(
        private val callback: ResponseHandler<Any?>
) : ParsedRequestListener<Response<*>> {
    override fun onResponse(response: Response<*>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody)
        // The error body is read as a Response; if that yields an object, its code is reported,
        // otherwise the HTTP errorCode. A null error gives "null".
        val res = e?.getErrorAsObject(Response::class.java)
        callback.handleError((if (res != null) res.code else e?.errorCode).toString())
    }
}
