/*
 * Sits between the network listener and a typed callback for course selections by type. Errors are
 * handed to NetWorkUtils.errorData along with the dialog, and responses are checked by
 * NetWorkUtils.responseWhenCheck.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.CourSelectByType
import com.telnevio.smartv3.network.NetWorkUtils

class CourSelectNetCallback(private val activity: Activity, private val callback: ResultCallback<Array<CourSelectByType>?>?, private val dialog: LoadPopup?) : ResultCallback<Response<Array<CourSelectByType>?>?> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(responseData: Response<Array<CourSelectByType>?>?) {
        LogUtils.d("responseData$responseData")
        // A missing response becomes an empty Response coded NO_RESPONSE, so the check step always
        // gets an object.
        NetWorkUtils.responseWhenCheck(activity, responseData
            ?: Response<Array<CourSelectByType>?>().also { it.code = NetWorkUtils.NO_RESPONSE }, callback)
        // The popup closes after the check; if dialog is null, nothing happens.
        dialog.run{
            this?.dismiss()
        }
    }

}
