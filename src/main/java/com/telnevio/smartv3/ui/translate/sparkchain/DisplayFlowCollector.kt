/*
 * Accumulates streamed recognition and translation results into one running display value and
 * mirrors the totals into the current AI record. Each chunk's text and translation are appended to
 * the view model's display state, the chunk's session id replaces the stored one, and the same
 * totals are written to the record's content and extra info fields through the use case.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.SparkChainRtasrData
import com.telnevio.smartv3.db.entity.AIRecords
import kotlinx.coroutines.flow.FlowCollector

class DisplayFlowCollector(
    private val viewModel: XunFeiTranslateViewModel,
) : FlowCollector<SparkChainRtasrData> {
    override suspend fun emit(value: SparkChainRtasrData) {
        updateDisplayAndRecord(value)
    }

    private suspend fun updateDisplayAndRecord(result: SparkChainRtasrData) {
        val oldDisplay = viewModel._displayFlow.value
        // A null chunk piece appends nothing; e.g. stored "ab" plus chunk "c" gives "abc", and the
        // totals only grow.
        val updatedData = oldDisplay.data + (result.data ?: "")
        val updatedTranslation = oldDisplay.translationText + (result.translationText ?: "")
        val updatedDisplay = SparkChainRtasrData(
            sessionId = result.sessionId,
            data = updatedData,
            translationText = updatedTranslation,
        )
        viewModel._displayFlow.value = updatedDisplay
        viewModel.useCase.updateAiRecord {
            updateRecordContent(updatedData, updatedTranslation, this)
        }
    }

    companion object {
        private fun updateRecordContent(
            updatedData: String,
            updatedTranslation: String,
            r: AIRecords,
        ) {
            r.mContent = updatedData
            r.mExtraInfo = updatedTranslation
        }
    }
}
