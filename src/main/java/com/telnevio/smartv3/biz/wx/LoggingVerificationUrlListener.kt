/*
 * Listens to the logging-verification-URL request and only logs the outcome; neither a response
 * nor an error changes state or notifies anyone.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wx.data.WxResponse

internal class LoggingVerificationUrlListener : ParsedRequestListener<WxResponse<Any>> {
    override fun onResponse(response: WxResponse<Any>) {
        AppLogger.log("WxManager sendLoggingVerificationUrl onResponse -> $response")
    }

    override fun onError(anError: ANError?) {
        // anError may be null, so each field is read with a safe call and then logs as null.
        AppLogger.log("WxManager sendLoggingVerificationUrl onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
    }
}
