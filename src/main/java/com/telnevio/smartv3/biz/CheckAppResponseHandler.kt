/*
 * Unwraps a Response<String> for a caller's ResponseHandler<String> by delegating to NetWorkUtils.
 * Errors go to NetWorkUtils.errorData together with the optional loading popup; successes go to
 * responseWhenCheck.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class CheckAppResponseHandler(
    private val activity: Activity, private val responseHandler: ResponseHandler<String>,
    private val popup: LoadPopup?
) :
    ResponseHandler<Response<String>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, responseHandler, popup)
    }

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response whose code is NO_RESPONSE, so
        // responseWhenCheck always receives an object.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<String>().apply {
            code = NetWorkUtils.NO_RESPONSE;
        }, responseHandler);
        // Dismissed only after responseWhenCheck returns; on the error path the popup is handed to
        // errorData instead.
        popup?.dismiss()
    }
}
