/*
 * Bridges a networking-library parsed-request listener to a ResponseCallback. A parsed success
 * goes straight through, and a failure is logged and reduced to a single error-code string.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.MacOtaToolsData
import com.android.mltcode.paycertificationapi.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

/**
 * 请求解析数据回调
 * @param callback
 */
class MacOtaToolsParsedListener(
    private val callback: ResponseCallback<Response<MacOtaToolsData>>
) : ParsedRequestListener<Response<MacOtaToolsData>> {

    /**
     * 请求数据成功回调
     * @param response
     */
    override fun onResponse(response: Response<MacOtaToolsData>) {
        callback.handleResponse(response)
    }

    /**
     * 请求数据失败回调
     * @param error
     */
    override fun onError(error: ANError?) {
        LogUtils.d("errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, ${error?.errorDetail}")
        // The code parsed from the error body as a Response takes priority, and the request's
        // errorCode is used only when that is null. If error itself is null, the string passed on
        // is "null".
        val errorCode = error?.getErrorAsObject(Response::class.java)?.code ?: error?.errorCode
        callback.handleError(errorCode.toString())
    }
}
