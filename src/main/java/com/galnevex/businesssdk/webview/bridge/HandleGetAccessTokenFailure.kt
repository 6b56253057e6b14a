/*
 * Reports a token fetch failure with code 3003 and the exception message.
 */
package com.galnevex.businesssdk.webview.bridge

/**
 * 处理获取访问令牌失败
 */
internal fun AuthBridgeModule.handleGetAccessTokenFailure(e: Exception, callback: JSBridgeCallback) {
    // A null exception message appears as the text null.
    callback.onError(3003, "获取访问令牌失败: ${e.message}")
}
