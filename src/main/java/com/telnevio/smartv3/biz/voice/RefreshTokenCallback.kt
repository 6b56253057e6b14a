/*
 * Saves a refreshed DCS token and tells the caller whether to reconnect. On success the token is
 * stamped with the current time and stored as JSON under the DcsToken class name in user
 * preferences, then callback(true) runs. A null response runs neither step, so the callback is not
 * invoked at all.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.dcs.DcsToken

class RefreshTokenCallback(
    private val callback: (reConnect: Boolean) -> Unit
) :
    ResultCallback<DcsToken> {
    override fun handleResponse(responseData: DcsToken?) {
        AppLogger.d("AIManager VoiceManager refreshToken handleResponse -> $responseData")
        if (responseData != null) {
            responseData.timestamp = System.currentTimeMillis()
            val userSp = SpStore.getUserSp()
            userSp.put(DcsToken::class.java.name, Gson().toJson(responseData))
            callback(true)
        }
    }

    override fun handleError(error: String) {
        AppLogger.d("AIManager VoiceManager refreshToken onError -> $error")
        // Ku7 devices get a fixed activation prompt naming the assistant instead of the raw error,
        // and no toast is shown.
        if (DeviceStatus.isKu7Device) {
            VoiceManager.sendError("请先到App上激活${DeviceStatus.getAssistantName()}")
        } else {
            VoiceManager.sendError(error)
            ToastUtils.showLong(error)
        }
        callback(false)
    }
}
