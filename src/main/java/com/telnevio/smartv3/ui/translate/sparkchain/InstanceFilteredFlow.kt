package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.BufferedFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows an untyped source to RecognitionResult values during collection.
 */
internal class InstanceFilteredFlow(
    private val source: BufferedFlow<Any>,
) : BufferedFlow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(InstanceFilteringCollector(collector))
    }
}
