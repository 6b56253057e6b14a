package com.telnevio.smartv3.model

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache

/**
 * The watch's app store on the app's server: the files it offers for the connected watch, by type
 * ("1" apps and games, "2" resource files), in groups. The last list of each type is kept for the
 * pages opened from it.
 */
object AppStoreFileManager {

    const val FILE_LIST_URL = "/appStore/fileList"

    private val lists = HashMap<String, List<AppFileGroup>>()

    /** Hands [callback] the groups the server offers, or null when it could not be asked. */
    fun getAppStoreFileList(type: String, callback: (List<AppFileGroup>?) -> Unit) {
        NetWorkUtils.post(FILE_LIST_URL, mapOf(
            "type" to type,
            Api.FIRMWARE_FLAG2 to BleCache.mFirmwareFlag,
            "prototype" to BleCache.mPrototype,
        ), object : ResultCallback<Array<AppFileGroup>> {
            override fun handleResponse(data: Array<AppFileGroup>?) {
                val list = data?.toList() ?: emptyList()
                lists[type] = list
                callback(list)
            }

            override fun handleError(error: String) {
                AppLogger.log("getAppStoreFileList $type -> $error")
                callback(null)
            }
        })
    }

    /** The groups of [type] fetched last. */
    fun getCachedList(type: String): List<AppFileGroup> = lists[type].orEmpty()
}
