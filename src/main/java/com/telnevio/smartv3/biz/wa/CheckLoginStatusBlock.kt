/*
 * Fetches the profile with the given bearer token through a synchronous parsed request and writes
 * the result into the caller's BooleanRef. The ref becomes true only when the request succeeds and
 * the parsed profile has a non-null response; any network error sets it to false.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.Logger2
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.biz.wa.data.WAProfile
import kotlin.jvm.internal.Ref

suspend fun checkLoginStatusBlock(token: String, loginStatus: Ref.BooleanRef) {
    val fetchClient = AndroidNetworking.get(WAManager.getProfileUrl())
        .addHeaders("Authorization", "Bearer $token")
        .setTag(WAManager.getProfileUrl())
        .setPriority(Priority.HIGH)
        .build()
    val response =
        fetchClient.executeForParsed<WAProfile>(TypeToken.get(WAProfile::class.java))
    if (response.isSuccess) {
        val profile = response.getResult() as WAProfile
        Logger2.instance.d("WAManager checkLoginStatusBlock onResponse -> $profile")
        // A successful reply whose response is null still counts as not logged in.
        loginStatus.element = profile.response != null
    } else {
        val error = response.getError()
        Logger2.instance.e("WAManager checkLoginStatusBlock -> network error: ${error?.errorDetail}")
        loginStatus.element = false
    }
}
