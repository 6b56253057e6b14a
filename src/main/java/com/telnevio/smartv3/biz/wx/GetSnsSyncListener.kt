/*
 * Reports only whether the SNS sync request got a parsed reply. Any parsed reply gives true,
 * whatever its code or data, and only a request or parse error gives false.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.biz.wx.data.WxResponse
import com.telnevio.smartv3.biz.wx.data.WxSnsSync

class GetSnsSyncListener(private val onResult: ((Boolean) -> Unit)?) :
    ParsedRequestListener<WxResponse<WxSnsSync?>> {

    override fun onResponse(response: WxResponse<WxSnsSync?>) {
        LogUtils.d("WxManager getSnsSync onResponse -> $response")
        // The WxSnsSync payload is logged but never read.
        onResult?.invoke(true)
    }

    override fun onError(error: ANError?) {
        AppLogger.log("WxManager getSnsSync onError -> errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, errorDetail:${error?.errorDetail}")
        onResult?.invoke(false)
    }

}
