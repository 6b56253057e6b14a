/*
 * Adapts an enveloped Response<String> result to a plain ResultCallback<String>, such as
 * FreeMemberCallback. Errors go to NetWorkUtils.errorData together with the loading popup.
 * Responses go to NetWorkUtils.responseWhenCheck with the activity, then the popup is dismissed.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class FreeMemberResponseHandler(
    private val activity: Activity,
    private val callback: ResultCallback<String>,
    private val popup: LoadPopup?
) : ResultCallback<Response<String>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response whose code is NetWorkUtils.NO_RESPONSE,
        // so responseWhenCheck always receives an object.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<String>().apply { code = NetWorkUtils.NO_RESPONSE },
            callback)
        popup?.dismiss()
    }

}
