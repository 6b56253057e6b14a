/*
 * Fetches the Profile for an access token and stores it in userManager before returning it.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.repository.UserRepository

private suspend fun BusinessSDK.getUserProfileFromNetwork(accessToken: String): Profile =
    UserRepository.getProfile(accessToken)
        .blockingGet()
        .also { profile ->
            userManager.setProfile(profile)
        }
