/*
 * Adapts a wrapped Response<AppConfigInfo?> from the network layer into the caller's
 * ResponseHandler<AppConfigInfo?>. Errors and responses are both routed through NetWorkUtils, and
 * the optional loading popup is closed here only on the response path.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppConfigInfo
import com.telnevio.smartv3.network.NetWorkUtils

class AppConfigInfoResponseHandler(
    private val activity: Activity,
    private val callback: ResponseHandler<AppConfigInfo?>,
    private val dialog: LoadPopup?
) : ResponseHandler<Response<AppConfigInfo?>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(response: Response<AppConfigInfo?>?) {
        LogUtils.d("responseData$response")
        // A null response becomes an empty Response marked NO_RESPONSE, so responseWhenCheck
        // always gets a non-null object to inspect.
        var repos = response ?: Response()

        if (null == response) {
            repos.code = NetWorkUtils.NO_RESPONSE
        }

        NetWorkUtils.responseWhenCheck(
            activity,
            repos,
            callback
        )
        dialog?.dismiss()
    }
}
