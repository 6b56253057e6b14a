/*
 * Defines the states of a translation screen: idle, transferring, or an error that carries an
 * optional code and message. Each state has a short fixed toString text.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

sealed class TranslateUiState {

    data object IdleState : TranslateUiState() {
        override fun toString(): String {
            return "IDLE"
        }
    }

    data class ErrorState(
        val code: Int?,
        val message: String?,
    ) : TranslateUiState() {
        override fun toString(): String {
            return "ERROR(code=$code, msg=$message)"
        }
    }

    data object TransferringState : TranslateUiState() {
        override fun toString(): String {
            return "TRANSFERRING"
        }
    }

}
