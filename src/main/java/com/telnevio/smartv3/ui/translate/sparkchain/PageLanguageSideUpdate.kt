/*
 * Publishes a newly chosen page language on the matching side's flow and then writes it as JSON to
 * device preferences. Both functions behave alike: one takes the view model as a parameter, and
 * the other runs on XunFeiTranslateViewModel's own flows.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.CoroutineScope
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.LanguageTranslationData

// key 1 updates the left side, key 2 the right side; the choice is also persisted.
internal suspend fun CoroutineScope.pageLanguageSideUpdate(
    key: Int,
    viewModel: SparkChainMultiDeviceViewModel,
    language: LanguageTranslationData,
) {
    // Any key other than 1 or 2 does nothing, so neither side emits and nothing is stored.
    if (key == 1) {
        viewModel._leftLanguageFlow.emit(language)
        // The key joins a side prefix with the fully qualified class name of
        // LanguageTranslationData, so renaming or moving that class changes the key, and earlier
        // stored values are no longer found under it.
        SpStore.deviceSp.put(
            "AI_TRANSLATION_LEFT_LANGUAGE_" + LanguageTranslationData::class.java.name,
            Gson().toJson(language),
            false
        )
    }
    if (key == 2) {
        viewModel._rightLanguageFlow.emit(language)
        SpStore.deviceSp.put(
            "AI_TRANSLATION_RIGHT_LANGUAGE_" + LanguageTranslationData::class.java.name,
            Gson().toJson(language),
            false
        )
    }
}

    /**
     * [key]：1为左边语言更新，2为右边语言更新
     */
     suspend fun XunFeiTranslateViewModel.updatePageLanguageSide(key: Int, mLanguage: LanguageTranslationData) {
        // This writes the same preference keys as pageLanguageSideUpdate, so whichever runs last
        // overwrites the stored choice for that side.
        if (key == 1) {
            _leftLanguageFlow.emit(mLanguage)
            SpStore.deviceSp.put("AI_TRANSLATION_LEFT_LANGUAGE_${LanguageTranslationData::class.java.name}",
                Gson().toJson(mLanguage), false)
        }
        if (key == 2) {
            _rightLanguageFlow.emit(mLanguage)
            SpStore.deviceSp.put("AI_TRANSLATION_RIGHT_LANGUAGE_${LanguageTranslationData::class.java.name}",
                Gson().toJson(mLanguage), false)
        }
    }
