/*
 * Sits between the network listener and a typed callback for collected courses. Errors are routed
 * to NetWorkUtils.errorData with the callback and dialog, and responses go through
 * NetWorkUtils.responseWhenCheck before the popup is closed.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.CourseList
import com.telnevio.smartv3.network.NetWorkUtils

class CourseCollectNetCallback(
    private val activity: Activity,
    private val callback: ResultCallback<Array<CourseList>?>?,
    private val dialog: LoadPopup?
) : ResultCallback<Response<Array<CourseList>?>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(responseData: Response<Array<CourseList>?>?) {
        LogUtils.d("responseData$responseData")
        // A null response is swapped for an empty Response coded NO_RESPONSE, so the check step
        // handles it as a failure code.
        NetWorkUtils.responseWhenCheck(activity, responseData
            ?: Response<Array<CourseList>?>().also { it.code = NetWorkUtils.NO_RESPONSE }, callback)
        // Dismissal comes after the response is delivered.
        dialog.run{
            this?.dismiss()
        }
    }

}
