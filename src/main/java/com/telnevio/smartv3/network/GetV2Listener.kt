/*
 * Bridges a parsed V2 GET request to a ResponseHandler. Successes pass through untouched, and
 * failures are reduced to a code string.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class GetV2Listener constructor(
        private val callback: ResponseHandler<Any?>
) : ParsedRequestListener<Response<*>> {
    override fun onResponse(response: Response<*>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody)
        // The code from an error body that parses as a Response wins over the transport errorCode.
        // When both the error and the parsed body are absent, the string sent is "null".
        val res = e?.getErrorAsObject(Response::class.java)
        callback.handleError((if (res != null) res.code else e?.errorCode).toString())
    }
}
