/*
 * Logs a failed previous-page fetch and reports it to the JS bridge callback as error 2004, with
 * the exception message passed through MessageBuilder.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.MessageBuilder
import com.galnevex.businesssdk.utils.Logger

/**
 * 上一页失败处理器
 *
 * 处理获取上一页数据的失败回调
 *
 * @property callback 错误回调
 */
class PreviousPageFailureHandler(
    private val callback: JSBridgeCallback
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.e("AudioBridgeModule", "获取上一页失败", e)
        callback.onError(
            2004,
            MessageBuilder.create("").append(e.message).toString()
        )
    }
}
