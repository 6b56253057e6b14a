/*
 * Caches the profile fetch result: when the reply carries data, it is stored as Gson JSON in the
 * device store from SpStore and reported as true. Empty data or a request error remove that entry
 * and report false, so an older profile never outlives a failed fetch.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.wx.data.WxProfile
import com.telnevio.smartv3.biz.wx.data.WxResponse

class GetProfileListener(private val onResult: ((Boolean) -> Unit)?) :
    ParsedRequestListener<WxResponse<WxProfile?>> {

    override fun onResponse(response: WxResponse<WxProfile?>) {
        LogUtils.d("WxManager getProfile onResponse -> $response")
        if (response.data != null) {
            // The key is the fully qualified WxProfile class name, and anything reading the cached
            // profile must use the same key.
            SpStore.getDeviceSp().put(WxProfile::class.java.name, Gson().toJson(response.data))
            onResult?.invoke(true)
        } else {
            SpStore.getDeviceSp().remove(WxProfile::class.java.name)
            onResult?.invoke(false)
        }
    }

    override fun onError(error: ANError?) {
        AppLogger.log("WxManager getProfile onError -> errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, errorDetail:${error?.errorDetail}")
        SpStore.getDeviceSp().remove(WxProfile::class.java.name)
        onResult?.invoke(false)
    }

}
