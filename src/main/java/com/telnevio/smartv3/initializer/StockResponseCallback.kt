/*
 * Handles stock-array results by passing errors to NetWorkUtils.errorData and responses to
 * NetWorkUtils.responseWhenCheck, which reports to the caller's callback. An optional loading
 * popup is dismissed once a response has been handed on.
 */
package com.telnevio.smartv3.initializer

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.network.NetWorkUtils

class StockResponseCallback(
        private val activity: Activity,
        private val callback: ResultCallback<Array<Stock>?>,
        private val window: LoadPopup?
) : ResultCallback<Response<Array<Stock>?>?> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, window)
    }

    override fun handleResponse(responseData: Response<Array<Stock>?>?) {
        LogUtils.d("responseData$responseData")
        // A null response is replaced by a new Response with code NO_RESPONSE, so
        // responseWhenCheck never receives null.
        NetWorkUtils.responseWhenCheck(activity, responseData ?: Response<Array<Stock>?>().also {
            it.code = NetWorkUtils.NO_RESPONSE
        }, callback)
        // Runs after responseWhenCheck returns, and does nothing when no popup was given.
        window?.dismiss()
    }
}
