/*
 * Handles the upload result. Errors are passed to NetWorkUtils.errorData, responses are checked by
 * NetWorkUtils.responseWhenCheck and then reach the next handler, and the loading popup is closed
 * afterwards.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class UploadOpRecordResponseHandler(private val activity: Activity, private val nextHandler: ResponseHandler<*>, private val loadingPopup: LoadPopup?) : ResponseHandler<Response<Any>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, nextHandler, loadingPopup)
    }

    override fun handleResponse(response: Response<Any>?) {
        LogUtils.d("responseData$response")
        // A missing response becomes an empty one with code NO_RESPONSE, so the check never
        // receives null.
        NetWorkUtils.responseWhenCheck(
            activity,
            response ?: Response<Any>().also { it.code = NetWorkUtils.NO_RESPONSE },
            nextHandler
        )
        loadingPopup?.dismiss()
    }
}
