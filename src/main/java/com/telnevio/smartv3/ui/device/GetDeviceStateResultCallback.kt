/*
 * Behaves like ChangeDeviceStateResultCallback: it unwraps a Response of DeviceState for an inner
 * callback through NetWorkUtils, which handles both error and response, and then closes the
 * optional loading popup.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils

class GetDeviceStateResultCallback(
  private val activity: Activity,
  private val callback: ResultCallback<DeviceState>,
  private val window: LoadPopup?
) :
  ResultCallback<Response<DeviceState>> {
  override fun handleError(error: String) {
    NetWorkUtils.errorData(error, callback, window)
  }

  override fun handleResponse(response: Response<DeviceState>?) {
    LogUtils.d("responseData$response")
    // A missing response is turned into an empty one marked NO_RESPONSE instead of being passed on
    // as null.
    val responseData: Response<DeviceState> = response ?: Response<DeviceState>().apply { code = NetWorkUtils.NO_RESPONSE }
    NetWorkUtils.responseWhenCheck(activity, responseData, callback)
    window?.dismiss()
  }

}
