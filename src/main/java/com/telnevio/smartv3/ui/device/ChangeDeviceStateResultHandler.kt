/*
 * Adapts the result of a device state change before it reaches the given callback. Errors go to
 * NetWorkUtils.errorData together with the optional loading popup. Responses are checked by
 * NetWorkUtils.responseWhenCheck against the activity, and the popup is dismissed afterwards.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils

class ChangeDeviceStateResultHandler(
    private val activity: Activity,
    private val callback: ResponseHandler<Response<DeviceState>>,
    private val loadPopup: LoadPopup?
) : ResponseHandler<Response<DeviceState>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadPopup)
    }

    override fun handleResponse(response: Response<DeviceState>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response with code NO_RESPONSE, so
        // responseWhenCheck never receives null.
        val result = response ?: Response<DeviceState>().apply {
            code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, result, callback)
        loadPopup?.dismiss()
    }
}
