/*
 * Connects the networking library's parsed-response listener to a ResultCallback whose type
 * matches FreeMemberResponseHandler. A parsed body is passed through unchanged. A failure is
 * logged and reduced to one error-code string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class FreeMemberRequestListener(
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
        // The error body is parsed as the same Response envelope, so a server-supplied code can be
        // read from it.
        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
        // A code from the parsed body wins; without one, the library's own errorCode is used. For
        // example, a body code of 1001 gives "1001" and a bare HTTP 500 gives "500". A null error
        // gives the text "null".
        var errorCode = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
        callback.handleError(errorCode.toString())
    }
}
