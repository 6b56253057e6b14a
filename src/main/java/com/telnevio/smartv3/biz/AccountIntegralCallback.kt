/*
 * Delivers account integral data to the onResult lambda and uses null to report failure. An error
 * or a null response both yield null. A non-null response is passed on, and when type is 1 it is
 * first saved as JSON in the user SpStore under a fixed key, so that copy is written before the
 * caller sees the data.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.AccountIntegralData

class AccountIntegralCallback(
    onResult: (orders: AccountIntegralData?) -> Unit,
    type: Int
) : ResponseHandler<AccountIntegralData> {

    private val onResult = onResult
    private val type = type
    /**
     * Calls onResult(null) before logging the error message.
     */
    override fun handleError(errorMsg: String) {
        onResult.invoke(null)
        AppLogger.log("OrderManager getAccountIntegralDetails handleError -> $errorMsg")
    }

    override fun handleResponse(response: AccountIntegralData?) {
        AppLogger.log("OrderManager getAccountIntegralDetails handleResponse -> $response")
        if (response == null) {
            onResult.invoke(null)
            return
        }
        // Only type 1 writes the stored copy; any other type value skips storage and just passes
        // the response on.
        if (type == 1) {
            SpStore.getUserSp().put(
                "USER_INTEGRAL_DETAILS_" + AccountIntegralData::class.java.name,
                Gson().toJson(response),
                false
            )
        }
        onResult.invoke(response)
    }
}
