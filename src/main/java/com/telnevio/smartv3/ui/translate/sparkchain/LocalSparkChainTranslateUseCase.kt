package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.AiNoteRepository
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.TranslateResult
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
    private val translator: SparkChainTranslator,
    private val ttsManager: SparkChainTTS,
    private val repository: AiNoteRepository
) {
    private val tag = "LocalXunFeiTranslateUseCase"

    val resultFlow = translator.resultFlow
    val translatorState = translator.state

    private val mediaPlayer = MediaPlayManager(scope)

    private val resultChannel =
        MutableSharedFlow<TranslateResult>(replay = 0, extraBufferCapacity = 64)

    val translateResults = translator.resultFlow
    val recordingState = audioRepo.audioInput

    val languages: List<LanguageTranslationData> = TranslateConfig.languages()
    private val config = TranslateConfig.defaultConfig()


    /**
     * True only while audio input is active and the translator is Started. Eagerly starts
     * collecting at once, so value is current before anyone collects.
     */
    val recordingAndTranslating = combine(translatorState, recordingState) { s, v ->
        Logger2.d("$tag combine ${s} $v")
        v && s is TranslatorState.Started
    }.distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, false)

    private val aiRecord = AIRecords(type = AIFunctionType.SIMULTANEOUS_INTERPRETATION.type)

    private val mutex = Mutex()

    /**
     * Stops only when the translator is Started and audio input is active; any other state reports
     * an error rather than starting recording.
     */
    fun toggleRecording() {
        if (translatorState.value is TranslatorState.Started && recordingState.value) {
            stopRecord()
            save2DataBase()
        } else {
            reportError()
        }
    }

    fun save2DataBase() = scope.launch(Dispatchers.IO) {
        val pcmFilePath = audioRepo.recognizeSpeech()
        if (!pcmFilePath.isNullOrEmpty()) {
            updateAiRecord { it.mAudioPath = pcmFilePath }
        }
        // The note is inserted even when no PCM path came back.
        val pcmResult = repository.insertNote(aiRecord)
        Logger2.d("$tag pcmResult:${pcmResult} aiRecord:${aiRecord} path:$pcmFilePath")
    }


    /**
     * Property initializers run in text order, so every field these collectors use (config,
     * aiRecord, mutex, mediaPlayer) must stay declared above this block.
     */
    init {
        collectTranslatorState()
        collectResultToTTS()
        collectAudioPathPlay()
        collectLicenseState()
    }


    fun collectAudioPathPlay() = scope.launch(Dispatchers.IO) {
        ttsManager.resultFlow.collect {
            // Each synthesized clip overwrites mAudioPath, so the record keeps only the latest
            // path.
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
        mediaPlayer.enable()
    }

    /**
     * The TTS collector and save2DataBase both write aiRecord on IO threads; the mutex serializes
     * those writes.
     */
    suspend fun updateAiRecord(update: (r: AIRecords) -> Unit) {
        mutex.withLock {
            update(aiRecord)
        }
    }


    fun applyConfigEnabled(b: Boolean) {
        config.apply { isEnabled = b }
        if (!b) mediaPlayer.enable()
    }

    fun updateConfig(update: (TranslateConfig) -> Unit) {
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
            // Only results with status 2 are spoken, and only while config is enabled; null text
            // is sent as an empty string.
            if (it.status == 2 && config.isEnabled) {
                ttsManager.startSynthesis(it.text ?: "", config.getTTSVoice())
            }
        }
    }

    fun collectTranslatorState() = scope.launch(Dispatchers.IO) {

        translatorState.collect {
            Logger2.d("$tag STATE :$it")
            when (it) {
                is TranslatorState.Started -> {
                    // Recording is started by the translator reaching Started, not by
                    // toggleRecording.
                    audioRepo.startRecording {
                        translator.feedAudioData(it)
                    }
                }

                is TranslatorState.Error -> {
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
        mediaPlayer.stop()
        stopRecord()
        ttsManager.release()
    }


    /**
     * Reports the error through the license manager and emits an error result.
     */
    private fun reportError() {
        sparkChainLicenseManager.showError()

        // tryEmit never suspends; it returns false once 64 emitted results are still buffered for
        // a slow subscriber.
        resultChannel.tryEmit(
            TranslateResult(status = 2, text = null, errorCode = "-10086", type = 2)
        )
    }

}
