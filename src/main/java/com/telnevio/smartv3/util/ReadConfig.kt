package com.telnevio.smartv3.util

import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.ExternalKeyManager

/**
 * The value of a service key the app's server handed out (DeviceInfoChecker.checkKey stores it,
 * e.g. ExternalKeyManager.SPEECH_KEY), or "" when none is stored.
 */
fun readConfig(key: String): String {
    val json = SpStore.developerSp.getString(key + "_" + ExternalKeyManager::class.java.name)
    val stored = try {
        Gson().fromJson(json, ExternalKeyManager::class.java)
    } catch (e: Exception) {
        null
    }
    return stored?.first.orEmpty()
}
