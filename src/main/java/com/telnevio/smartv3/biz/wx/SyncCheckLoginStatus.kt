/*
 * Asks the server, blocking the calling thread, whether the account behind the given key is logged
 * in. It sends a GET to WxManager's profileUrl and parses the reply as WxResponse<WxProfile>. Only
 * a successful reply with a non-null data payload returns true; that profile is also saved as JSON
 * in device preferences, keyed by WxProfile's class name. A network error is logged and returns
 * false.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.biz.wx.data.WxProfile
import com.telnevio.smartv3.biz.wx.data.WxResponse

@Suppress("UNCHECKED_CAST")
fun syncCheckLoginStatus(key: String): Boolean {
    var isLogin = false
    WxManager.apply {
        val response = AndroidNetworking.get(profileUrl)
                .addQueryParameter("key", key)
                .setTag(profileUrl)
                .setPriority(Priority.HIGH)
                .build()
                .executeForParsed(TypeToken.getParameterized(WxResponse::class.java, WxProfile::class.java))
        if (response.isSuccess) {
            // The cast is unchecked because the parse type is built at runtime with
            // TypeToken.getParameterized.
            val result = response.result as WxResponse<WxProfile>
            AppLogger.info("WxManager syncCheckLoginStatus onResponse -> ${result}")
            // A profile in the response means the account is logged in; cache it
            if (result.data != null) {
                SpStore.deviceSp.put(WxProfile::class.java.name, Gson().toJson(result.data))
                isLogin = true
            }
        } else {
            AppLogger.error("WxManager syncCheckLoginStatus -> network error: ${response.error?.errorDetail}")
        }
    }
    return isLogin
}
