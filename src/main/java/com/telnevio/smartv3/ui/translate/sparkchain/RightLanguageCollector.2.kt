/*
 * Applies each language choice from the right-side flow to the translator config, setting only its
 * right language.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.FlowCollector
import com.telnevio.smartv3.model.LanguageTranslationData

class RightLanguageCollector(val viewModel: XunFeiTranslateViewModel) :
    FlowCollector<LanguageTranslationData> {

    override suspend fun emit(value: LanguageTranslationData) {
        collectLanguage(value = value)
    }


    suspend fun collectLanguage(value: LanguageTranslationData) {
        // Same update path as the left collector; only the fields written differ, and the voice
        // name is not touched here.
        viewModel.useCase.updateTranslatorConfig {
            applyTranslatorConfig(value)
        }
    }

    private fun RtasrConfig.applyTranslatorConfig(it: LanguageTranslationData) {
        this.rightLanguage = it.rtasrLanguage
    }


}
