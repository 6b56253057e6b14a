package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.FlowCollector

// The collectors of LocalSparkChainAsrTranslateUseCase (the two-person screen): recognition,
// translation, speech and the licence each drive the next step.

/** A recognised sentence of the speaking side is translated into the other side's language. */
internal class ResultCollector(
    private val useCase: LocalSparkChainAsrTranslateUseCase,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        useCase.its.translate(value, useCase.state.language, useCase.state.subLanguage)
    }
}

/** Each translation is spoken in the other side's voice. */
internal class ResultTextCollector(
    private val useCase: LocalSparkChainAsrTranslateUseCase,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        useCase.tts.startSynthesis(value, useCase.state.ttsVoiceName)
    }
}

/** Each spoken translation's file is played, one after another. */
internal class TtsTextCollector(
    private val useCase: LocalSparkChainAsrTranslateUseCase,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        useCase.mediaPlayer.enqueue(value)
    }
}

/** A granted licence starts recognition of the recorded audio; a refused one stops it. */
internal class LicenseCollector(
    private val useCase: LocalSparkChainAsrTranslateUseCase,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            useCase.asrTranslator.start(useCase.state)
            useCase.audioRepo.collectAudio { useCase.asrTranslator.write(it) }
        } else {
            useCase.stopRecognition()
        }
    }
}
