package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler

class DeleteOrderListCallback(
    onResult: (Boolean) -> Unit
) : ResponseHandler<String> {
    private val onResult = onResult

    override fun handleError(errorMsg: String) {
        AppLogger.log("OrderManager deleteOrderList handleError -> $errorMsg")
        onResult.invoke(false)
    }

    override fun handleResponse(response: String?) {
        AppLogger.log("OrderManager deleteOrderList handleResponse -> $response")
        // Any response counts as success, including a null body, because response is only logged.
        onResult.invoke(true)
    }
}
