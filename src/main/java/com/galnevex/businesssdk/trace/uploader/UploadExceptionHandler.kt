/*
 * Logs any exception that escapes a coroutine launched in the uploader's scope, under the
 * uploader's tag, without rethrowing it or retrying.
 */
package com.galnevex.businesssdk.trace.uploader

import com.galnevex.businesssdk.utils.Logger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 上传异常处理器
 */
internal class UploadExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.e("TraceUploader", "上传协程异常", exception)
    }
}
