/*
 * Passes an error string on to the given callback only when it does not contain "code" and is
 * longer than five characters; responses are ignored.
 */
package com.telnevio.smartv3.biz

import kotlin.jvm.functions.Function1
import com.android.mltcode.paycertificationapi.ResponseHandler

internal class CheckAppErrorCallback(private val onError: Function1<String, Unit>) : ResponseHandler<String> {

    override fun handleError(error: String) {
        if (error.indexOf("code") != -1 || error.length <= 5) {
            return
        }
        onError.invoke(error)
    }

    override fun handleResponse(response: String?) {
    }
}
