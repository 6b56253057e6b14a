/*
 * Drives a two-sided speech translation screen on top of a recognition-and-translation use case.
 * It pairs each recognized phrase with the latest translation, tags the pair with the active side
 * and drops near-repeats. It then merges the pair with the latest audio path and hands it to the
 * use case to save. Left and right language choices live in two state flows, seeded from device
 * preferences. Any change to either side, or a switch of the active side, rewrites the translator
 * configuration.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.TranslateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.android.mltcode.paycertificationapi.RecognitionResult
import com.android.mltcode.paycertificationapi.RecognitionState
import com.android.mltcode.paycertificationapi.SpStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import com.android.mltcode.paycertificationapi.removePunctuation
import com.google.gson.Gson
import com.telnevio.smartv3.model.LanguageTranslationData
import kotlinx.coroutines.Job

class SparkChainMultiDeviceViewModel(
    private val useCase: LocalSparkChainAsrTranslateUseCase,
) : ViewModel() {
    private val TAG = "SparkChainMultiDeviceViewModel"

    //原始语音识别结果流程
    val asrFlow: Flow<RecognitionResult> = useCase.events

    //语音识别状态流程
    val asrState: StateFlow<RecognitionState> = useCase.asrState

    //翻译文字流程
    val translateTextFlow: Flow<String> = useCase.resultText

    //录制状态
    val recording: StateFlow<Boolean> = useCase.recordingState

    val audioPathFlow: Flow<String> = useCase.ttsText

    /**
     * Must hold at least two entries, because initLanguages falls back to index 0 and 1.
     */
    val mLanguageTranslationList: List<LanguageTranslationData> =
        RtasrConfig.getLanguageTranslationList()

    internal val _leftLanguageFlow: MutableStateFlow<LanguageTranslationData> =
        MutableStateFlow(LanguageTranslationData("中文"))
    val pageLeftLanguageFlow: StateFlow<LanguageTranslationData> =
        _leftLanguageFlow.asStateFlow()

    internal val _rightLanguageFlow: MutableStateFlow<LanguageTranslationData> =
        MutableStateFlow(LanguageTranslationData("中文"))
    val pageRightLanguageFlow: StateFlow<LanguageTranslationData> =
        _rightLanguageFlow.asStateFlow()

    /**
     * 1 means the left side is active and 2 the right; it is read when each message is built, so a
     * message carries the side active when its translation arrived.
     */
    private var deviceType = 1

    /**
     * Once both sources have emitted, every new value from either one pairs the latest recognition
     * text with the latest translation, and blank pairs are skipped.
     */
    val aiMessageFlow: Flow<TranslateResult> = combineTransform(
        asrFlow.filterIsInstance<RecognitionResult>().filter { !it.text.isNullOrBlank() },
        translateTextFlow
    ) { result, text ->
        if (!result.text.isNullOrBlank() && !text.isNullOrBlank()) {
            emit(
                TranslateResult(
                    originalText = result.text,
                    translatedText = text,
                    personType = deviceType,
                )
            )
        }
    }.distinctUntilChanged { old, new ->
        (old.translatedText?.removePunctuation() == new.translatedText?.removePunctuation()
                || old.originalText?.removePunctuation() == new.originalText?.removePunctuation())

    }.buffer()

    /**
     * A blank or null audio path keeps the message's own audioPath. Each new message or path
     * re-emits with the latest of the other.
     */
    private val saveFlow: Flow<TranslateResult> = combine(
        aiMessageFlow,
        audioPathFlow.buffer()
    ) { message, audioPath ->
        TranslateResult(
            originalText = message.originalText,
            translatedText = message.translatedText,
            audioPath = audioPath?.takeIf { it.isNotBlank() } ?: message.audioPath,
            personType = message.personType
        )
    }

    /**
     * The collectors start first, then the stored languages are pushed into the flows, and only
     * then does saving begin.
     */
    init {

        languageUpdate()

        initLanguages()


        collectSaveFlow()

    }

    /** Whether a language picked for the left side (isLeft) is the right side's, or one for the right the left's. */
    fun isEqualOtherLanguage(data: LanguageTranslationData?, isLeft: Boolean = true): Boolean {
        val other = (if (isLeft) pageRightLanguageFlow else pageLeftLanguageFlow).value
        return data != null && data.name == other.name
    }

    fun isLeftEarType(): Boolean = deviceType == 1

    // Keeps the translator configuration in step with the chosen languages
    fun languageUpdate(): Job = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        // State flows replay their current value, so each collector reconfigures at once and again
        // on every later change to that side.
        launch { pageLeftLanguageFlow.collect { changeAsrLanguages(isLeftEarType()) } }
        launch { pageRightLanguageFlow.collect { changeAsrLanguages(isLeftEarType()) } }
    }


    /**
     * Crosses the sides for the active one. With left set to Chinese, right set to English and the
     * left side active, the left recognition language and voice become English, and the right
     * recognition language becomes Chinese.
     */
    private fun changeAsrLanguages(isLeft: Boolean) {
        val oldLeft = pageLeftLanguageFlow.value
        val oldRight = pageRightLanguageFlow.value

        if (isLeft) {
            // 左耳传递给右耳
            useCase.updateTranslatorConfig {
                setLeftRtasrLanguage(oldRight.rtasrLanguage)
                setLeftTtsVoiceName(oldRight.ttsViuceName)
                setRightAsrLanguage(oldLeft.asrLanguage)
                setRightRtasrLanguage(oldLeft.rtasrLanguage)
            }

        } else {
            // 右耳传递给左耳
            useCase.updateTranslatorConfig {
                setLeftRtasrLanguage(oldLeft.rtasrLanguage)
                setLeftTtsVoiceName(oldLeft.ttsViuceName)
                setRightAsrLanguage(oldRight.asrLanguage)
                setRightRtasrLanguage(oldRight.rtasrLanguage)

            }
        }
    }

    private  fun collectSaveFlow() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        saveFlow.collect {
            useCase.saveItem(it)
        }
    }

    private  fun initLanguages() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        // Gson returns null for a missing stored string, so the default list entry is used.
        val tempLeft = Gson().fromJson(
            SpStore.getDeviceSp().getString("AI_TRANSLATION_LEFT_LANGUAGE_" + LanguageTranslationData::class.java.name),
            LanguageTranslationData::class.java
        ) ?: mLanguageTranslationList[0]
        val tempRight = Gson().fromJson(
            SpStore.getDeviceSp().getString(
                "AI_TRANSLATION_RIGHT_LANGUAGE_" + LanguageTranslationData::class.java.name
            ),
            LanguageTranslationData::class.java
        ) ?: mLanguageTranslationList[1]
        // These emits reach the collectors from languageUpdate, which reconfigure the translator
        // for the restored pair.
        _leftLanguageFlow.emit(tempLeft)
        _rightLanguageFlow.emit(tempRight)
    }


    override fun onCleared() {
        super.onCleared()
        useCase.release()
    }

    /**
     * Every assignment wakes a language collector, so one swap can reconfigure the translator more
     * than once. Both sides are then written back under the same keys that initLanguages reads.
     */
    fun pageExchangeLeftAndRightLanguage() {
        val temp = _leftLanguageFlow.value
        _leftLanguageFlow.value = _rightLanguageFlow.value
        _rightLanguageFlow.value = temp
        SpStore.getDeviceSp()
            .put(
                "AI_TRANSLATION_LEFT_LANGUAGE_" + LanguageTranslationData::class.java.name,
                Gson().toJson(_leftLanguageFlow.value),
                false
            )
        SpStore.getDeviceSp()
            .put(
                "AI_TRANSLATION_RIGHT_LANGUAGE_" + LanguageTranslationData::class.java.name,
                Gson().toJson(_rightLanguageFlow.value),
                false
            )
    }

    /**
     * Null data does nothing. Side 1 sets the left language, side 2 the right, and any other value
     * changes neither flow.
     */
    fun pageLanguageSideUpdate(data: LanguageTranslationData?, side: Int = 1) {
        data?.let {
            viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
                when (side) {
                    1 -> {
                        _leftLanguageFlow.emit(it)
                    }

                    2 -> {
                        _rightLanguageFlow.emit(it)
                    }
                }
                // and the pick is stored, so initLanguages opens the screen with it next time
                pageLanguageSideUpdate(side, this@SparkChainMultiDeviceViewModel, it)
            }
        }
    }

    fun playAiMessageAudioPath(path: String) {
        useCase.playFile(path)
    }

    fun saveAllDataAndExit() {
        useCase.saveAllData()
    }

    /**
     * Reconfigures at once instead of waiting for a language change, because changing deviceType
     * alone triggers no collector.
     */
    fun setCurrentAudioDeviceType(isLeft: Boolean = true) {
        deviceType = if (isLeft) 1 else 2
        changeAsrLanguages(isLeft)

    }

    /**
     * Picks the action from the current recording state, so repeated calls alternate only as that
     * state changes.
     */
    fun startOrStopRecord() {
        if (recording.value) stopRecordAndTranslate() else startRecordAndTranslate()
    }


    private fun startRecordAndTranslate() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        AppLogger.log("$TAG startRecordAndTranslate")
        useCase.releaseLicense()
    }

    private fun stopRecordAndTranslate() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher
    ) {
        AppLogger.log("$TAG stopRecordAndTranslate")
        useCase.stopRecognition()
    }


}
