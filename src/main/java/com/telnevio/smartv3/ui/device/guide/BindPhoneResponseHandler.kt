/*
 * Completes a bind-phone request by delegating to NetWorkUtils. Error strings go to errorData
 * along with the popup, and responses go to responseWhenCheck before the popup is dismissed.
 */
package com.telnevio.smartv3.ui.device.guide

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class BindPhoneResponseHandler(
    private val activity: Activity?,
    private val callback: ResponseCallback<String>,
    private val popup: LoadPopup?
) : ResponseCallback<Response<String>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d("responseData$response")
        // A null response becomes an empty Response coded NetWorkUtils.NO_RESPONSE, so
        // responseWhenCheck always receives an object.
        val  responseData = response ?: Response<String>().apply { code = NetWorkUtils.NO_RESPONSE }
        NetWorkUtils.responseWhenCheck(activity, responseData, callback)
        // This runs only after responseWhenCheck returns. The error path hands the popup to
        // errorData instead.
        popup?.dismiss()
    }
}
