/*
 * Mirrors the profile reply into the device store: after a reply, the WAUserInfo entry exists only
 * if that reply carried user info. The optional callback only learns which case happened, and with
 * a null callback only the store changes.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.wa.data.WAProfile
import com.telnevio.smartv3.biz.wa.data.WAUserInfo

/**
 * With user info present, stores it as JSON keyed by the WAUserInfo class name and reports true;
 * otherwise removes the WAUserInfo entry and reports false.
 */
class ProfileListener(private val callback: ((Boolean) -> Unit)?) : ParsedRequestListener<WAProfile> {
    override fun onResponse(response: WAProfile) {
        LogUtils.d("WAManager getProfile onResponse -> $response")
        val userInfo: WAUserInfo? = response.response
        if(userInfo != null) {
            // The class name is the key, so each new profile overwrites the previous one;
            // LogoutListener removes the same key.
            SpStore.getDeviceSp().put(
                WAUserInfo::class.java.getName(),
                Gson().toJson(userInfo)
            )
            callback?.invoke(true)
        } else {
            SpStore.getDeviceSp().remove(WAUserInfo::class.java.name)
            callback?.invoke(false)
        }
    }

    override fun onError(anError: ANError?) {
        AppLogger.log("WAManager getProfile onError -> errorCode:${anError?.errorCode}," +
                " errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        // A network error also clears the entry, so an unreachable profile is handled like a
        // missing one.
        SpStore.getDeviceSp().remove(WAUserInfo::class.java.name)
        callback?.invoke(false)
    }
}
