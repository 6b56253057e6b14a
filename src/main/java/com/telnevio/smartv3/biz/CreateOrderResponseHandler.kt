/*
 * Unwraps the create-order Response for an inner ResponseHandler<AccountCreateOrder> by way of
 * NetWorkUtils. Failures go to errorData along with the optional popup. Responses go to
 * responseWhenCheck with the activity, with null replaced by a NO_RESPONSE placeholder, after
 * which the popup is dismissed if one was given.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AccountCreateOrder
import com.telnevio.smartv3.network.NetWorkUtils

class CreateOrderResponseHandler(
    activity: Activity,
    responseHandler: ResponseHandler<AccountCreateOrder>,
    loadPopup: LoadPopup?
) :
    ResponseHandler<Response<AccountCreateOrder>>  {

    private val activity = activity
    private val responseHandler = responseHandler
    private val loadPopup = loadPopup
    override fun handleError(errorMsg: String) {
        NetWorkUtils.errorData(errorMsg, responseHandler, loadPopup)
    }

    override fun handleResponse(response: Response<AccountCreateOrder>?) {
        LogUtils.d("responseData$response")
        // Without the placeholder, a null response would reach responseWhenCheck.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<AccountCreateOrder>().apply { code = NetWorkUtils.NO_RESPONSE }, responseHandler)
        loadPopup?.dismiss()
    }
}
