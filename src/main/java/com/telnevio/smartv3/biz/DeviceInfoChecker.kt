package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.OnlineWatchFace
import com.telnevio.smartv3.model.WatchFaceCategory
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache

/**
 * Keeps what the app's server offers for the connected watch up to date: the watch-face store by
 * category, cached for the store screens (WATCHFACE_CATEGORY_…, and every face in WATCHFACE_LIST_…).
 */
object DeviceInfoChecker {

    const val CATEGORY_URL = "/watchface/category"

    /** Posted when the cached store lists were renewed. */
    const val WATCHFACE_LIST_CHANGED = "WATCHFACE_LIST_CHANGED"

    val categoryKey: String = "WATCHFACE_CATEGORY_" + Array<WatchFaceCategory>::class.java.name
    val listKey: String = "WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name

    /** Fetches the store of the connected watch's face type and caches it. */
    fun checkWatchFaceList() {
        if (BleCache.mDeviceInfo == null) return
        NetWorkUtils.post(CATEGORY_URL, mapOf(
            "watchFaceType" to BleCache.mWatchFaceType.toString(),
            "prototype" to BleCache.mPrototype,
        ), object : ResultCallback<OnlineWatchFace> {
            override fun handleResponse(response: OnlineWatchFace?) {
                val categories = response?.categorys ?: emptyArray()
                SpStore.deviceSp.put(categoryKey, Gson().toJson(categories), false)
                SpStore.deviceSp.put(listKey, Gson().toJson(categories.flatMap { it.list?.toList() ?: emptyList() }.toTypedArray()), false)
                EventTracker.post(WATCHFACE_LIST_CHANGED)
            }

            override fun handleError(error: String) {
                AppLogger.log("checkWatchFaceList -> $error")
            }
        })
    }

    const val KEY_URL = "/key/vault"

    /**
     * Asks the app's server for a service key (ExternalKeyManager.SPEECH_KEY, AI_KEY) and stores
     * it for readConfig; [callback] learns whether the server answered.
     */
    fun checkKey(key: String, callback: ((Boolean) -> Unit)?) {
        NetWorkUtils.post(KEY_URL, mapOf("key" to key), KeyVaultResultHandler(key, callback))
    }

    /** The store's offer depends on the connected watch: asked again for it. */
    fun checkDeviceInfo() {
        checkWatchFaceList()
    }
}
