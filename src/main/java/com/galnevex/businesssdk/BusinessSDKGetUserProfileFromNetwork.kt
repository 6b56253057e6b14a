/*
 * Fetches the user's profile for an access token, blocking until it arrives, and stores it in
 * userManager before returning it.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.repository.UserRepository

/**
 * 从网络获取用户信息的核心实现
 */
private fun BusinessSDK.getUserProfileFromNetwork(accessToken: String): Profile {
    val profile = UserRepository.getProfile(accessToken).blockingGet()
    userManager.setProfile(profile)
    return profile
}
