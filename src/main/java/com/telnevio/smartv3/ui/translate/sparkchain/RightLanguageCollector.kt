/*
 * Applies each right-page language choice to the translator configuration. It sets the config's
 * asrLanguage and rtasrLanguage from the chosen language, and it leaves the target language and
 * voice to the left side.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.FlowCollector
import com.telnevio.smartv3.model.LanguageTranslationData

internal class RightLanguageCollector(
    private val viewModel: SparkChainMultiDeviceViewModel,
) : FlowCollector<LanguageTranslationData> {
    override suspend fun emit(value: LanguageTranslationData) = onLanguageUpdate(value)

    private suspend fun onLanguageUpdate(data: LanguageTranslationData) {
        viewModel.useCase.updateTranslatorConfig {
            applyAsrAndRtasrConfig(data, this)
        }
    }

    /**
     * Both fields are copied one to one, unlike the left side, which maps rtasrLanguage onto
     * targetLanguage.
     */
    private fun applyAsrAndRtasrConfig(data: LanguageTranslationData, config: RtasrConfig) {
        config.asrLanguage = data.asrLanguage
        config.rtasrLanguage = data.rtasrLanguage
    }
}
