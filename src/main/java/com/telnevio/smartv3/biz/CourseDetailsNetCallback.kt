/*
 * Sits between the network layer and a typed callback for course details. Failures go to
 * NetWorkUtils.errorData with the dialog, and responses are validated by
 * NetWorkUtils.responseWhenCheck.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.CourseDetails
import com.telnevio.smartv3.network.NetWorkUtils

class CourseDetailsNetCallback(private val activity: Activity, private val callback: ResultCallback<CourseDetails>?, private val dialog: LoadPopup?) : ResultCallback<Response<CourseDetails>?> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(responseData: Response<CourseDetails>?) {
        LogUtils.d("responseData$responseData")
        // A null response is replaced by an empty Response coded NO_RESPONSE, so validation always
        // receives an object.
        NetWorkUtils.responseWhenCheck(activity, responseData ?: Response<CourseDetails>().also { it.code = NetWorkUtils.NO_RESPONSE }
            , callback)
        // The popup is closed only after the response is handed on.
        dialog?.dismiss()
    }

}
