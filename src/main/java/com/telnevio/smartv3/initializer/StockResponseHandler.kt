/*
 * Wraps a ResponseHandler and sends both results through NetWorkUtils, dismissing the loading
 * popup when a response arrives.
 */
package com.telnevio.smartv3.initializer

import android.app.Activity

import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.network.NetWorkUtils

class StockResponseHandler(
    val activity: Activity,
    val handler: ResponseHandler<Response<Array<Stock>>>,
    val popupWindow: LoadPopup?
): ResponseHandler<Response<Array<Stock>>> {

    /**
     * The popup is handed to errorData, which handles it on this path.
     */
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, handler, popupWindow)
    }

    override fun handleResponse(result: Response<Array<Stock>>?) {
        LogUtils.d("responseData$result")
        var responseData = result
        // A null result becomes a Response with code NO_RESPONSE, so responseWhenCheck never gets
        // null.
        if (responseData == null) {
            responseData = Response()
            responseData.code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, responseData, handler)
        // The popup is dismissed only after the check has passed the response to handler.
        popupWindow?.dismiss()
    }
}
