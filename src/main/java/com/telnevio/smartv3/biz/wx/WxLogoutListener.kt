/*
 * Handles the logout reply. The stored WxProfile entry is removed from SpStore on every outcome:
 * success, server-side failure or transport error. The callback gets true only when the response
 * carries non-null data, and false otherwise.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.biz.wx.data.WxProfile
import com.telnevio.smartv3.biz.wx.data.WxResponse

internal class WxLogoutListener(private val callback: ((Boolean) -> Unit)?) :
    ParsedRequestListener<WxResponse<String>> {
    override fun onResponse(response: WxResponse<String>) {
        LogUtils.d("WxManager logout onResponse -> $response")
        // Removal happens before the callback, so a caller reacting to the result finds the
        // profile already gone.
        SpStore.prefs.remove(WxProfile::class.java.name)
        if (response.data != null) callback?.invoke(true)
        else callback?.invoke(false)
    }

    override fun onError(anError: ANError?) {
        AppLogger.log("WxManager logout onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        SpStore.prefs.remove(WxProfile::class.java.name)
        callback?.invoke(false)
    }
}
