/*
 * Logs the result of a device state change, writing either the error text or the returned item
 * through AppLogger.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.telnevio.smartv3.model.DeviceState

class ChangeDeviceStateLogger : ResponseHandler<DeviceState?> {
    override fun handleError(error: String) {
        AppLogger.log("changeDeviceState -> error = $error")
    }

    override fun handleResponse(item: DeviceState?) {
        AppLogger.log("changeDeviceState -> $item")
    }
}
