/*
 * Wraps a ResponseHandler so that every response is logged and checked via responseWhenCheck
 * before it reaches the caller's callback, and so that the progress popup is closed on both paths.
 */
package com.telnevio.smartv3.network

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class UploadResponseHandler(private val activity: Activity,
                             private val callback: ResponseHandler<Response<Any?>?>?,
                             private val progressPopup: LoadPopup?) : ResponseHandler<Response<Any?>?> {
    
    override fun handleResponse(response: Response<Any?>?) {
        LogUtils.d("responseData$response")
        // 处理响应结果，无响应时以错误码 -1000 代替
        val result = response ?: Response<Any?>().apply { code = NetWorkUtils.NO_RESPONSE }
        NetWorkUtils.responseWhenCheck(activity, result, callback)
        // Dismissed only after the check and callback have run.
        progressPopup?.dismiss()
    }
    
    override fun handleError(errorMsg: String) {
        // 处理错误
        NetWorkUtils.errorData(errorMsg, callback, progressPopup)
    }
}
