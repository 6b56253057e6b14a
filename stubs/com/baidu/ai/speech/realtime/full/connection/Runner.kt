// Stand-in for Baidu's real-time speech recognition SDK (com.baidu.ai.speech.realtime.full), which
// no registry serves. A Runner sends the 16 kHz 16-bit mono PCM of its stream to the recognition
// service and hands each result frame to its SimpleDownloader. The service is the one named by the
// system property smartv3.server.url (path /realtime_asr; the server stand-in LocalAiServer on this
// machine); with the property unset recognition fails, nothing reaches the internet.
package com.baidu.ai.speech.realtime.full.connection

import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

/** [type]: 1 a recorded file, 2 a live stream (how the app uses it); sent with the audio. */
class Runner(val inputStream: InputStream, private val type: Int) {

    @Volatile
    var isClosed = false
        private set

    /** Streams the audio until its end (or close) and delivers the results; blocks meanwhile. */
    fun run(downloader: SimpleDownloader) {
        val base = System.getProperty(PROPERTY)
        if (base == null) {
            isClosed = true
            downloader.onFailure("no recognition service configured")
            return
        }
        val body = object : RequestBody() {
            override fun contentType() = "audio/L16; rate=16000".toMediaType()
            override fun writeTo(sink: BufferedSink) {
                val buffer = ByteArray(FRAME_BYTES)
                while (!isClosed) {
                    val read = try {
                        inputStream.read(buffer)
                    } catch (e: IOException) {
                        -1
                    }
                    if (read < 0) break
                    sink.write(buffer, 0, read)
                    sink.flush()
                }
            }
        }
        val request = Request.Builder().url(base.trimEnd('/') + "/realtime_asr?type=$type").post(body).build()
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                response.body?.charStream()?.buffered()?.useLines { lines ->
                    lines.filter { it.isNotBlank() }.forEach { downloader.onMessage(Result(it)) }
                }
            }
        } catch (e: IOException) {
            downloader.onFailure(e.toString())
        } finally {
            close()
        }
    }

    fun close() {
        isClosed = true
        try {
            inputStream.close()
        } catch (e: IOException) {
        }
    }

    companion object {
        private const val PROPERTY = "smartv3.server.url"
        private const val FRAME_BYTES = 640
        private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
    }
}
