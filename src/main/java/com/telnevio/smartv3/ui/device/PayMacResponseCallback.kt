/*
 * Wraps a device-state ResponseCallback so both outcomes pass through NetWorkUtils first; errors
 * go to errorData with the popup, responses to responseWhenCheck, after which the popup is
 * dismissed here.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity

import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils

internal class PayMacResponseCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<DeviceState>>,
    private val window: LoadPopup?
) : ResponseCallback<Response<DeviceState>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, window)
    }
    override fun handleResponse(responseData: Response<DeviceState>?) {
        LogUtils.d("responseData$responseData")
        // A null response becomes an empty Response coded NO_RESPONSE, so responseWhenCheck always
        // gets a value.
        val data = responseData ?: Response<DeviceState>().apply {
            code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, data, callback)
        // Runs after the check; a null window is skipped.
        window?.dismiss()
    }
}
