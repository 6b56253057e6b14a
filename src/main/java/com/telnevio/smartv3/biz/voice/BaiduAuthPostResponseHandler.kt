/*
 * Unwraps a Response<DcsToken> for a DcsToken callback through NetWorkUtils and dismisses the
 * loading popup. Errors are handed to NetWorkUtils.errorData together with the popup.
 */
package com.telnevio.smartv3.biz.voice

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken
import com.telnevio.smartv3.network.NetWorkUtils

class BaiduAuthPostResponseHandler constructor(
    private val activity: Activity?,
    private val callback: ResultCallback<DcsToken>?,
    private val progressPopup: LoadPopup?
) : ResultCallback<Response<DcsToken>> {

    override fun handleResponse(response: Response<DcsToken>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response with code NO_RESPONSE. This way
        // responseWhenCheck still runs and can report the missing response.
        val tempResponse = response ?: Response<DcsToken>().also {
            it.code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, tempResponse, callback)
        // Dismissed only after the check. On the error path, dismissal is left to errorData, which
        // receives the popup.
        progressPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }

}
