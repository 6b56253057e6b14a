/*
 * Feeds each value of the view model's left-language flow to a LeftLanguageCollector.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.CoroutineScope

internal suspend fun CoroutineScope.collectLeftLanguage(viewModel: SparkChainMultiDeviceViewModel) {
    viewModel.pageLeftLanguageFlow.collect(LeftLanguageCollector(viewModel))
}
