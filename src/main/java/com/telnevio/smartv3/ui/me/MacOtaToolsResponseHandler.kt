/*
 * Wraps a caller's ResponseCallback and adds shared handling: errors go to NetWorkUtils.errorData
 * together with the loading dialog. Each response is logged, checked by
 * NetWorkUtils.responseWhenCheck against the activity, and then the dialog is dismissed.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import com.android.mltcode.paycertificationapi.MacOtaToolsData
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * OTA升级工具响应处理
 * @param activity
 * @param callback
 * @param dialog
 */
class MacOtaToolsResponseHandler(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<MacOtaToolsData>>,
    private val dialog: LoadPopup?
) : ResponseCallback<Response<MacOtaToolsData>> {

    /**
     * 错误处理
     * @param error
     */
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, dialog)
    }

    /**
     * 解析数据回调
     * @param response
     */
    override fun handleResponse(response: Response<MacOtaToolsData>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response with code NO_RESPONSE, so the check
        // always gets an object it can read.
        val responseData = response ?: Response<MacOtaToolsData>().apply { code = NetWorkUtils.NO_RESPONSE }
        NetWorkUtils.responseWhenCheck(activity, responseData, callback)
        // The dialog is dismissed only after the check has run, and a null dialog is skipped by
        // the safe call.
        dialog?.dismiss()
    }
}
