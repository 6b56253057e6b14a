/*
 * Loads the profile for a token from UserRepository, blocking until it arrives, then caches it in
 * userManager.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.repository.UserRepository

/**
 * 从服务器获取用户资料
 */
internal suspend fun AuthBridgeModule.getUserProfileFromServer(
    accessToken: String
): Profile {
    val profile = UserRepository.getProfile(accessToken).blockingGet()
    // Cached before returning, so later userManager readers see this profile.
    userManager.setProfile(profile)
    
    return profile
}
