/*
 * Adapts Response<AppVersion> results for a ResponseHandler<AppVersion> through NetWorkUtils.
 * Failures and the optional popup go to errorData, and successes are checked by responseWhenCheck,
 * which decides what reaches the caller.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppVersion
import com.telnevio.smartv3.network.NetWorkUtils

class CheckAppVersionResponseHandler(
    private val activity: Activity, private val responseHandler: ResponseHandler<AppVersion>,
    private val popup: LoadPopup?
) :
    ResponseHandler<Response<AppVersion>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, responseHandler, popup)
    }

    override fun handleResponse(response: Response<AppVersion>?) {
        LogUtils.d("responseData$response")
        // Substituting an empty Response with code NO_RESPONSE keeps responseWhenCheck from ever
        // seeing null and lets it treat a missing body as a coded case.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<AppVersion>().apply {
            code = NetWorkUtils.NO_RESPONSE;
        }, responseHandler);
        // The loading popup closes after the result is handed on; it may be null when no loader
        // was shown.
        popup?.dismiss()
    }
}
