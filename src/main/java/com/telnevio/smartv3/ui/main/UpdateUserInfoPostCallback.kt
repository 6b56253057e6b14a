/*
 * Finishes the user-info update path in the same way AppUserUploadResponseCallback finishes the
 * upload path. Errors go to errorData with the caller's callback and dialog; a response is logged,
 * checked by responseWhenCheck against the activity, and the dialog is dismissed afterwards.
 */
package com.telnevio.smartv3.ui.main

import android.app.Activity
import com.android.mltcode.paycertificationapi.ApiCallback
import com.android.mltcode.paycertificationapi.LoadPopup
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.NetWorkUtils

class UpdateUserInfoPostCallback (private val activity: Activity, private val callback: ApiCallback<*>,
                                  private val dialog: LoadPopup?) :
    ApiCallback<Response<AppUser>> {

    override fun handleError(error: String) {
        // This class never dismisses the dialog on error; it only hands the dialog to errorData.
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(response: Response<AppUser>?) {
        LogUtils.d("responseData$response")
        // A missing response is passed on with code -1000
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<AppUser>().apply { code = NetWorkUtils.NO_RESPONSE }, callback)
        dialog?.dismiss()
    }
}
