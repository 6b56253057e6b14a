/*
 * Adapts the networking library's parsed-request listener to a ResponseCallback for token refresh
 * requests. Parsed responses pass straight through, while failures are reduced to a single code
 * string.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken

/**
 * 请求结果监听，转交给回调
 */
class RefreshTokenErrorListener(private val callback: ResponseCallback<Response<DcsToken>>) :
    ParsedRequestListener<Response<DcsToken>> {
    override fun onResponse(response: Response<DcsToken>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
        // Prefers the code inside a server error body parsed as Response. If that parse yields
        // null, it falls back to the transport errorCode. If anError itself is null, the callback
        // receives the string "null".
        val errorObject = anError?.getErrorAsObject(Response::class.java)
        val responseData = if (errorObject != null) errorObject.code else anError?.errorCode
        callback.handleError(responseData.toString())
    }
}
