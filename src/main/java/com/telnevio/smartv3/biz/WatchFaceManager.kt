package com.telnevio.smartv3.biz

import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache

/**
 * The online watch-face store of the app's server: the faces offered for the connected watch's
 * face type, and the report of a face synced to it.
 */
object WatchFaceManager {

    const val LIST_URL = "/watchface/list"
    const val SYNC_URL = "/watchface/sync"

    /**
     * The faces of the store for the connected watch, of category [type] (all for a type <= 0),
     * handed to [callback] on the main thread; null when the request failed. A result that comes
     * after [activity] is gone is dropped.
     */
    fun fetchWatchFaces(type: String, activity: AppCompatActivity, callback: (Array<WatchFaceCategoryV2>?) -> Unit) {
        val params = mapOf(
            "watchFaceType" to BleCache.mWatchFaceType.toString(),
            "prototype" to BleCache.mPrototype,
            "firmwareFlag" to BleCache.mFirmwareFlag,
            "type" to type,
        )
        NetWorkUtils.post(LIST_URL, params, object : ResultCallback<Array<WatchFaceCategoryV2>> {
            override fun handleResponse(response: Array<WatchFaceCategoryV2>?) {
                if (!activity.isDestroyed) callback(response)
            }

            override fun handleError(error: String) {
                AppLogger.log("fetchWatchFaces $type -> $error")
                if (!activity.isDestroyed) callback(null)
            }
        })
    }

    /** Tells the server that face [id] was synced to the connected watch. */
    fun recordSyncDial(id: String) {
        NetWorkUtils.post(SYNC_URL, mapOf(
            "id" to id,
            "watchFaceType" to BleCache.mWatchFaceType.toString(),
            "macAddress" to BleCache.mBleAddress.replace(":", ""),
        ), null as ResultCallback<Int>?)
    }
}
