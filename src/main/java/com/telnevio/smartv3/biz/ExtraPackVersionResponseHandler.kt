/*
 * Unwraps a Response<ExtraPackVersions?> for the caller's ResponseHandler<ExtraPackVersions?>.
 * Both failures and results are delegated to NetWorkUtils together with the activity and the
 * optional popup. The popup is dismissed once responseWhenCheck returns.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.network.NetWorkUtils

class ExtraPackVersionResponseHandler(
    private val activity: Activity,
    private val callback: ResponseHandler<ExtraPackVersions?>,
    private val dialog: LoadPopup?
) : ResponseHandler<Response<ExtraPackVersions?>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(response: Response<ExtraPackVersions?>?) {
        LogUtils.d("responseData$response")
        // A missing response is replaced by a blank Response whose code is NO_RESPONSE, so the
        // check step can treat it like a server failure.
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
