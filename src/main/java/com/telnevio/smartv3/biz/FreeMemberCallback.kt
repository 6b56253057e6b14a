/*
 * Turns a free-member string result into a yes/no for the caller. A non-null string is cached in
 * the user store and reported as true. An error is reported as false and shown as a long toast.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

class FreeMemberCallback(private val callback: (Boolean) -> Unit) : ResultCallback<String> {
    override fun handleError(error: String) {
        AppLogger.log("OrderManager getFreeMember handleError -> $error")
        callback(false)
        ToastUtils.showLong(error)
    }

    override fun handleResponse(response: String?) {
        AppLogger.log("OrderManager getFreeMember handleResponse -> $response")
        if (response != null) {
            // The key is "USER_FREE_MEMBER_" followed by "java.lang.String". Gson writes the
            // string as a JSON literal, so abc is stored quoted as "abc".
            SpStore.userSp.put("USER_FREE_MEMBER_" + String::class.java.name, Gson().toJson(response), false)
            callback(true)
        }
    }
}
