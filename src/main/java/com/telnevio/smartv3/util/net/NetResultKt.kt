/*
 * Runs an API call and maps its response or exception to a NetResult, so callers branch on Success
 * or Error.
 */
package com.telnevio.smartv3.util.net

import android.net.http.HttpException
import com.android.mltcode.paycertificationapi.HttpErrorFormatter
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Exceptions from block, other than cancellation, never escape as Exception subtypes; they become Error results.
 */
suspend inline fun <T> safeApiCall(block: suspend () -> ApiResponse<T>): NetResult<T?> {
    return try {
        val response = block()
        if (response.isSuccess) {
            NetResult.Success(response.data)
        } else {
            // A business failure with an empty mesg, such as code 500 and "", becomes
            // Error("Business Error").
            val message = response.mesg.ifEmpty { "Business Error" }
            NetResult.Error(message)
        }
    } catch (e: HttpException) {
        NetResult.Error("Http ${HttpErrorFormatter.describe(e)}")
    } catch (e: IOException) {
        NetResult.Error("Network Error")
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the general Exception branch can catch it, so coroutine
        // cancellation still propagates.
        throw e
    } catch (e: Exception) {
        NetResult.Error(e.message ?: "Unknown Error")
    }
}
