/*
 * Reduces an order-content result to a paid or not-paid flag for the caller. Errors are logged and
 * reported as false.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.OrderContentData

class OrderStatusCallback(private val callback: (Boolean) -> Unit) :
    ResultCallback<OrderContentData> {
    override fun handleError(error: String) {
        AppLogger.log("OrderManager getOrderStatus handleError -> $error")
        callback(false)
    }

    override fun handleResponse(response: OrderContentData?) {
        AppLogger.log("OrderManager getOrderStatus handleResponse -> $response")
        // The check is true only for an exact, case-sensitive payStatus of "Payed". A null
        // response or any other status such as "payed" gives false.
        callback(response?.payStatus == "Payed")
    }
}
