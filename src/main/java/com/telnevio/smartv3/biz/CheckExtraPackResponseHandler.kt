/*
 * Wraps a ResponseHandler<ExtraPackVersions> so it can receive Response<ExtraPackVersions>
 * results. NetWorkUtils.errorData handles failures with the popup, and responseWhenCheck handles
 * successes before the popup is closed.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.network.NetWorkUtils

class CheckExtraPackResponseHandler(
    private val activity: Activity, private val responseHandler: ResponseHandler<ExtraPackVersions>,
    private val popup: LoadPopup?
) :
    ResponseHandler<Response<ExtraPackVersions>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, responseHandler, popup)
    }

    override fun handleResponse(response: Response<ExtraPackVersions>?) {
        LogUtils.d("responseData$response")
        // When the library yields no response, an empty Response marked NO_RESPONSE is built so
        // the check step still runs and can report that case.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<ExtraPackVersions>().apply {
            code = NetWorkUtils.NO_RESPONSE;
        }, responseHandler);
        // Runs after responseWhenCheck so the loader stays visible until the result has been
        // dispatched.
        popup?.dismiss()
    }
}
