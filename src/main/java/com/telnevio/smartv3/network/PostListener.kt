/*
 * Adapts a parsed POST request to a ResponseHandler: it forwards the Response unchanged and
 * reduces failures to a code string.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class PostListener constructor(
        private val callback: ResponseHandler<Any?>
) : ParsedRequestListener<Response<*>> {
    override fun onResponse(response: Response<*>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        // The log includes errorDetail along with the code and body.
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", "+e?.errorDetail)
        // The code from an error body readable as a Response is used first, then errorCode, and a
        // null error gives "null".
        val res = e?.getErrorAsObject(Response::class.java)
        callback.handleError((if (res != null) res.code else e?.errorCode).toString())
    }
}
