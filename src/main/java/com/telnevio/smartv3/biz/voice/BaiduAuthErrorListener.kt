/*
 * Adapts the networking library's ParsedRequestListener to a ResultCallback. Success passes the
 * parsed response straight through. On error, it reports a code as a string.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken

class BaiduAuthErrorListener(
    private val callback: ResultCallback<Response<DcsToken>>
) : ParsedRequestListener<Response<DcsToken>> {
    override fun onResponse(response: Response<DcsToken>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")

        val response = anError?.getErrorAsObject(Response::class.java)

        // The code parsed from the error body wins, then anError.errorCode. If both are null, the
        // string "null" is passed.
        callback.handleError((response?.code ?: anError?.errorCode).toString())
    }

}
