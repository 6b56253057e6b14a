/*
 * Fetches the access token by blocking on UserRepository's result.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.network.repository.UserRepository

/**
 * 获取访问令牌
 */
internal suspend fun AuthBridgeModule.fetchAccessToken(): String {
    return UserRepository.getAccessToken().blockingGet()
}
