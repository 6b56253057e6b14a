package com.android.mltcode.paycertificationapi

/** One result of a SparkChain recognition: its status (2 ends a sentence) and the text heard. */
data class RecognitionResult(val status: Int?, val result: String?) {
    val text: String? get() = result
}
