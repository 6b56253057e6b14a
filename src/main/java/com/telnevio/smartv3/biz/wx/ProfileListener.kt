/*
 * Saves the fetched profile in the device preference store as Gson JSON, keyed by the WxProfile
 * class name. The entry is removed when the response has no data or the request fails. The
 * callback reports whether a profile is now stored.
 */
package com.telnevio.smartv3.biz.wx

import kotlin.jvm.functions.Function1
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.wx.data.WxProfile
import com.telnevio.smartv3.biz.wx.data.WxResponse

class ProfileListener(
    private val callback: Function1<Boolean, Unit>?
) : ParsedRequestListener<WxResponse<WxProfile>> {
    override fun onResponse(response: WxResponse<WxProfile>) {
        LogUtils.d("WxManager getProfile onResponse -> $response")
        val data = response.data
        if (data == null) {
            // Clearing the key on a null payload means an older saved profile does not survive a
            // fetch that returned nothing.
            SpStore.getDeviceSp().remove(WxProfile::class.java.name)
            callback?.invoke(false)
        } else {
            SpStore.getDeviceSp().put(WxProfile::class.java.name, Gson().toJson(data))
            callback?.invoke(true)
        }
    }

    override fun onError(anError: ANError?) {
        Logger2.d("WxManager getProfile onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        SpStore.getDeviceSp().remove(WxProfile::class.java.name)
        callback?.invoke(false)
    }
}
