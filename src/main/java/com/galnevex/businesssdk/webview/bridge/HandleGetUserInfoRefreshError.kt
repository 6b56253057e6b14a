/*
 * Reports a failed refresh with code 3004 and the same message as handleGetUserInfoFailure.
 */
package com.galnevex.businesssdk.webview.bridge

/**
 * 处理获取用户信息刷新错误
 */
internal fun AuthBridgeModule.handleGetUserInfoRefreshError(refreshError: Exception, callback: JSBridgeCallback) {
    callback.onError(3004, "获取用户信息失败: ${refreshError.message}")
}
