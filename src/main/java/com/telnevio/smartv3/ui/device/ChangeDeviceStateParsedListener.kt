/*
 * Adapts a network library's parsed-request listener to a RequestCallback for a device state
 * change. A parsed body passes through unchanged, and an error is logged and reduced to a code
 * string.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.RequestCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState

class ChangeDeviceStateParsedListener(private val callback: RequestCallback<Response<DeviceState>>):
    ParsedRequestListener<Response<DeviceState>> {
    override fun onResponse(response: Response<DeviceState>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode},"+
                " errorBody:${e?.errorBody}, ${e?.errorDetail}")

        val errorResponse = e?.getErrorAsObject(Response::class.java)
        var errorCode :Int? = null
        // The code in a parsed error body wins over the transport code. For example, body code
        // 1002 gives "1002", and with no such body an HTTP 500 gives "500". A null error leaves
        // null, which is sent as the text "null".
        if(e != null && (errorResponse != null)){
            errorCode = errorResponse.code
        }else if(e != null){
            errorCode = e.errorCode
        }

        callback.handleError(errorCode.toString())
    }
}
