/*
 * Applies each language choice from the left-side flow to the view model's translator config,
 * copying both its recognition language and its voice name.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.FlowCollector
import com.telnevio.smartv3.model.LanguageTranslationData

class LeftLanguageCollector(val viewModel: XunFeiTranslateViewModel) :
    FlowCollector<LanguageTranslationData> {


    override suspend fun emit(value: LanguageTranslationData) {
        collectLanguage(value = value)
    }


    suspend fun collectLanguage(value: LanguageTranslationData) {
        // The lambda runs with RtasrConfig as receiver, so the private extension below writes
        // straight into that config.
        viewModel.useCase.updateTranslatorConfig {
            applyTranslatorConfig(value)
        }
    }

    private fun RtasrConfig.applyTranslatorConfig(it: LanguageTranslationData) {
        this.rtasrLanguage = it.rtasrLanguage
        this.ttsVoiceName = it.ttsViuceName
    }


}
