/*
 * Passes the delete-order Response to an inner ResponseHandler<String> through NetWorkUtils.
 * Errors go to errorData together with the popup. Responses, with null replaced by a NO_RESPONSE
 * placeholder, go to responseWhenCheck with the activity, followed by dismissal of the optional
 * popup.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class DeleteOrderListResponseHandler(
    activity: Activity,
    responseHandler: ResponseHandler<String>,
    loadPopup: LoadPopup?
) :
    ResponseHandler<Response<String>>  {

    private val activity = activity
    private val responseHandler = responseHandler
    private val loadPopup = loadPopup
    override fun handleError(errorMsg: String) {
        NetWorkUtils.errorData(errorMsg, responseHandler, loadPopup)
    }

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d("responseData$response")
        // The placeholder keeps responseWhenCheck from receiving null when the library delivers no
        // response.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<String>().apply { code = NetWorkUtils.NO_RESPONSE }, responseHandler)
        loadPopup?.dismiss()
    }
}
