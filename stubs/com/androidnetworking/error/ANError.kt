package com.androidnetworking.error

import com.google.gson.Gson

/**
 * Stand-in for android-networking (not served): a failed request. [errorCode] is the HTTP status
 * (0 when no response came), [errorBody] the response body, [errorDetail] what went wrong:
 * "connectionError", "responseFromServerError", "parseError" or "requestCancelledError".
 */
class ANError @JvmOverloads constructor(
    val errorDetail: String,
    val errorCode: Int = 0,
    val errorBody: String? = null,
    @Transient val response: okhttp3.Response? = null,
    cause: Throwable? = null,
) : Exception(errorDetail, cause) {

    /** The error body parsed as [type], or null when there is none or it does not parse. */
    fun <T> getErrorAsObject(type: Class<T>): T? = try {
        errorBody?.let { Gson().fromJson(it, type) }
    } catch (e: Exception) {
        null
    }

    override fun toString(): String =
        "ANError(errorCode=$errorCode, errorDetail=$errorDetail, errorBody=$errorBody)"

    companion object {
        const val CONNECTION_ERROR = "connectionError"
        const val RESPONSE_FROM_SERVER_ERROR = "responseFromServerError"
        const val PARSE_ERROR = "parseError"
        const val REQUEST_CANCELLED_ERROR = "requestCancelledError"
    }
}
