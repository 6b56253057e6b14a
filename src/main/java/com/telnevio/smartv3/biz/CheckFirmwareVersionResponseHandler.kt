/*
 * Unwraps a firmware-version Response for an inner handler: a missing response is replaced by an
 * empty one coded NO_RESPONSE and handed with the Activity to NetWorkUtils.responseWhenCheck, and
 * then the optional loading popup is dismissed.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils

class CheckFirmwareVersionResponseHandler(
    private val activity: Activity,
    private val responseHandler: ResponseHandler<FirmwareVersion>,
    private val loadPopup: LoadPopup?
) :
    ResponseHandler<Response<FirmwareVersion>> {

    override fun handleResponse(response: Response<FirmwareVersion>?) {
        LogUtils.d("responseData$response")
        val responseData = response ?: Response<FirmwareVersion>().also { it.code = NetWorkUtils.NO_RESPONSE }
        NetWorkUtils.responseWhenCheck(activity, responseData, responseHandler)
        if (loadPopup != null) {
            loadPopup.dismiss()
        }
    }

    /**
     * Errors go to NetWorkUtils.errorData with the inner handler and the popup; this method does
     * not dismiss the popup itself.
     */
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, responseHandler, loadPopup)
    }
}
