/*
 * Passes a repair response to NetWorkUtils, which checks it against the wrapped handler. Errors
 * are sent to NetWorkUtils.errorData, together with the same handler and the popup.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.network.NetWorkUtils

class GpsFirmwareRepairResponseHandler(private val activity: Activity?, private val handler: ResponseHandler<*>?, private val popTextDialog: LoadPopup?) : ResponseHandler<Response<Array<ExtraPackageData>>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, handler, popTextDialog)
    }

    override fun handleResponse(response: Response<Array<ExtraPackageData>>?) {
        LogUtils.d("responseData" + response)
        // A null response is replaced by an empty Response coded NO_RESPONSE, so responseWhenCheck
        // always receives an object.
        val checkedResponse = response ?: Response<Array<ExtraPackageData>>().apply {
            code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, checkedResponse, handler)
        // The popup is dismissed here after the check. handleError does not dismiss it and passes
        // it to errorData instead.
        popTextDialog?.dismiss()
    }

}
