/*
 * Handles the reply to a voice upload and clears WxManager.voiceSending on every path, so the next
 * send is not blocked. An expired-login text wakes up login, null data is reported to the device
 * as a failure, and a transport error deletes the uploaded file.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.FileUtils
import com.telnevio.smartv3.biz.wx.data.WxResponse
import java.io.File

internal class SendVoiceListener(private val file: File) :
    ParsedRequestListener<WxResponse<Any>> {
    override fun onResponse(wxResponse: WxResponse<Any>) {
        AppLogger.log("WxManager sendVoice onResponse -> $wxResponse")
        WxManager.voiceSending = false
        if (WxManager.loginExpiredMessage == wxResponse.text) {
            WxManager.wakeUpLogin()
        } else wxResponse.data ?: WxManager.sendFailureToDevice()
    }


    override fun onError(anError: ANError?) {
        AppLogger.log("WxManager sendVoice onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        WxManager.voiceSending = false
        FileUtils.delete(file)
    }
}
