/*
 * Reacts to the result of a text-message send. A reply whose text equals
 * WxManager.loginExpiredMessage wakes up login, and a first result that reports a failed send
 * makes WxManager notify the device of the failure. Transport errors are only logged.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wx.data.WxResponse
import com.telnevio.smartv3.biz.wx.data.WxSendTextResult

internal class SendTextMessageListener : ParsedRequestListener<WxResponse<Array<WxSendTextResult>>> {
    override fun onResponse(wxResponse: WxResponse<Array<WxSendTextResult>>) {
        AppLogger.log("WxManager sendTextMessage onResponse -> $wxResponse")
        val result = wxResponse.data?.getOrNull(0)
        if (WxManager.loginExpiredMessage == wxResponse.text) {
            WxManager.wakeUpLogin()
        } else if (result?.isSendSuccess == false) {
            WxManager.sendFailureToDevice()
        }
    }

    override fun onError(anError: ANError?) {
        AppLogger.log("WxManager sendTextMessage onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
    }
}
