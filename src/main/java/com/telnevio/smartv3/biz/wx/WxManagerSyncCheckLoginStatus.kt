/*
 * Fetches the profile for a key with a synchronous high-priority GET and, when the reply carries
 * data, caches it as JSON in the device store and sets the caller's flag. The flag is only ever
 * set to true here, so a failed or empty reply leaves it as the caller set it.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.biz.wx.data.WxProfile
import com.telnevio.smartv3.biz.wx.data.WxResponse
import kotlin.jvm.internal.Ref

internal suspend fun WxManager.syncCheckLoginStatus(key: String, isLogin: Ref.BooleanRef) {
    val anResponse = AndroidNetworking.get(getProfileUrlFor())
        .addQueryParameter("key", key)
        .setTag(getProfileUrlFor())
        .setPriority(Priority.HIGH)
        .build()
        .executeForParsed(
            TypeToken.getParameterized(WxResponse::class.java, WxProfile::class.java)
        )
    if (anResponse.isSuccess) {
        // The unchecked cast matches the parsed type built from WxResponse and WxProfile in the
        // request above.
        val response = anResponse.result as WxResponse<WxProfile>
        Logger2.info("WxManager syncCheckLoginStatus onResponse -> $response")
        response.data?.let {
            SpStore.deviceSp.put(WxProfile::class.java.name, Gson().toJson(it))
            isLogin.element = true
        }
    } else {
        val error = anResponse.error
        Logger2.error("WxManager syncCheckLoginStatus -> network error: ${error?.errorDetail}")
    }
}
