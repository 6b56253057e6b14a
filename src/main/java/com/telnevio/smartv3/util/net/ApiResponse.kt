/*
 * Envelope for a server reply holding a status code, a message, a request ID and an optional
 * payload.
 */
package com.telnevio.smartv3.util.net

import androidx.annotation.Keep

@Keep
data class ApiResponse<out T>(
    var code: Int = 0,
    val mesg: String = "",
    val requestID: String = "",
    val data: T? = null
) {
    /**
     * Code 0 with null data still counts as a failure.
     */
    val isSuccess: Boolean
        get() = data != null && code == 0
}
