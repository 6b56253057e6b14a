/*
 * Closed set of nine singleton UI states, so a when over UiState can be exhaustive without else.
 */
package com.android.mltcode.paycertificationapi

sealed class UiState: SerialKind() {
    object Idle : UiState()
    object Ready : UiState()
    object Paused : UiState()
    object Stopped : UiState()
    object Finished : UiState()
    object Cancelled : UiState()
    object Pending : UiState()
    object Skipped : UiState()
    object Failed : UiState()
}
