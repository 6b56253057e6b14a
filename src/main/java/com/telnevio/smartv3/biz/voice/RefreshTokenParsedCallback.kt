/*
 * Adapts a parsed request listener to ResultCallback. Responses pass through unchanged, and each
 * error is reduced to a single code string.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken

class RefreshTokenParsedCallback(
    private val callback: ResultCallback<Response<DcsToken>>
) : ParsedRequestListener<Response<DcsToken>> {
    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
        // Attempts to read the error body as a Response so the server's code can be used.
        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
        // Prefer the server's code from the parsed body, fall back to the transport error code
        val code: Int? = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
        // When no error object exists, code is null and the string passed on is "null".
        callback.handleError(code.toString())
    }

    override fun onResponse(response: Response<DcsToken>) {
        callback.handleResponse(response)
    }
}
