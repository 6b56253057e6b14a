/*
 * Connects a speech recognizer, a translator, a speech synthesizer, an audio source and a media
 * player, exposing their flows and passing their output to collectors. Building the object starts
 * four IO coroutines on the given scope. They collect recognition results, non-empty translation
 * text, TTS text and license updates, and each hands the use case itself to its collector. Saves
 * run on IO, and a single result is stamped with the current language settings before it reaches
 * the repository. release stops playback, recognition and TTS but does not cancel the four
 * collecting coroutines, which end only with the scope or their flows.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.AudioSink
import com.android.mltcode.paycertificationapi.RecognitionResult
import com.android.mltcode.paycertificationapi.SparkChainRecognizer
import com.android.mltcode.paycertificationapi.SparkTranslator
import com.android.mltcode.paycertificationapi.TranslateResult
import com.telnevio.smartv3.util.audio_play.MediaPlayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LocalSparkChainAsrTranslateUseCase(
    private val scope: CoroutineScope,
    internal val audioRepo: AudioSink,
    private val sparkChainLicenseManager: SparkLicenseManager,
    internal val asrTranslator: SparkChainRecognizer,
    internal val its: SparkTranslator,
    internal val tts: SparkChainTTS,
    private val repository: SparkChainSessionRepository,
) {
    private var job: Job? = null
    /**
     * saveItem reads language and subLanguage from this config, so changes made through
     * updateTranslatorConfig affect later saves.
     */
    internal val state = RtasrConfig.getInstance()
    val events = asrTranslator.resultFlow
    val asrState = asrTranslator.stateFlowPublic
    var resultText = its.resultFlow
    val ttsText = tts.textFlow
    val recordingState = audioRepo.recordingState
    internal val mediaPlayer = MediaPlayManager(scope)

    init {
        collectData()
    }

    fun saveItem(aiMsg: TranslateResult): Job {
        return scope.launch(Dispatchers.IO) {
            // The language fields are read when the IO coroutine runs, not when saveItem is
            // called, and every other field of aiMsg is kept from the copy.
            val scene = aiMsg.copy(
                language = state.language,
                subLanguage = state.subLanguage)
            repository.startRequest(scene)
        }
    }

    fun saveAllData() : Job{
        return scope.launch(Dispatchers.IO) {
            repository.saveToRoom()
        }
    }

    fun updateTranslatorConfig(update: RtasrConfig.() -> Unit) {
        // The lambda runs on the caller's thread, with no lock against the IO coroutines that read
        // this config.
        state.update()

    }

    fun stopRecognition() {
        job?.cancel()
        asrTranslator.stop()
        audioRepo.stop()
    }

    fun stopPlayback() {
        mediaPlayer.stop()
    }

    fun releasePlayer() {
        mediaPlayer.releasePlayer()
    }

    fun releaseLicense() {
        sparkChainLicenseManager.checkDeviceLicense()
    }

    fun playFile(path: String) {
        mediaPlayer.forcePlay(path)
    }

    fun release() {
        stopPlayback()
        stopRecognition()
        tts.stop()
        job = null
    }

    private fun collectData() {
        scope.launch(Dispatchers.IO) {
            // only results that carry content and have status 2 are forwarded
            events.filterIsInstance<RecognitionResult>().filter {
                it.result != null && it.status == 2
            }.map { it.result }.collect(ResultCollector(this@LocalSparkChainAsrTranslateUseCase))
        }
        scope.launch(Dispatchers.IO) {
            resultText.filter { it.isNotEmpty() }.collect(ResultTextCollector(this@LocalSparkChainAsrTranslateUseCase))
        }
        scope.launch(Dispatchers.IO) {
            // Unlike the other two text flows, TTS text is passed on without any filtering.
            ttsText.collect(TtsTextCollector(this@LocalSparkChainAsrTranslateUseCase))
        }

        scope.launch(Dispatchers.IO) {
            sparkChainLicenseManager.licenseFlow.collect(LicenseCollector(this@LocalSparkChainAsrTranslateUseCase))
        }
    }
}
