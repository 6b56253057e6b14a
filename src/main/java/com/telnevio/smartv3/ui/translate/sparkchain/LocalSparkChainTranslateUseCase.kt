/*
 * Drives a live speech-translation session. A granted licence starts the translator, and a Started
 * state pipes recorded audio into it. Final results are sent to speech synthesis when playback is
 * enabled, and each synthesised audio path is queued for playback and written to one shared
 * record. All four collectors are launched from init on the given scope and run until it is
 * cancelled. Ending a session stops capture and the translator before the record is stored through
 * the repository.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.AiNoteRepository
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SparkChainRtasrData
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.db.entity.AIRecords
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.ui.translate.AudioRepository
import com.telnevio.smartv3.util.audio_play.MediaPlayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LocalSparkChainTranslateUseCase(
    private val scope: CoroutineScope,
    private val audioRepo: AudioRepository,
    private val sparkChainLicenseManager: SparkLicenseManager,
    private val translator: RtasrManager,
    private val ttsManager: SparkChainTTS,
    private val repository: AiNoteRepository
) {
    private val tag = "LocalXunFeiTranslateUseCase"

    val resultFlow = translator.resultFlow()
    val translatorState = translator.state

    private val mediaPlayer = MediaPlayManager(scope)

    private val resultChannel =
        MutableSharedFlow<SparkChainRtasrData>(replay = 0, extraBufferCapacity = 64)

    val translateResults = translator.resultFlow()
    val recordingState = audioRepo.recordingState

    val languages: List<LanguageTranslationData> = RtasrConfig.getLanguageTranslationList()
    private val config = RtasrConfig()


    /**
     * True only while audio is recording and the translator is Started, so Started with recording
     * off gives false. It is eagerly shared from an initial false, and repeats are dropped.
     */
    val recordingAndTranslating = combine(translatorState, recordingState) { s, v ->
        Logger2.d("$tag combine ${s} $v")
        v && s is TranslatorState.Started
    }.distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, false)

    private val aiRecord = AIRecords(mType = AIFunctionType.SIMULTANEOUS_INTERPRETATION.type)

    private val mutex = Mutex()

    fun toggleRecording() {
        // Reads both sources directly rather than the combined flow; anything short of both being
        // active reports an error instead of stopping.
        if (translatorState.value is TranslatorState.Started && recordingState.value) {
            stopRecord()
            save2DataBase()
        } else {
            reportError()
        }
    }

    /**
     * The record button: a running session is stopped and stored (toggleRecording); otherwise the
     * watch's licence is checked, and a granted licence starts the translator (collectLicenseState).
     */
    fun onRecordButtonClick() {
        when {
            recordingAndTranslating.value -> toggleRecording()
            sparkChainLicenseManager.licenseState.value -> translator.start(config)
            else -> sparkChainLicenseManager.checkDeviceLicense()
        }
    }

    fun save2DataBase() = scope.launch(Dispatchers.IO) {
        val pcmFilePath = audioRepo.getInputText()
        // A null or empty recording path leaves mAudioPath as it was, which may be the last
        // synthesised path set by collectAudioPathPlay.
        if (!pcmFilePath.isNullOrEmpty()) {
            updateAiRecord { it.mAudioPath = pcmFilePath }
        }
        // The same AIRecords instance is passed on every save, so repeated saves hand over one
        // object holding the latest values.
        val pcmResult = repository.addNote(aiRecord)
        Logger2.d("$tag pcmResult:${pcmResult} aiRecord:${aiRecord} path:$pcmFilePath")
    }


    /**
     * Each call launches a long-running collector on Dispatchers.IO; none of them returns until
     * the scope is cancelled.
     */
    init {
        collectTranslatorState()
        collectResultToTTS()
        collectAudioPathPlay()
        collectLicenseState()
    }


    fun collectAudioPathPlay() = scope.launch(Dispatchers.IO) {
        ttsManager.textFlow.collect {
            // Every synthesised clip overwrites mAudioPath, so the record keeps only the newest
            // path until save2DataBase replaces it with the recording path.
            updateAiRecord { r -> r.mAudioPath = it }
            mediaPlayer.enqueue(it)
        }
    }

    fun stopRecord() {
        Logger2.d("$tag stopRecord")
        audioRepo.stop()
        translator.stop()
    }

    fun resetPlayer() {
        mediaPlayer.enablePlayback()
    }

    suspend fun updateAiRecord(update: AIRecords.(r: AIRecords) -> Unit) {
        mutex.withLock {
            // The record is passed both as receiver and as argument, so a caller may write either
            // `mAudioPath = x` or `r.mAudioPath = x`.
            update(aiRecord, aiRecord)
        }
    }


    fun applyConfigEnabled(b: Boolean) {
        // isEnabled gates synthesis in collectResultToTTS; switching it off also calls
        // enablePlayback on the player.
        config.apply { isEnabled = b }
        if (!b) mediaPlayer.enablePlayback()
    }

    fun updateTranslatorConfig(update: RtasrConfig.() -> Unit) {
        // Mutates the same instance handed to translator.start, and the TTS collector reads
        // isEnabled and ttsVoiceName from it on each result.
        update.invoke(config)
        Logger2.d("$tag Config:$config")
    }

    fun stopPlayer() {
        mediaPlayer.stop()
    }

    fun collectLicenseState() = scope.launch(Dispatchers.IO) {
        sparkChainLicenseManager.licenseState.collect {
            Logger2.d("$tag License Change :${it}")
            if (it) {
                translator.start(config)
            } else {
                translator.stop()
            }
        }
    }

    fun collectResultToTTS() = scope.launch(Dispatchers.IO) {
        resultFlow.collect {
            Logger2.d("$tag RESULT $it")
            // Only results with status 2 are synthesised, and only while enabled; a null
            // translation is sent as an empty string.
            if (it.status == 2 && config.isEnabled) {
                ttsManager.startSynthesis(it.translationText ?: "", config.ttsVoiceName)
            }
        }
    }

    fun collectTranslatorState() = scope.launch(Dispatchers.IO) {

        translatorState.collect {
            Logger2.d("$tag STATE :$it")
            when (it) {
                is TranslatorState.Started -> {
                    audioRepo.collectAudio {
                        // Each captured audio chunk is forwarded unchanged to the translator.
                        translator.writeAudio(it)
                    }
                }

                is TranslatorState.Error -> {
                    // An error shows its message and stops capture; every other non-Started state
                    // just stops capture.
                    ToastUtils.showLong(it.message)
                    audioRepo.stop()
                }

                else -> {
                    audioRepo.stop()
                }
            }
        }
    }

    fun release() {
        // Stops playback, capture, translator and synthesis, but the collectors launched in init
        // keep running until the scope ends.
        mediaPlayer.stop()
        stopRecord()
        ttsManager.stop()
    }


    /**
     * Reports the error through the license manager and emits an error result.
     */
    private fun reportError() {
        sparkChainLicenseManager.showError()

        resultChannel.tryEmit(
            SparkChainRtasrData(status = 2, data = null, sessionId = "-10086", translateStatus = 2)
        )
    }

}
