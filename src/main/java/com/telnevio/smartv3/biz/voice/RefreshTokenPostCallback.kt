/*
 * Passes a token response through NetWorkUtils.responseWhenCheck to the DcsToken callback. A null
 * response is replaced by a Response whose code is NO_RESPONSE, so the check always receives an
 * object.
 */
package com.telnevio.smartv3.biz.voice

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken
import com.telnevio.smartv3.network.NetWorkUtils

class RefreshTokenPostCallback(
    private val activity: Activity,
    private val callback: ResultCallback<DcsToken>,
    private val progressPopup: LoadPopup?
) : ResultCallback<Response<DcsToken>> {
    override fun handleResponse(responseData: Response<DcsToken>?) {
        LogUtils.d("responseData$responseData")
        NetWorkUtils.responseWhenCheck(activity, responseData ?: Response<DcsToken>().apply {
            code = NetWorkUtils.NO_RESPONSE
        }, callback)
        // The popup is dismissed after the check; on the error path it is handed to errorData
        // instead.
        progressPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }
}
