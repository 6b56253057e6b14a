/*
 * Handles the logout reply and reports the result through the optional callback: true only when
 * the response's error field is null or empty, false for a reported error or a network failure.
 */
package com.telnevio.smartv3.biz.wa

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.biz.wa.data.WAUserInfo
import com.telnevio.smartv3.biz.wa.data.WAResponse

class LogoutListener(private val callback: ((Boolean) -> Unit)?) : ParsedRequestListener<WAResponse> {
    override fun onResponse(response: WAResponse) {
        LogUtils.d("WAManager logout onResponse -> $response")
        // The stored user info entry is removed on every outcome, including network errors below.
        SpStore.getDeviceSp().remove(WAUserInfo::class.java.name)
        // TextUtils.isEmpty treats null as empty, so a response without an error field counts as
        // success.
        if(TextUtils.isEmpty(response.error)) {
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
    }

    override fun onError(anError: ANError?) {
        AppLogger.log("WAManager logout onError -> errorCode:${anError?.errorCode}," +
                " errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        // This is the same removal as in onResponse, so a failed logout still clears the local
        // user info.
        SpStore.getDeviceSp().remove(WAUserInfo::class.java.name)
        callback?.invoke(false)
    }
}
