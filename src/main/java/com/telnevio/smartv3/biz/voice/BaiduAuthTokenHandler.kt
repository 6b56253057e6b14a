/*
 * Stamps a refreshed token with the current time, stores it as JSON in user preferences under the
 * token class name, and reports success or failure through a boolean callback.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.biz.dcs.DcsToken

class BaiduAuthTokenHandler(private val callback: (success: Boolean) -> Unit) : ResponseHandler<DcsToken> {
    override fun handleResponse(token: DcsToken?) {
        AppLogger.log("AIManager VoiceManager refreshToken handleResponse -> $token")
        // With a null token the callback is never invoked, with neither true nor false.
        token ?: return
        token.timestamp = System.currentTimeMillis()
        SpStore.getUserSp().put(DcsToken::class.java.name, Gson().toJson(token))
        callback(true)
    }

    override fun handleError(error: String) {
        AppLogger.log("AIManager VoiceManager refreshToken onError -> $error")
        callback(false)
    }
}
