/*
 * Saves a received DcsToken as JSON under its class name in user preferences and reports the
 * outcome through the Boolean lambda: true after saving, false on error.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.biz.dcs.DcsToken

class BaiduAuthTokenCallback(private val callback: (Boolean) -> Unit) : ResultCallback<DcsToken> {
    override fun handleResponse(token: DcsToken?) {
        Logger2.instance.log("AIManager VoiceManager refreshToken handleResponse -> $token")
        // A null token neither saves anything nor invokes the lambda.
        if (token != null) {
            // Stamped with the local receipt time before saving, so the stored timestamp marks
            // when the token arrived.
            token.timestamp = System.currentTimeMillis()
            SpStore.userSp.put(DcsToken::class.java.name, Gson().toJson(token))
            callback.invoke(true)
        }
    }

    override fun handleError(error: String) {
        Logger2.instance.log("AIManager VoiceManager refreshToken onError -> $error")
        callback.invoke(false)
    }
}
