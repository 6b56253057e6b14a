// Stand-in for iFlytek's SparkChain SDK: speech recognition (ASR). A session keeps the PCM it is
// written; a soft stop sends it to the service's /sparkchain/asr (query language, domain, accent;
// body the PCM) and reports its {"text"} as the final result (status 2); a hard stop drops it.
package com.iflytek.sparkchain.core.asr

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.iflytek.sparkchain.core.SparkChainService
import java.io.ByteArrayOutputStream

class ASR(private val language: String, private val domain: String, private val accent: String) {

    class ASRResult(val status: Int, val bestMatchText: String, val sid: String)
    class ASRError(val code: Int, val errMsg: String, val sid: String)

    private var callbacks: AsrCallbacks? = null
    private var vadEos = 2000
    private var audio: ByteArrayOutputStream? = null
    private var usrTag: Any? = null
    private var sid = ""

    fun registerCallbacks(callbacks: AsrCallbacks) {
        this.callbacks = callbacks
    }

    fun vadEos(ms: Int) {
        vadEos = ms
    }

    /** 0 once started; ERROR_BUSY while a session runs. */
    @Synchronized
    fun start(attributes: AudioAttributes, usrTag: Any?): Int {
        if (audio != null) return ERROR_BUSY
        audio = ByteArrayOutputStream()
        this.usrTag = usrTag
        sid = "asr" + System.nanoTime()
        callbacks?.onBeginOfSpeech()
        return 0
    }

    @Synchronized
    fun write(data: ByteArray): Int {
        val buffer = audio ?: return ERROR_NOT_STARTED
        buffer.write(data)
        return 0
    }

    @Synchronized
    fun stop(hard: Boolean): Int {
        val buffer = audio ?: return ERROR_NOT_STARTED
        audio = null
        if (hard) return 0
        val pcm = buffer.toByteArray()
        val tag = usrTag
        val session = sid
        callbacks?.onEndOfSpeech()
        SparkChainService.run {
            try {
                val reply = SparkChainService.post("/sparkchain/asr",
                    mapOf("language" to language, "domain" to domain, "accent" to accent), pcm, "audio/L16; rate=16000")
                val text = Gson().fromJson(String(reply), JsonObject::class.java)?.get("text")?.asString.orEmpty()
                callbacks?.onResult(ASRResult(2, text, session), tag)
            } catch (e: SparkChainService.NoServiceException) {
                callbacks?.onError(ASRError(SparkChainService.ERROR_NO_SERVICE, e.message.orEmpty(), session), tag)
            } catch (e: Exception) {
                callbacks?.onError(ASRError(SparkChainService.ERROR_REQUEST, e.toString(), session), tag)
            }
        }
        return 0
    }

    companion object {
        const val ERROR_BUSY = 18311
        const val ERROR_NOT_STARTED = 18300
    }
}
