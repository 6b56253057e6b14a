/*
 * View model for a two-sided live translation page: it holds the left and right language choices,
 * restores them from device preferences and saves them on change. On creation it starts collectors
 * that push each side's language into the current AI record and the translator, then loads the
 * saved choices, then feeds filtered translation results to DisplayFlowCollector, which appends
 * them to the display flow. Recording, playback settings and release are delegated to the use
 * case.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.SparkChainRtasrData
import com.google.gson.Gson
import com.telnevio.smartv3.model.LanguageTranslationData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class XunFeiTranslateViewModel(internal val useCase: LocalSparkChainTranslateUseCase) : ViewModel() {

    private val TAG = "XunFeiTranslateViewModel"

    val mLanguageTranslationList = useCase.languages

    internal val _leftLanguageFlow = MutableStateFlow(LanguageTranslationData("\u4e2d\u6587"))
    val pageLeftLanguageFlow = _leftLanguageFlow.asStateFlow()

    internal val _rightLanguageFlow = MutableStateFlow(LanguageTranslationData("\u4e2d\u6587"))
    val pageRightLanguageFlow = _rightLanguageFlow.asStateFlow()

    val recordingAndTranslatingFlow: StateFlow<Boolean> = useCase.recordingAndTranslating

    val isRecording: StateFlow<Boolean> = useCase.recordingState

    private val _audioPlayFlag = MutableStateFlow(true)
    val audioPlay: StateFlow<Boolean> = _audioPlayFlag.asStateFlow()

    /**
     * Starting value; the first collected result replaces its session id, while its text and
     * translation become the prefix of everything appended later.
     */
    internal val _displayFlow = MutableStateFlow(SparkChainRtasrData(sessionId = "-10086"))
    val displayFlow: StateFlow<SparkChainRtasrData> = _displayFlow

    init {
        // Runs before initLanguages so the side collectors are already subscribed when the
        // restored languages are emitted; on the unconfined dispatcher each launch runs
        // immediately up to its first suspension.
        languageUpdate()
        initLanguages()
        viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            // Only results whose status or translateStatus equals 2 reach the collector;
            // all others are dropped before anything is appended.
            useCase.translateResults
                .filter { it.status == 2 || it.translateStatus == 2 }
                .collect(DisplayFlowCollector(this@XunFeiTranslateViewModel))
        }
    }

    private fun initLanguages() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        // The saved JSON is parsed with Gson; when that yields null the first list entry is the
        // left fallback and the second the right one, so the list must hold at least two entries.
        val leftLanguage = SpStore.deviceSp.getString("AI_TRANSLATION_LEFT_LANGUAGE_" + LanguageTranslationData::class.java.name)
            .let { Gson().fromJson(it, LanguageTranslationData::class.java) }
            ?: mLanguageTranslationList[0]
        val rightLanguage = SpStore.deviceSp.getString(
            "AI_TRANSLATION_RIGHT_LANGUAGE_" + LanguageTranslationData::class.java.name
        ).let { Gson().fromJson(it, LanguageTranslationData::class.java) }
            ?: mLanguageTranslationList[1]
        // These emits reach the collectors started in languageUpdate, which write the languages
        // into the record and the translator.
        _leftLanguageFlow.emit(leftLanguage)
        _rightLanguageFlow.emit(rightLanguage)
    }

    fun changeRecordStatus() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        // Start is assumed when the use case is not currently recording and translating; only the
        // log uses this, and the actual toggle is left to onRecordButtonClick.
        val isStartRecord = !useCase.recordingAndTranslating.value
        AppLogger.log(TAG + " changeRecordStatus isStartRecord:$isStartRecord")
        if (isStartRecord) {
            _leftLanguageFlow.value.ttsViuceName
        }
        useCase.onRecordButtonClick()
    }

    /**
     * Whether a language picked for one side is the other side's. Null never matches. Languages
     * are compared by name only: a pick for the left side (isFirstDuplex, the default) against the
     * right side, a pick for the right side against the left.
     */
    fun isEqualOtherLanguage(data: LanguageTranslationData?, isFirstDuplex: Boolean = true): Boolean {
        val other = if (isFirstDuplex) pageRightLanguageFlow.value else pageLeftLanguageFlow.value
        return data != null && data.name == other.name
    }

    fun languageUpdate() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        // Keep the current record's languages in step with the selected sides
        launch {
            // The left side is stored as the record's target language (mToLanguage) and the right
            // side as its source (mFromLanguage); other writers must keep this mapping.
            _leftLanguageFlow.collect { language ->
                useCase.updateAiRecord { mToLanguage = language.ttsViuceName }
            }
        }
        launch {
            _rightLanguageFlow.collect { language ->
                useCase.updateAiRecord { mFromLanguage = language.ttsViuceName }
            }
        }
        // ... and the translator's languages (LeftLanguageCollector, RightLanguageCollector)
        launch { collectLeftLanguage() }
        launch { collectRightLanguage() }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the use case's resources once the view model is discarded.
        useCase.release()
    }

    /**
     * Swaps the two sides, then writes the record and both preferences from the swapped values;
     * each side's collector also fires because both values changed.
     */
    fun pageExchangeLeftAndRightLanguage() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        val left = _leftLanguageFlow.value
        _leftLanguageFlow.value = _rightLanguageFlow.value
        _rightLanguageFlow.value = left
        // Same mapping as languageUpdate: right side is the source, left side the target.
        useCase.updateAiRecord {
            mFromLanguage = _rightLanguageFlow.value.ttsViuceName
            mToLanguage = _leftLanguageFlow.value.ttsViuceName
        }
        SpStore.deviceSp.put(
            "AI_TRANSLATION_LEFT_LANGUAGE_" + LanguageTranslationData::class.java.name,
            Gson().toJson(_leftLanguageFlow.value),
            false
        )
        SpStore.deviceSp.put(
            "AI_TRANSLATION_RIGHT_LANGUAGE_" + LanguageTranslationData::class.java.name,
            Gson().toJson(_rightLanguageFlow.value),
            false
        )
    }

    /**
     * A null language does nothing, and the update runs in viewModelScope, so the flows and
     * preferences change after this call returns if the coroutine suspends.
     */
    fun pageLanguageSideUpdate(languageData: LanguageTranslationData?, identification: Int = 1) {
        languageData?.let {
            viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
                // identification 1 selects the left side, anything else the right side
                if (identification == 1) {
                    _leftLanguageFlow.emit(languageData)
                    // Saved under the same key that initLanguages reads, so the choice survives a
                    // new view model.
                    SpStore.deviceSp.put(
                        "AI_TRANSLATION_LEFT_LANGUAGE_" + LanguageTranslationData::class.java.name,
                        Gson().toJson(languageData),
                        false
                    )
                } else {
                    _rightLanguageFlow.emit(languageData)
                    SpStore.deviceSp.put(
                        "AI_TRANSLATION_RIGHT_LANGUAGE_" + LanguageTranslationData::class.java.name,
                        Gson().toJson(languageData),
                        false
                    )
                }
            }
        }
    }

    fun ttsAndPlayUpdate() {
        useCase.applyConfigEnabled(true)
    }
}
