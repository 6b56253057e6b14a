/*
 * Logs each outcome of a device state change at debug level and takes no other action; a null
 * response is logged as well.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.RequestCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.model.DeviceState

class ChangeDeviceStateLogCallback():RequestCallback<DeviceState> {
    override fun handleError(error: String) {
        LogUtils.d("changeDeviceState -> error = $error")
    }

    override fun handleResponse(response: DeviceState?) {
        LogUtils.d("changeDeviceState -> $response")
    }
}
