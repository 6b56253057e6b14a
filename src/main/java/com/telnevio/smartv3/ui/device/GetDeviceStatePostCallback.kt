/*
 * Unwraps a device state query's server Response for a callback that takes DeviceState. The check
 * of the response and the error handling are left to NetWorkUtils, which also receives the
 * activity and the optional loading popup.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.RequestCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils

class GetDeviceStatePostCallback(private val activity: Activity,private val callback: RequestCallback<DeviceState>,private val window:LoadPopup?):RequestCallback<Response<DeviceState>>{
    override fun handleError(error: String) {
        // Here the error string and the popup go straight to NetWorkUtils.errorData; this method
        // itself dismisses nothing.
        NetWorkUtils.errorData(error, callback,window)
    }

    override fun handleResponse(response: Response<DeviceState>?) {
        LogUtils.d("responseData"+response)
        var tempRes = response
        // A missing response is replaced by one carrying code -1000
        if(tempRes==null){
            tempRes = Response()
            tempRes.code = NetWorkUtils.NO_RESPONSE
        }
        // The order matters: the popup is closed only after NetWorkUtils.responseWhenCheck has
        // returned. A null popup is simply skipped.
        NetWorkUtils.responseWhenCheck(activity,tempRes,callback)
        if(window != null){
            window.dismiss()
        }
    }
}
