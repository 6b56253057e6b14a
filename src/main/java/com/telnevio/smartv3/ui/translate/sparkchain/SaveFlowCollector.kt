/*
 * Saves every TranslationRecord it receives through the view model's use case. Because emit
 * returns only after save returns, the upstream waits for each save to finish.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.FlowCollector
import com.android.mltcode.paycertificationapi.TranslationRecord

internal class SaveFlowCollector(
    private val viewModel: SparkChainMultiDeviceViewModel,
) : FlowCollector<TranslationRecord> {
    override suspend fun emit(value: TranslationRecord) = saveItem(value)

    private suspend fun saveItem(item: TranslationRecord) {
        viewModel.useCase.save(item)
    }
}
