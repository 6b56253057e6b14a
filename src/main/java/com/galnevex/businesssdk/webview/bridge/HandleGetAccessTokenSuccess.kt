/*
 * Hands token info unchanged to the callback's onSuccess.
 */
package com.galnevex.businesssdk.webview.bridge

/**
 * 处理获取访问令牌成功
 */
internal fun AuthBridgeModule.handleGetAccessTokenSuccess(tokenInfo: Map<String, Any>, callback: JSBridgeCallback) {
    callback.onSuccess(tokenInfo)
}
