/*
 * Handles the server reply to a verification-code login request. It reports the outcome to an
 * optional callback and shows a toast on failure. Only a response code of 200 counts as success;
 * any other code or a transport error yields false.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.wx.data.WxResponse
import com.telnevio.smartv3.util.getResString

internal class CodeVerificationLoginListener(private val callback: ((Boolean) -> Unit)?) :
    ParsedRequestListener<WxResponse<Any>> {
    override fun onResponse(response: WxResponse<Any>) {
        AppLogger.log("WxManager sendLoggingVerificationUrl onResponse -> $response")
        // Success depends on response.code alone, so a 200 reply counts as true even when its data
        // is null.
        if (response.code == 200) callback?.invoke(true)
        else {
            ToastUtils.showLong(response.text)
            callback?.invoke(false)
        }
    }

    override fun onError(anError: ANError?) {
        AppLogger.log("WxManager sendLoggingVerificationUrl onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        callback?.invoke(false)
        ToastUtils.showLong(getResString(R.string.request_error))
    }
}
