package com.telnevio.smartv3.ui.translate.sparkchain

/** Where a real-time translator stands: idle, started (takes audio), or failed. */
sealed class TranslatorState {
    object Idle : TranslatorState()
    object Started : TranslatorState()
    data class Error(val message: String) : TranslatorState()
}
