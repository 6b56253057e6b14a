package com.galnevex.businesssdk.trace.time

import com.galnevex.businesssdk.network.HttpManager
import com.galnevex.businesssdk.utils.Logger
import okhttp3.Request

/** The trace time: this device's clock, corrected by the offset to the trace server's clock once synced. */
object TimeProvider {
    @Volatile
    private var offsetMs = 0L

    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetMs

    /** Reads the server's time (milliseconds, as plain text) from [url] in the background; on failure the offset stays. */
    fun syncTime(url: String) {
        Thread({ sync(url) }, "trace-time-sync").apply { isDaemon = true }.start()
    }

    private fun sync(url: String) {
        try {
            val sentAt = System.currentTimeMillis()
            HttpManager.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val serverTime = response.body?.string()?.trim()?.toLongOrNull()
                if (response.isSuccessful && serverTime != null) {
                    val receivedAt = System.currentTimeMillis()
                    offsetMs = serverTime - (sentAt + receivedAt) / 2
                }
            }
        } catch (e: Exception) {
            Logger.w("TimeProvider", "time sync failed: ${e.message}")
        }
    }
}
