/*
 * Sits between the network result and the caller's callback. A response is handed to
 * NetWorkUtils.responseWhenCheck with the activity, and an error goes to NetWorkUtils.errorData;
 * the optional loading popup is closed on the success path and passed along on the error path.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils

class CheckFirmwareResponseHandler(private val activity: Activity, private val callback: ResponseHandler<Response<FirmwareVersion>>, private val popup: LoadPopup?) : ResponseHandler<Response<FirmwareVersion>> {
    override fun handleResponse(response: Response<FirmwareVersion>?) {
        LogUtils.d("responseData" + response)
        var res = response
        // A missing response is replaced by one coded NO_RESPONSE, so responseWhenCheck always
        // gets a non-null value.
        if (res == null) {
            res = Response()
            res.code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, res, callback)
        // Dismissed only after the result has been forwarded.
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }
}
