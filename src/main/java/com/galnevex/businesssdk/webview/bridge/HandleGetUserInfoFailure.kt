/*
 * Reports a user info failure with code 3004, as the refresh-error handler does.
 */
package com.galnevex.businesssdk.webview.bridge

/**
 * 处理获取用户信息失败
 */
internal fun AuthBridgeModule.handleGetUserInfoFailure(e: Exception, callback: JSBridgeCallback) {
    callback.onError(3004, "获取用户信息失败: ${e.message}")
}
