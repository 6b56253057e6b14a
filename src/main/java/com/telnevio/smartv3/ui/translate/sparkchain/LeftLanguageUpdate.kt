/*
 * Collects pageLeftLanguageFlow into a LeftLanguageCollector bound to this view model, suspending
 * while the flow emits.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

suspend fun XunFeiTranslateViewModel.collectLeftLanguage() {
    pageLeftLanguageFlow.collect(LeftLanguageCollector(this))
}
