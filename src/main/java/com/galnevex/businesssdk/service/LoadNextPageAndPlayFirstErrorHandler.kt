/*
 * Failure callback for fetching the next track page: it logs the throwable and passes its message
 * to the optional callback as LOAD_ERROR.
 */
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.utils.Logger

internal class LoadNextPageAndPlayFirstErrorHandler(
    private val callback: AudioServiceCallback<AudioOperationResult>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.e("AudioServiceImpl", "获取下一页失败", throwable)
        callback?.onError("LOAD_ERROR", "${throwable.message}")
    }
}
