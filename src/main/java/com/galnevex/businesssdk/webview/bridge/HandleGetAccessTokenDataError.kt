/*
 * Reports an internal error when the token refresh succeeded but fetching data failed.
 */
package com.galnevex.businesssdk.webview.bridge

/**
 * 处理获取访问令牌数据错误
 */
internal fun AuthBridgeModule.handleGetAccessTokenDataError(callback: JSBridgeCallback) {
    callback.onError(ErrorCode.INTERNAL_ERROR, "刷新token成功但获取数据失败")
}
