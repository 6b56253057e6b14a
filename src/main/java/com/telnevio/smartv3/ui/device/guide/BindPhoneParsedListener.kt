/*
 * Adapts a parsed network request listener to a ResponseCallback. A parsed Response is passed
 * straight through, while a failure is logged and reduced to one error-code string for
 * handleError.
 */
package com.telnevio.smartv3.ui.device.guide

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class BindPhoneParsedListener(
    private val callback: ResponseCallback<Response<String>>
) : ParsedRequestListener<Response<String>> {
    override fun onResponse(response: Response<String>) {
        callback.handleResponse(response)
    }

    /**
     * If error itself is null, both code lookups give null, and toString hands the literal string
     * "null" to handleError.
     */
    override fun onError(error: ANError?) {
        LogUtils.d("errorCode:" + error?.errorCode + ", errorBody:" + error?.errorBody + ", " + error?.errorDetail)
        //优先使用服务端返回的错误码
        callback.handleError(
            (error?.getErrorAsObject(Response::class.java)?.code ?: error?.errorCode).toString()
        )
    }
}
