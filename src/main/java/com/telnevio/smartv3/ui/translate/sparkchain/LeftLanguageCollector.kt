/*
 * Applies each left-page language choice to the translator configuration. The chosen language's
 * rtasrLanguage becomes the target language, and its TTS voice name becomes the voice used.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.FlowCollector
import com.telnevio.smartv3.model.LanguageTranslationData

internal class LeftLanguageCollector(
    private val viewModel: SparkChainMultiDeviceViewModel,
) : FlowCollector<LanguageTranslationData> {
    override suspend fun emit(value: LanguageTranslationData) = onLanguageUpdate(value)

    private suspend fun onLanguageUpdate(data: LanguageTranslationData) {
        // The changes are made inside updateTranslatorConfig's block, which passes its own
        // receiver along as the config to edit.
        viewModel.useCase.updateTranslatorConfig {
            applyRtasrAndTtsConfig(data, this)
        }
    }

    private fun applyRtasrAndTtsConfig(data: LanguageTranslationData, config: RtasrConfig) {
        // The target uses the rtasrLanguage code and not asrLanguage.
        config.targetLanguage = data.rtasrLanguage
        config.ttsVoiceName = data.ttsViuceName
    }
}
