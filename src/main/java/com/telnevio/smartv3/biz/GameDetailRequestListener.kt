/*
 * Connects the networking library's parsed listener to a ResultCallback for enveloped game
 * details, whose type matches GameDetailResponseHandler. A parsed body is forwarded as is. A
 * failure is logged, and only an error-code string is passed on, so the game-detail payload of a
 * failed call is not delivered.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.UserAloneGameDetail

class GameDetailRequestListener(
    private val callback: ResultCallback<Response<UserAloneGameDetail>>
) : ParsedRequestListener<Response<UserAloneGameDetail>> {
    override fun onResponse(response: Response<UserAloneGameDetail>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        anError?.printStackTrace()
        LogUtils.d(
            "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}, exception:${anError?.localizedMessage}"
        )
        // The error body is parsed as a generic Response envelope to reach its code field.
        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
        // The body's code is used when parsing succeeds, otherwise the library errorCode. For
        // example, body code 3003 gives "3003" and a plain HTTP 502 gives "502". A null error
        // gives "null".
        var errorCode = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
        callback.handleError(errorCode.toString())
    }
}
