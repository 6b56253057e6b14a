/*
 * Turns error strings into callback calls and ignores every response.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler

class CheckAppCallback(private val callback: (String) -> Unit) : ResponseHandler<String> {
    override fun handleError(error: String) {
        // Only an error text without "code" and longer than five characters, such as "timeout"
        // with seven, reaches the callback; "code:500" or "fail" is dropped.
        if (error.indexOf("code") == -1 && error.length > 5) {
            callback(error)
        }
    }

    override fun handleResponse(response: String?) {

    }

}
