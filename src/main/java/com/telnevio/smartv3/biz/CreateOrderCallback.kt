/*
 * Reports order creation results to onResult. Errors call it with null after logging, and a
 * non-null order is passed through. A null order is only logged, and onResult is not called at
 * all.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.telnevio.smartv3.model.AccountCreateOrder

class CreateOrderCallback(onResult: (payInfo: AccountCreateOrder?) -> Unit) : ResponseHandler<AccountCreateOrder> {

    private val onResult = onResult

    override fun handleError(errorMsg: String) {
        AppLogger.log("OrderManager createOrder handleError -> $errorMsg")
        onResult.invoke(null)
    }

    override fun handleResponse(order: AccountCreateOrder?) {
        AppLogger.log("OrderManager createOrder handleResponse -> $order")
        order?.let { onResult.invoke(it) }
    }
}
