/*
 * Adapts an enveloped Response<UserMember> result to a plain ResultCallback<UserMember>. Errors
 * are handed to NetWorkUtils.errorData with the popup. Responses are handed to
 * NetWorkUtils.responseWhenCheck with the activity, and the popup is dismissed afterwards.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.UserMember
import com.telnevio.smartv3.network.NetWorkUtils

class UserMemberResponseHandler(
    private val activity: Activity,
    private val callback: ResultCallback<UserMember>,
    private val popup: LoadPopup?
) : ResultCallback<Response<UserMember>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<UserMember>?) {
        LogUtils.d("responseData$response")
        // A null response becomes an empty Response whose code is NetWorkUtils.NO_RESPONSE, so
        // responseWhenCheck is never passed null.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<UserMember>().apply { code = NetWorkUtils.NO_RESPONSE },
 callback)
        popup?.dismiss()
    }

}
