/*
 * Connects the networking library's parsed-response listener to a ResultCallback whose type
 * matches FreePointsResponseHandler. A parsed body is forwarded unchanged. A failure is logged and
 * reduced to a single error-code string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class FreePointsRequestListener(
    private val callback: ResultCallback<Response<String>>
) :
    ParsedRequestListener<Response<String>> {
    override fun onResponse(response: Response<String>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        anError?.printStackTrace()
        LogUtils.d(
            "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}, exception:${anError?.localizedMessage}"
        )
        // The error body is read as a Response envelope so its own code can be used.
        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
        // The body code is preferred, and the library errorCode is the fallback. For example, body
        // code 2002 gives "2002" and an unparsable HTTP 404 gives "404". A null error gives
        // "null".
        var errorCode = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
        callback.handleError(errorCode.toString())
    }
}
