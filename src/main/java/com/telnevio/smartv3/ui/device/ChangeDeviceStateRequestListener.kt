package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState

class ChangeDeviceStateRequestListener(
    private val callback: ResponseHandler<Response<DeviceState>>
) : ParsedRequestListener<Response<DeviceState>> {
    override fun onResponse(response: Response<DeviceState>) {
        //根据业务处理code
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // e may be null, so every access is null-safe and parsing the body yields null rather than
        // throwing.
        val errorResponse: Response<*>? = e?.getErrorAsObject(Response::class.java)

        // The code from the parsed error body takes precedence over the transport error code. If
        // both are missing, the text "null" is passed on.
        val errorCode = errorResponse?.code ?: e?.errorCode
        callback.handleError(errorCode.toString())
    }
}
