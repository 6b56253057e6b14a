/*
 * Collects pageRightLanguageFlow into a RightLanguageCollector bound to this view model,
 * suspending while the flow emits.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

suspend fun XunFeiTranslateViewModel.collectRightLanguage() {
    pageRightLanguageFlow.collect(RightLanguageCollector(this))
}
