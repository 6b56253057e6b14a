package com.androidnetworking.common

import com.androidnetworking.error.ANError

/**
 * Stand-in for android-networking (not served): the outcome of a synchronous request, either the
 * parsed [result] or the [error]; [okHttpResponse] is the HTTP response when one came.
 */
class ANResponse<T> internal constructor(
    val result: T?,
    val error: ANError?,
    val okHttpResponse: okhttp3.Response?,
) {
    val isSuccess: Boolean get() = error == null
}
