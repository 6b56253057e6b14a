/*
 * Feeds each value of the view model's right-language flow to a RightLanguageCollector, suspending
 * while it collects.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.CoroutineScope

internal suspend fun CoroutineScope.collectRightLanguage(viewModel: SparkChainMultiDeviceViewModel) {
    viewModel.pageRightLanguageFlow.collect(RightLanguageCollector(viewModel))
}
