/*
 * Wraps a flow of arbitrary values so that its collectors receive only RecognitionResult items,
 * filtered through InstanceFilteringCollector.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InstanceFilteredFlow(
    private val source: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(InstanceFilteringCollector(collector))
    }
}
