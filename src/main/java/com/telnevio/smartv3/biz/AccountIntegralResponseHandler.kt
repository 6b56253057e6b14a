/*
 * Bridges a wrapped Response<AccountIntegralData> to an inner ResponseHandler<AccountIntegralData>
 * through NetWorkUtils. Errors go to NetWorkUtils.errorData with the inner handler and the
 * optional popup. Responses go to NetWorkUtils.responseWhenCheck with the activity, and then the
 * popup, if any, is dismissed.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AccountIntegralData
import com.telnevio.smartv3.network.NetWorkUtils

class AccountIntegralResponseHandler(
    activity: Activity,
    responseHandler: ResponseHandler<AccountIntegralData>,
    loadPopup: LoadPopup?
) :
    ResponseHandler<Response<AccountIntegralData>>  {

    private val activity = activity
    private val responseHandler = responseHandler
    private val loadPopup = loadPopup
    override fun handleError(errorMsg: String) {
        NetWorkUtils.errorData(errorMsg, responseHandler, loadPopup)
    }

    override fun handleResponse(response: Response<AccountIntegralData>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response whose code is NetWorkUtils.NO_RESPONSE,
        // so responseWhenCheck always receives an object with a code set.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<AccountIntegralData>().apply { code = NetWorkUtils.NO_RESPONSE }, responseHandler)
        // Runs after responseWhenCheck returns; on the error path the popup is handed to errorData
        // instead.
        loadPopup?.dismiss()
    }
}
