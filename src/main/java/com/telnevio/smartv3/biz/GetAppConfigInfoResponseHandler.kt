/*
 * Unwraps the app-config Response: a null one is replaced with an empty Response coded
 * NO_RESPONSE, NetWorkUtils.responseWhenCheck gets it with the Activity and inner handler, and the
 * optional loading popup is dismissed after that call returns.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppConfigInfo
import com.telnevio.smartv3.network.NetWorkUtils

class GetAppConfigInfoResponseHandler(
    private val activity: Activity,
    private val responseHandler: ResponseHandler<AppConfigInfo>,
    private val loadPopup: LoadPopup?
) :
    ResponseHandler<Response<AppConfigInfo>> {

    override fun handleResponse(response: Response<AppConfigInfo>?) {
        LogUtils.d("responseData$response")
        val responseData = response ?: Response<AppConfigInfo>().also { it.code = NetWorkUtils.NO_RESPONSE }
        NetWorkUtils.responseWhenCheck(activity, responseData, responseHandler)
        if (loadPopup != null) {
            loadPopup.dismiss()
        }
    }

    /**
     * Failures skip responseWhenCheck and go, with the inner handler and popup, to
     * NetWorkUtils.errorData.
     */
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, responseHandler, loadPopup)
    }
}
