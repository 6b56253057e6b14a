/*
 * Passes a token response through the NetWorkUtils checks to the callback and dismisses the
 * optional progress popup. Errors go to NetWorkUtils.errorData with the same callback and popup.
 */
package com.telnevio.smartv3.biz.voice

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken
import com.telnevio.smartv3.network.NetWorkUtils

class BaiduAuthResponseHandler(
    private val activity: Activity?,
    private val callback: ResponseHandler<DcsToken>?,
    private val progressPopup: LoadPopup?
) : ResponseHandler<Response<DcsToken>> {
    override fun handleResponse(responseData: Response<DcsToken>?) {
        LogUtils.d("responseData$responseData")
        // A null response is replaced by one whose code is NO_RESPONSE, so the check always
        // receives an object; the popup is dismissed only after the check returns.
        NetWorkUtils.responseWhenCheck(activity, responseData ?: run { Response<DcsToken>().apply { code = NetWorkUtils.NO_RESPONSE } },  callback)
        progressPopup?.apply { dismiss() }
    }

    override fun handleError(msg: String) {
        NetWorkUtils.errorData(msg, callback, progressPopup)
    }
}
