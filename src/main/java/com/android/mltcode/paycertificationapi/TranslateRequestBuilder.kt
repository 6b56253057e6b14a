/*
 * Collects query parameters and headers through chained setters, each returning this builder, then
 * build turns them into an OkHttp request for the translate WebSocket endpoint on the configured
 * host. Parameters are appended to the URL as an encoded query string, and the stored headers are
 * copied onto the request.
 */
package com.android.mltcode.paycertificationapi

import java.net.URLEncoder
import okhttp3.Request

class TranslateRequestBuilder {
    private val queryParams = mutableMapOf<String, String>()
    private val headers = mutableMapOf<String, String>()

    fun setHeader(key: String, value: String) = apply { headers[key] = value }

    fun setFrom(lang: String) = apply { queryParams["from"] = lang }
    fun setTo(lang: String) = apply { queryParams["to"] = lang }
    fun setTtsLang(lang: String) = apply { queryParams["ttsLang"] = lang }
    fun setAudioFrom(audioFrom: String) = apply { queryParams["audioFrom"] = audioFrom }
    fun setUid(id: String) = apply { queryParams["uid"] = id }
    fun setSessionId(sessionId: String) = apply { queryParams["sessionId"] = sessionId }
    /**
     * Booleans and numbers are sent in their text form, such as "true" or "3000".
     */
    fun setTts(tts: Boolean) = apply { queryParams["tts"] = tts.toString() }
    fun setSilenceTimeout(timeout: Long) = apply { queryParams["silenceTimeout"] = timeout.toString() }
    fun setStream(stream: Boolean) = apply { queryParams["stream"] = stream.toString() }
    fun setRoomId(roomId: String) = apply { queryParams["roomId"] = roomId }
    fun setModel(model: String) = apply { queryParams["model"] = model }

    fun build(): Request {
        val url = "wss://${AppConfig.getHost()}/ai/ws/translate".buildUrl(queryParams)
        return Request.Builder().url(url).apply {
            // Content-Type 会覆盖同名的自定义头部
            setHeader("Content-Type", "application/json")
            // setHeader above is this class's own method, so Content-Type lands in the map and
            // goes out once with the rest.
            this@TranslateRequestBuilder.headers.forEach { (k, v) -> addHeader(k, v) }
        }.build()
    }

    fun String.buildUrl(params: Map<String, String>): String {
        if (params.isEmpty()) return this

        // The map keeps insertion order: from=en then to=zh yields "from=en&to=zh", with spaces
        // encoded as plus signs.
        val queryString = params.entries.joinToString("&") { (k, v) ->
            "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v, "UTF-8")}"
        }

        val separator = if (contains("?")) "&" else "?"
        return "$this$separator$queryString"
    }
}
