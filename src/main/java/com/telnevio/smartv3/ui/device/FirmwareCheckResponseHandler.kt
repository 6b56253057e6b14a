/*
 * Wraps another ResponseHandler for the firmware check, routing both outcomes through NetWorkUtils
 * and closing the optional loading popup after a response.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils

class FirmwareCheckResponseHandler(
    private val activity: Activity,
    private val handler: ResponseHandler<Response<FirmwareVersion>>,
    private val dialog: LoadPopup?
) : ResponseHandler<Response<FirmwareVersion>> {

    override fun handleError(error: String) {
        // The dialog is handed to errorData here instead of being dismissed directly, unlike in
        // handleResponse.
        NetWorkUtils.errorData(error, handler, dialog)
    }

    override fun handleResponse(response: Response<FirmwareVersion>?) {
        // Shadowing the parameter with a var lets a null response be replaced below.
        var response = response
        LogUtils.d("responseData$response")
        if (response == null) {
            // No body: substitute a failure response so the check still completes
            response = Response()
            response.code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, response, handler)
        // Dismissed only after responseWhenCheck has returned; with a null dialog nothing is
        // closed.
        dialog?.dismiss()
    }
}
