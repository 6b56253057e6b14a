package com.android.mltcode.paycertificationapi

/** Where a SparkChain recognition stands: idle, running, or failed with the SDK's error. */
sealed class RecognitionState {
    object Idle : RecognitionState()
    object Started : RecognitionState()
    data class Error(val code: Int?, val message: String?, val sid: String?) : RecognitionState()
}
