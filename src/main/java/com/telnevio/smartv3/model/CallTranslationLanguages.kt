package com.telnevio.smartv3.model

/** The languages a call translation offers: the translator's, English first and Chinese second. */
fun getCallTranslationLanguageList(): List<LanguageTranslationData> = getTranslationLanguageList()
