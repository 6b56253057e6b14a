/*
 * Returns user info to the callback without the broadcast handleGetUserInfoNotify sends.
 */
package com.galnevex.businesssdk.webview.bridge

/**
 * 处理成功获取用户信息
 */
internal fun AuthBridgeModule.handleGetUserInfoSuccess(userInfoMap: Map<String, Any>, callback: JSBridgeCallback) {
    callback.onSuccess(userInfoMap)
}
