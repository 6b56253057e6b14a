/*
 * Adapts Response<ExtraPackVersions> results to a ResponseHandler<ExtraPackVersions>. Errors are
 * passed with the popup to NetWorkUtils.errorData, and responses to responseWhenCheck, after which
 * the loading popup is dismissed.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.network.NetWorkUtils

class CheckExtraPackVersionResponseHandler(
    private val activity: Activity, private val responseHandler: ResponseHandler<ExtraPackVersions>,
    private val popup: LoadPopup?
) :
    ResponseHandler<Response<ExtraPackVersions>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, responseHandler, popup)
    }

    override fun handleResponse(response: Response<ExtraPackVersions>?) {
        LogUtils.d("responseData$response")
        // A null response is swapped for an empty Response with code NO_RESPONSE, so
        // responseWhenCheck can handle a missing result like any other code.
        NetWorkUtils.responseWhenCheck(activity, response ?:
        Response<ExtraPackVersions>().apply {
            code = NetWorkUtils.NO_RESPONSE;
        }, responseHandler);
        // The optional popup is closed last, once the result has been handed on.
        popup?.dismiss()
    }
}
