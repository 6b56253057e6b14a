/*
 * Adapts a parsed-request listener to a ResponseCallback: a parsed Response<DeviceState> goes
 * straight to the callback, while a failure is logged and reduced to one error-code string.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState

internal class PayMacParsedRequestListener(
    /**
     * 结果回调
     */
    private val callback: ResponseCallback<Response<DeviceState>>
) : ParsedRequestListener<Response<DeviceState>> {
    override fun onResponse(response: Response<DeviceState>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
        // Prefers the code from the error body parsed as a Response, else the transport error
        // code; a null anError yields the string "null".
        val errorData = anError?.getErrorAsObject(Response::class.java)
        callback.handleError((errorData?.code ?: anError?.errorCode).toString())
    }
}
