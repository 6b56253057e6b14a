/*
 * Reports the outcome of an SNS sync request. Any response passed to onResponse counts as success,
 * and its payload is only logged. Any error delivered to onError reports false.
 */
package com.telnevio.smartv3.biz.wx

import kotlin.jvm.functions.Function1
import com.android.mltcode.paycertificationapi.Logger2
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.biz.wx.data.WxResponse
import com.telnevio.smartv3.biz.wx.data.WxSnsSync

class SnsSyncListener(
    private val callback: Function1<Boolean, Unit>?
) : ParsedRequestListener<WxResponse<WxSnsSync>> {
    override fun onResponse(response: WxResponse<WxSnsSync>) {
        LogUtils.d("WxManager getSnsSync onResponse -> $response")
        // Neither the response code nor the data is checked, so a reply carrying an error code
        // still yields true.
        callback?.invoke(true)
    }

    override fun onError(anError: ANError?) {
        Logger2.d("WxManager getSnsSync onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        callback?.invoke(false)
    }
}
