package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.UploadDownloadInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache

/** Reports to the app's server what was downloaded for the watch (how big, which face). */
object StatManager {

    /** A watch-face file of [size] bytes from [url], for face [id] at row [position] of the store. */
    fun reportDialDownload(url: String, size: Long, position: Int, id: Int) {
        NetWorkUtils.post(UploadDownloadInfo.URL, mapOf(
            "url" to url,
            "size" to size.toString(),
            "position" to position.toString(),
            "id" to id.toString(),
            "prototype" to BleCache.mPrototype,
        ), null as ResultCallback<Any>?)
    }

    /** One use of an AI feature of [type] (1: a watch-face picture asked of the picture service). */
    fun recordEvent(type: Int) {
        NetWorkUtils.post(RECORD_EVENT_URL, mapOf(
            "type" to type.toString(),
            "prototype" to BleCache.mPrototype,
        ), null as ResultCallback<Any>?)
    }

    const val RECORD_EVENT_URL = "/statistics/recordEvent"
}
