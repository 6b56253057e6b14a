/*
 * Last stage of the course-collect request. An error gives the optional consumer null, and a
 * response array is passed on unchanged.
 */
package com.telnevio.smartv3.biz

import kotlin.jvm.functions.Function1
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.model.CourseList

class CourseCollectCallback(private val consumer: Function1<Array<CourseList>?, Unit>?) :
    ResultCallback<Array<CourseList>?> {
    override fun handleError(error: String) {
        LogUtils.d("courseCollect -> $error")
        consumer?.invoke(null)
    }

    override fun handleResponse(responseData: Array<CourseList>?) {
        // Only a fixed tag is logged here, not the array contents.
        LogUtils.d("courseCollect ")
        try {
            // A throwing consumer is called again with null.
            consumer?.invoke(responseData)
        }catch (e: Exception){
            e.printStackTrace()
            consumer?.invoke(null)
        }
    }
}
