/*
 * Caches user info from a parsed profile reply in device storage, keyed by the WAUserInfo class
 * name, and reports through the optional callback whether a profile was present. A non-null
 * response is saved as Gson JSON before the callback gets true. A null response removes the entry
 * and reports false, so stale user info is not left behind after a reply that has none.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.wa.data.WAProfile
import com.telnevio.smartv3.biz.wa.data.WAUserInfo

class WAProfileListener(private val callback: ((Boolean) -> Unit)?) : ParsedRequestListener<WAProfile> {

    override fun onResponse(response: WAProfile) {
        LogUtils.d("WAManager getProfile onResponse -> $response")
        // Only the nested response field is cached, not the whole WAProfile.
        val userInfo = response.response
        if (userInfo != null) {
            SpStore.deviceSp.put(WAUserInfo::class.java.getName(), Gson().toJson(userInfo))
            callback?.invoke(true)
        } else {
            SpStore.deviceSp.remove(WAUserInfo::class.java.getName())
            callback?.invoke(false)
        }
    }

    override fun onError(e: ANError?) {
        Logger2.instance.d("WAManager getProfile onError -> errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        // A request error is handled like an empty profile: the WAUserInfo-keyed entry is removed
        // and failure is reported.
        SpStore.deviceSp.remove(WAUserInfo::class.java.getName())
        callback?.invoke(false)
    }
}
