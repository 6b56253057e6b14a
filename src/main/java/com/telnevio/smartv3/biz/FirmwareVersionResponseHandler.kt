/*
 * Converts a Response<FirmwareVersion?> into the caller's ResponseHandler<FirmwareVersion?> by way
 * of NetWorkUtils. The errorData path gets the popup, while the response path dismisses the popup
 * itself after responseWhenCheck has run.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils

class FirmwareVersionResponseHandler(
    private val activity: Activity,
    private val callback: ResponseHandler<FirmwareVersion?>,
    private val dialog: LoadPopup?
) : ResponseHandler<Response<FirmwareVersion?>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(response: Response<FirmwareVersion?>?) {
        LogUtils.d("responseData$response")
        // When no response arrives, an empty Response tagged NO_RESPONSE is used, so
        // responseWhenCheck never receives null.
        var repos = response ?: Response()

        if (null == response) {
            repos.code = NetWorkUtils.NO_RESPONSE
        }

        NetWorkUtils.responseWhenCheck(
            activity,
            repos,
            callback
        )
        dialog?.dismiss()
    }
}
