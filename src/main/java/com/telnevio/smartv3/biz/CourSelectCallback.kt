/*
 * Last stage of the select-by-type request. Both outcomes are logged, errors reach the optional
 * consumer as null, and a response array is passed through unchanged.
 */
package com.telnevio.smartv3.biz

import kotlin.jvm.functions.Function1
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.model.CourSelectByType

class CourSelectCallback(private val consumer: Function1<Array<CourSelectByType>?, Unit>?) :
    ResultCallback<Array<CourSelectByType>?> {
    override fun handleError(error: String) {
        LogUtils.d("getCourSelectByType -> $error")
        consumer?.invoke(null)
    }

    override fun handleResponse(responseData: Array<CourSelectByType>?) {
        LogUtils.d("getCourSelectByType -> $responseData")
        try {
            // If the consumer throws, the exception is printed and the consumer is called again
            // with null.
            consumer?.invoke(responseData)
        }catch (e: Exception){
            e.printStackTrace()
            consumer?.invoke(null)
        }
    }
}
