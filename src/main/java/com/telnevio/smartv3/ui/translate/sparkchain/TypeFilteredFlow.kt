/*
 * Wraps a buffered flow of recognition results so that each collection passes through
 * TypeFilteringCollector before it reaches the caller's collector.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.BufferedFlow
import kotlinx.coroutines.flow.FlowCollector
import com.android.mltcode.paycertificationapi.RecognitionResult

internal class TypeFilteredFlow(
    private val source: BufferedFlow<RecognitionResult>,
) : BufferedFlow<RecognitionResult> {
    /**
     * The source is collected anew for each collector, and this class caches nothing.
     */
    override suspend fun collect(collector: FlowCollector<RecognitionResult>) {
        source.collect(TypeFilteringCollector(collector))
    }
}
