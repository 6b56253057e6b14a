/*
 * Listens for the parsed user-info response, forwarding success unchanged and reducing each
 * failure to a single code string for the wrapped callback.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser

class UpdateUserInfoParsedListener(
    private val callback: ResultCallback<Response<AppUser>>,
) : ParsedRequestListener<Response<AppUser>> {
    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)
        // The error body is parsed as a Response so that its code can take precedence over the
        // HTTP error code. If e is null, neither code exists and the string "null" is passed on.
        val anError = e?.getErrorAsObject(Response::class.java)
        callback.handleError((anError?.code ?: e?.errorCode).toString())
    }
}
