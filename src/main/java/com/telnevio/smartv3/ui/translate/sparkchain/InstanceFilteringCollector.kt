/*
 * Passes a value on to the wrapped collector only when it is a RecognitionResult instance, and
 * silently drops all other values.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.FlowCollector
import com.android.mltcode.paycertificationapi.RecognitionResult

internal class InstanceFilteringCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RecognitionResult) {
            collector.emit(value)
        }
    }
}
