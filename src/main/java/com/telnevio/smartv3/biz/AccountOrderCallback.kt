/*
 * Passes a parsed order page to onResult. Page 1 is also stored as JSON in the user SpStore under
 * a key that includes the key argument, so each key value gets its own stored entry. Errors are
 * only logged, and onResult is never called on failure; a null response is dropped silently as
 * well.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.AccountOrderData

class AccountOrderCallback(
    page: Int,
    key: String,
    onResult: (orders: AccountOrderData) -> Unit,
) : ResponseHandler<AccountOrderData> {

    private val onResult = onResult
    private val page = page
    private val key = key
    override fun handleError(errorMsg: String) {
        AppLogger.log("OrderManager getAccountOrderList handleError -> $errorMsg")
    }

    override fun handleResponse(response: AccountOrderData?) {
        AppLogger.log("OrderManager getAccountOrderList handleResponse -> $response")
        response?.let {
            // Only the first page is stored; later pages reach onResult without touching storage.
            // Example: key "paid" stores under USER_ORDER_LIST_paid_ followed by the class name.
            if (page == 1) {
                SpStore.getUserSp().put(
                    "USER_ORDER_LIST_" + key + "_" + AccountOrderData::class.java.name,
                    Gson().toJson(it),
                    false
                )
            }
            onResult.invoke(it)
        }
    }
}
