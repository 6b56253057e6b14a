/*
 * Stands between PhoneBindParsedListener and the caller's String handler. Responses are checked by
 * NetWorkUtils.responseWhenCheck, and errors go to NetWorkUtils.errorData together with the
 * loading popup.
 */
package com.telnevio.smartv3.ui.device.guide

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class PhoneBindResponseHandler(
    private val activity: Activity?,
    private val handler: ResponseHandler<String>,
    private val popup: LoadPopup?
) : ResponseHandler<Response<String>> {
    override fun handleResponse(responseData: Response<String>?) {
        LogUtils.d("responseData$responseData")
        NetWorkUtils.responseWhenCheck(
            activity,
            responseData ?: Response<String>().apply { code = NetWorkUtils.NO_RESPONSE },
            handler
        )
        // Dismissed after the check has dispatched to the caller's handler. A null popup is
        // skipped.
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, handler, popup)
    }
}
