/*
 * Checks synchronously whether the given token's account is logged in by fetching the device
 * profile from WAManager.hostDeviceUrl. The answer is written into isLoggedIn: true only when the
 * request succeeds and the profile carries a non-null response, while any request failure logs the
 * error detail and sets false.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import com.androidnetworking.common.Priority
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.biz.wa.data.WAProfile
import kotlin.jvm.internal.Ref

internal fun fetchLoginStatus(
    token: String?,
    isLoggedIn: Ref.BooleanRef
) {
    val anResponse: ANResponse<WAProfile> =
        AndroidNetworking.get(WAManager.hostDeviceUrl)
            .addHeaders("Authorization", "Bearer $token")
            .setTag(WAManager.hostDeviceUrl)
            .setPriority(Priority.HIGH)
            .build()
            .executeForParsed(
                TypeToken.get(
                    WAProfile::class.java
                )
            )
    if (anResponse.isSuccess) {
        val waProfile = anResponse.result as WAProfile
        AppLogger.log("WAManager checkLoginStatusBlock onResponse -> $waProfile")
        // A profile without a response object counts as logged out.
        isLoggedIn.element = waProfile.response != null
    } else {
        val anError = anResponse.error
        AppLogger.logError("WAManager checkLoginStatusBlock -> network error: " + if (anError != null) anError.getErrorDetail() else null)
        isLoggedIn.element = false
    }
}
