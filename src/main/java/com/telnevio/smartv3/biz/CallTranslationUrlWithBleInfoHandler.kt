/*
 * Handles the parsed Response from the translation URL request made with BLE info. Errors and
 * responses go to NetWorkUtils, which checks them against the caller's ResultCallback. The
 * optional loading popup is handed to the error path and dismissed after a response.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AITranslationUrl
import com.telnevio.smartv3.network.NetWorkUtils

class CallTranslationUrlWithBleInfoHandler(
    private val activity: Activity,
    private val callback: ResultCallback<AITranslationUrl?>,
    private val dialog: LoadPopup?
    ) : ResultCallback<Response<AITranslationUrl>?> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, dialog)
    }

    override fun handleResponse(response: Response<AITranslationUrl>?) {
        LogUtils.d("responseData$response")
        // A null response becomes an empty Response with code NO_RESPONSE, so NetWorkUtils never
        // receives null.
        NetWorkUtils.responseWhenCheck(
            activity, response ?: Response<AITranslationUrl>().apply { code = NetWorkUtils.NO_RESPONSE }, callback
        )
        dialog?.dismiss()
    }

}
