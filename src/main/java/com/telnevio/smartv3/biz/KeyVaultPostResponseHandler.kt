/*
 * Unwraps a Response<ExternalKeyManager> for the key-vault callback. Errors go to
 * NetWorkUtils.errorData with the popup, responses go to NetWorkUtils.responseWhenCheck, and the
 * popup is dismissed after a response.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExternalKeyManager
import com.telnevio.smartv3.network.NetWorkUtils

class KeyVaultPostResponseHandler(
    private val activity: Activity,
    private val callback: ResponseHandler<ExternalKeyManager>,
    private val popup: LoadPopup?
) : ResponseHandler<Response<ExternalKeyManager>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(data: Response<ExternalKeyManager>?) {
        LogUtils.d("responseData$data")
        // A missing response is substituted with an empty one coded NO_RESPONSE, so the check
        // still runs on a non-null object.
        NetWorkUtils.responseWhenCheck(activity, data ?: Response<ExternalKeyManager>().apply {
            code = NetWorkUtils.NO_RESPONSE
        }, callback)
        popup?.dismiss()
    }
}
