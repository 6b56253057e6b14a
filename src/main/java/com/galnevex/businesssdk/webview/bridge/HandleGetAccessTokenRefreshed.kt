/*
 * Forwards refreshed token info unchanged to onSuccess, as handleGetAccessTokenSuccess does.
 */
package com.galnevex.businesssdk.webview.bridge

/**
 * 处理获取访问令牌刷新
 */
internal fun AuthBridgeModule.handleGetAccessTokenRefreshed(refreshedTokenInfo: Map<String, Any>, callback: JSBridgeCallback) {
    callback.onSuccess(refreshedTokenInfo)
}
