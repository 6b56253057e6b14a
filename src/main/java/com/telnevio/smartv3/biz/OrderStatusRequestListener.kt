/*
 * Connects the networking library's parsed listener to a ResultCallback for enveloped order
 * content, whose type matches OrderStatusResponseHandler. A parsed body is forwarded as is. A
 * failure is logged and reduced to an error-code string, which OrderStatusCallback then turns into
 * false.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.OrderContentData

class OrderStatusRequestListener(
    private val callback: ResultCallback<Response<OrderContentData>>
) : ParsedRequestListener<Response<OrderContentData>> {
    override fun onResponse(response: Response<OrderContentData>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        anError?.printStackTrace()
        LogUtils.d(
            "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}, exception:${anError?.localizedMessage}"
        )
        // The failed body is parsed as a generic Response so that its code can be read.
        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
        // The body code wins when present, and the library errorCode is the fallback. For example,
        // body code 4004 gives "4004" and an unparsable HTTP 503 gives "503". A null error gives
        // "null".
        var errorCode = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
        callback.handleError(errorCode.toString())
    }
}
