/*
 * Receives a deduction-config result, saves a non-null config through OrderManager, then passes it
 * to the optional caller lambda. An error, a null response or a failure while saving all reach the
 * lambda as null.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.model.DeductionConfig

class DeductionConfigCallback(private val callback: ((DeductionConfig?) -> Unit)?) :
    ResultCallback<DeductionConfig> {
    override fun handleError(error: String) {
        LogUtils.d("getDeductionConfig -> $error")
        callback?.invoke(null)
    }

    override fun handleResponse(response: DeductionConfig?) {
        LogUtils.d("getDeductionConfig -> $response")
        // Saving comes before the callback, so a config is reported only after it is stored.
        try {
            if (response != null) {
                OrderManager.saveDeductionConfig(response)
                callback?.invoke(response)
            } else {
                callback?.invoke(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(null)
        }
    }
}
