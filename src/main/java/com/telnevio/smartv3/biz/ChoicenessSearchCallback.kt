/*
 * Final stage of the selected-course request. Both outcomes are logged. A non-null array has its
 * first course stamped with the current time, then the whole array is saved as JSON under
 * SELECTED_COURSES in SpStore.onSaveDataSp and passed to the optional consumer. Errors, and any
 * exception while saving, reach the consumer as null.
 */
package com.telnevio.smartv3.biz

import kotlin.jvm.functions.Function1
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.model.CourseList

class ChoicenessSearchCallback(private val consumer: Function1<Array<CourseList>?, Unit>?) :
    ResultCallback<Array<CourseList>?> {
    override fun handleError(error: String) {
        LogUtils.d("getCourseDetails -> $error")
        consumer?.invoke(null)
    }

    override fun handleResponse(responseData: Array<CourseList>?) {
        LogUtils.d("getCourseDetails -> $responseData")
        try {
            // A null array skips saving but is still passed on as null.
            if (responseData != null) {
                //给课程一个保存时间,保存到本地
                if (responseData.isNotEmpty())
                    responseData[0].onSaveTime = System.currentTimeMillis()

                val courseListStr = Gson().toJson(responseData.toList())
                SpStore.onSaveDataSp.put("SELECTED_COURSES", courseListStr)
            }
            consumer?.invoke(responseData)
        }catch (e: Exception){
            e.printStackTrace()
            consumer?.invoke(null)
        }
    }
}
