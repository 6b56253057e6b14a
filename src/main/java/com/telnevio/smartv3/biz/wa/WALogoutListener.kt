package com.telnevio.smartv3.biz.wa

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.biz.wa.data.WAUserInfo
import com.telnevio.smartv3.biz.wa.data.WAResponse

class WALogoutListener(private val callback: ((Boolean) -> Unit)?) : ParsedRequestListener<WAResponse> {

    override fun onResponse(response: WAResponse) {
        LogUtils.d("WAManager logout onResponse -> $response")
        // The WAUserInfo entry is removed whatever the server answers, and on request errors too.
        SpStore.deviceSp.remove(WAUserInfo::class.java.getName())
        // The callback gets true only when the response has an empty error field.
        if (TextUtils.isEmpty(response.error)) {
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
    }

    override fun onError(e: ANError?) {
        Logger2.instance.d("WAManager logout onError -> errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        SpStore.deviceSp.remove(WAUserInfo::class.java.getName())
        callback?.invoke(false)
    }
}
