/*
 * Handles the logout request result. Both success and error remove the stored WxProfile entry from
 * device preferences, then report to the optional callback.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.biz.wx.data.WxProfile
import com.telnevio.smartv3.biz.wx.data.WxResponse

class LogoutListener(private val callback: ((Boolean) -> Unit)?) :
    ParsedRequestListener<WxResponse<String>> {

    override fun onResponse(response: WxResponse<String>) {
        LogUtils.d("WxManager logout onResponse -> $response")
        SpStore.deviceSp.remove(WxProfile::class.java.name)
        // Success means non-null data, not just a parsed response.
        callback?.invoke(response.data != null)
    }

    override fun onError(anError: ANError?) {
        Logger2.log("WxManager logout onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        SpStore.deviceSp.remove(WxProfile::class.java.name)
        // A failed request always reports false, but the local profile has already been cleared.
        callback?.invoke(false)
    }
}
