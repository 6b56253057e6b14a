/*
 * Wraps another ResponseHandler for the key-check request. Errors go to NetWorkUtils.errorData
 * together with the loading popup, and responses go through NetWorkUtils.responseWhenCheck before
 * the popup is dismissed.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.TuyaKeyCheckAvailableData
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class TuyaKeyCheckResponseHandler(
    private val activity: Activity,
    private val responseHandler: ResponseHandler<Response<TuyaKeyCheckAvailableData>>,
    private val popup: LoadPopup?
) : ResponseHandler<Response<TuyaKeyCheckAvailableData>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, responseHandler, popup)
    }

    override fun handleResponse(responseData: Response<TuyaKeyCheckAvailableData>?) {
        LogUtils.d("responseData$responseData")
        // A null response is replaced with one whose code is -1000, so responseWhenCheck always
        // gets a non-null Response.
        NetWorkUtils.responseWhenCheck(
            activity,
            responseData ?: Response<TuyaKeyCheckAvailableData>().apply { code = -1000 },
            responseHandler
        )
        // Dismissed here only on the response path; on error, the popup is handed to errorData
        // instead.
        popup?.dismiss()
    }
}
