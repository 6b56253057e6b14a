/*
 * Sits between the network listener and a typed result callback for selected courses. Errors go to
 * NetWorkUtils.errorData together with the callback and dialog, and responses go to
 * NetWorkUtils.responseWhenCheck.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.CourseList
import com.telnevio.smartv3.network.NetWorkUtils

class ChoicenessSearchNetCallback(private val activity: Activity, private val callback: ResultCallback<Array<CourseList>?>?, private val dialog: LoadPopup?) : ResultCallback<Response<Array<CourseList>?>?> {

    override fun handleError(error: String){
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(responseData: Response<Array<CourseList>?>?){
        LogUtils.d("responseData$responseData")
        // A null response is replaced by an empty Response with code NO_RESPONSE, so
        // responseWhenCheck never receives null.
        NetWorkUtils.responseWhenCheck(activity, responseData ?: Response<Array<CourseList>?>().also { it.code = NetWorkUtils.NO_RESPONSE }, callback)
        // The loading popup is dismissed only after the response has been handed on.
        dialog.run { this?.dismiss() }
    }

}
