/*
 * Answers the caller with user info, then broadcasts it as an event.
 */
package com.galnevex.businesssdk.webview.bridge

/**
 * 处理获取用户信息成功通知
 */
internal fun AuthBridgeModule.handleGetUserInfoNotify(userInfoMap: Map<String, Any>, callback: JSBridgeCallback) {
    callback.onSuccess(userInfoMap)
    // Broadcasts onUserInfoUpdated from LoginModule with the same map, after the caller is
    // answered.
    webView.notifyEvent("onUserInfoUpdated", "LoginModule", userInfoMap)
}
