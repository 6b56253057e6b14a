package com.telnevio.smartv3.biz

import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.iflytek.sparkchain.core.SparkChainService
import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AsrCallbacks
import com.iflytek.sparkchain.core.asr.AudioAttributes
import com.iflytek.sparkchain.core.its.ITS
import com.iflytek.sparkchain.core.its.ITSCallbacks
import com.iflytek.sparkchain.core.its.TransType
import com.telnevio.smartv3.model.AITranslation
import java.io.File

/**
 * The assistant's iFlytek SparkChain services: text translation (ITS) and recognition of a
 * recorded PCM file (ASR). Results reach the callbacks on the main thread; stop() drops the
 * answers of the requests still running.
 */
object AISparkChainManager {
    private const val TAG = "AIManager AISparkChainManager"
    private const val PCM_CHUNK = 1280

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Requests remember the generation they started in; stop() starts a new one. */
    @Volatile
    private var generation = 0

    /**
     * Translates [text] from [from] (null: let the service tell) into [to], both SparkChain
     * language codes ("cn", "en" ...).
     */
    fun translate(text: String, from: String?, to: String, callback: ResultCallback<String>?) {
        val started = generation
        AppLogger.log("$TAG translate $from -> $to: $text")
        val its = ITS(from, to, TransType.ITRANS)
        its.registerCallbacks(object : ITSCallbacks {
            override fun onResult(result: ITS.ITSResult?, usrTag: Any?) {
                post(started) { callback?.handleResponse(result?.transResult?.dst) }
            }

            override fun onError(error: ITS.ITSError?, usrTag: Any?) {
                AppLogger.log("$TAG translate error ${error?.code} ${error?.errMsg}")
                post(started) { callback?.handleError("${error?.code}") }
            }
        })
        val code = its.arun(text, TAG)
        if (code != 0) {
            post(started) { callback?.handleError("$code") }
        }
    }

    /**
     * Recognises the PCM in [path] and translates what was said from [from] into [to]; the result
     * holds both (text, dst).
     */
    @JvmName("translateSpeech")
    fun translate(path: String, from: String, to: String, callback: ResultCallback<AITranslation>?) {
        recognizePcm(path, object : ResultCallback<AITranslation> {
            override fun handleResponse(response: AITranslation?) {
                if (response != null && response.status != 2) return
                val text = response?.text.orEmpty()
                if (text.isEmpty()) {
                    callback?.handleError("nothing recognised")
                    return
                }
                translate(text, from, to, object : ResultCallback<String> {
                    override fun handleResponse(response: String?) {
                        callback?.handleResponse(AITranslation(text, response.orEmpty(), 2))
                    }

                    override fun handleError(error: String) {
                        callback?.handleError(error)
                    }
                })
            }

            override fun handleError(error: String) {
                callback?.handleError(error)
            }
        })
    }

    /**
     * Recognises the 16 kHz 16-bit mono PCM in [path] ([language] a SparkChain code); the result
     * has status 2 and the text that was said.
     */
    fun recognizePcm(path: String, callback: ResultCallback<AITranslation>?, language: String = "zh_cn") {
        val started = generation
        val file = File(path)
        if (!file.isFile) {
            post(started) { callback?.handleError("no audio: $path") }
            return
        }
        val asr = ASR(language, "iat", "mandarin")
        asr.registerCallbacks(object : AsrCallbacks {
            override fun onResult(result: ASR.ASRResult?, usr: Any?) {
                post(started) {
                    callback?.handleResponse(AITranslation(text = result?.bestMatchText.orEmpty(), status = result?.status ?: 2))
                }
            }

            override fun onError(error: ASR.ASRError?, usr: Any?) {
                AppLogger.log("$TAG recognize error ${error?.code} ${error?.errMsg}")
                post(started) { callback?.handleError("${error?.code}") }
            }

            override fun onBeginOfSpeech() {}

            override fun onEndOfSpeech() {}
        })
        val code = asr.start(AudioAttributes(), TAG)
        if (code != 0) {
            post(started) { callback?.handleError("$code") }
            return
        }
        file.inputStream().use { input ->
            val buffer = ByteArray(PCM_CHUNK)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) break
                asr.write(buffer.copyOf(read))
            }
        }
        asr.stop(false)
    }

    fun stop() {
        generation++
    }

    private fun post(started: Int, block: () -> Unit) {
        mainHandler.post { if (started == generation) block() }
    }

    /** A picture of [query] from SparkChain's picture service (PNG or JPEG bytes). */
    fun generateImage(query: String, callback: ResultCallback<ByteArray>?) {
        val started = generation
        SparkChainService.run {
            try {
                val image = SparkChainService.post("/sparkchain/image", mapOf("query" to query), ByteArray(0), "text/plain")
                post(started) { callback?.handleResponse(image) }
            } catch (e: Exception) {
                AppLogger.log("$TAG generateImage error $e")
                post(started) { callback?.handleError(e.toString()) }
            }
        }
    }
}
