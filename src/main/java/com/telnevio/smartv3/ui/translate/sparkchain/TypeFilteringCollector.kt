/*
 * Filters recognition results by type before they reach the wrapped collector.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import kotlinx.coroutines.flow.FlowCollector
import com.android.mltcode.paycertificationapi.RecognitionResult

// Forwards only results whose type is 2.
internal class TypeFilteringCollector(
    private val collector: FlowCollector<RecognitionResult>,
) : FlowCollector<RecognitionResult> {
    override suspend fun emit(value: RecognitionResult) {
        // A null type makes the safe call yield null, which fails the == true test, so results
        // without a type are dropped.
        if (value.type?.equals(2) == true) {
            collector.emit(value)
        }
    }
}
