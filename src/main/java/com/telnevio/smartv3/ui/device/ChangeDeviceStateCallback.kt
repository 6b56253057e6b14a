/*
 * Result callback for a device state change that only logs what it receives, the error text or the
 * returned state, which may be null.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.DeviceState

class ChangeDeviceStateCallback : ResultCallback<DeviceState> {
  override fun handleError(error: String) {
    Logger2.log("changeDeviceState -> error = $error")
  }

  override fun handleResponse(state: DeviceState?) {
    Logger2.log("changeDeviceState -> $state")
  }

}
