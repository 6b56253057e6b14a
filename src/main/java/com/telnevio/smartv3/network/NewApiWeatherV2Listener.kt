/*
 * Forwards the parsed Response of a V2 weather request to a ResponseHandler, and turns request
 * failures into a code string.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class NewApiWeatherV2Listener constructor(
        private val callback: ResponseHandler<Any?>
) : ParsedRequestListener<Response<*>> {
    override fun onResponse(response: Response<*>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody)
        // Prefers the code inside an error body that can be read as a Response, falls back to
        // errorCode, and yields "null" for a null error.
        val res = e?.getErrorAsObject(Response::class.java)
        callback.handleError((if (res != null) res.code else e?.errorCode).toString())
    }
}
