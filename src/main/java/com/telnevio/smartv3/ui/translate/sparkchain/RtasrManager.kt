/*
 * Runs one SparkChain speech-recognition session at a time. start creates the session and sets
 * state to Started or Error. writeAudio feeds it audio, and stop closes it and sets state back to
 * Idle. Each non-empty recognised sentence starts its own translation request. Each translation
 * outcome, success or failure, is published both as the latest stateFlow value and as an event on
 * resultFlow.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SparkChainRtasrData
import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AsrCallbacks
import com.iflytek.sparkchain.core.asr.AudioAttributes
import com.iflytek.sparkchain.core.its.ITS
import com.iflytek.sparkchain.core.its.ITSCallbacks
import com.iflytek.sparkchain.core.its.TransType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Real-time recognition with translation on iFlytek SparkChain: the audio written between start
 * and stop is recognised (ASR) and its text translated (ITS) into the session's second language.
 * Each result (status 2, with its translation, translateStatus 2) goes to resultFlow and is the
 * latest state.
 */
class RtasrManager {
    /**
     * Also passed as the user tag to the session start and to each translation run.
     */
    private val tag = "RtasrManager"
    private var asr: ASR? = null
    private var config = RtasrConfig()

    /**
     * The starting value, seen before any result has been published.
     */
    private val mutableState = MutableStateFlow(SparkChainRtasrData(sessionId = "-10086"))
    val stateFlow: StateFlow<SparkChainRtasrData> = mutableState.asStateFlow()

    /**
     * No replay, so late collectors miss earlier results. tryEmit succeeds while up to 64 results
     * wait for slow collectors; beyond that it returns false and the result is lost from
     * resultFlow, though stateFlow still holds it.
     */
    private val results = MutableSharedFlow<SparkChainRtasrData>(extraBufferCapacity = 64)

    private val mutableTranslatorState = MutableStateFlow<TranslatorState>(TranslatorState.Idle)

    /** Started while the recogniser takes audio; Error when it could not start or failed. */
    val state: StateFlow<TranslatorState> = mutableTranslatorState.asStateFlow()

    fun resultFlow(): Flow<SparkChainRtasrData> = results.asSharedFlow()

    /**
     * Any session already running is stopped before the new one is created, and the new config
     * applies to the translations that follow.
     */
    fun start(config: RtasrConfig) {
        this.config = config
        asr?.stop(true)
        val session = ASR(config.recognizerLanguage, "iat", "mandarin").apply {
            registerCallbacks(callbacks)
            vadEos(config.vadEos)
        }
        val code = session.start(AudioAttributes(), tag)
        AppLogger.log("$tag start $config -> $code")
        // A session is kept only when it started with code 0; otherwise asr stays null and
        // writeAudio does nothing.
        asr = if (code == 0) session else null
        mutableTranslatorState.value = if (code == 0) TranslatorState.Started else TranslatorState.Error("SparkChain ASR start: $code")
    }

    fun writeAudio(bytes: ByteArray) {
        asr?.write(bytes)
    }

    fun stop() {
        asr?.stop(false)
        asr = null
        mutableTranslatorState.value = TranslatorState.Idle
    }

    private val callbacks = object : AsrCallbacks {
        override fun onResult(result: ASR.ASRResult?, usr: Any?) {
            // Results with empty text are dropped without translating anything.
            val text = result?.bestMatchText.orEmpty()
            val sid = result?.sid.orEmpty()
            if (text.isEmpty()) return
            // A new ITS is created for each sentence, using the languages of the config at that
            // moment.
            ITS(config.language, config.subLanguage, TransType.ITRANS).apply {
                registerCallbacks(object : ITSCallbacks {
                    override fun onResult(result: ITS.ITSResult?, usrTag: Any?) {
                        // The recognised text fills two fields, and the translation and status 2
                        // follow it; the failure paths publish an empty translation with status
                        // -1.
                        publish(SparkChainRtasrData(2, text, sid, text, result?.transResult?.dst.orEmpty(), 2))
                    }

                    override fun onError(error: ITS.ITSError?, usrTag: Any?) {
                        AppLogger.log("$tag translate error ${error?.code} ${error?.errMsg}")
                        publish(SparkChainRtasrData(2, text, sid, text, "", -1))
                    }
                })
            }.arun(text, tag).let { code ->
                if (code != 0) publish(SparkChainRtasrData(2, text, sid, text, "", -1))
            }
        }

        override fun onError(error: ASR.ASRError?, usr: Any?) {
            AppLogger.log("$tag error ${error?.code} ${error?.errMsg}")
            // Only the state is changed here; asr is kept, so later writes still reach the
            // session.
            mutableTranslatorState.value = TranslatorState.Error("${error?.code} ${error?.errMsg}")
        }

        override fun onBeginOfSpeech() {}

        override fun onEndOfSpeech() {}
    }

    /**
     * The latest value is set first and then emitted, so a collector reacting to the event sees
     * the same value in stateFlow.
     */
    private fun publish(data: SparkChainRtasrData) {
        mutableState.value = data
        results.tryEmit(data)
    }
}
