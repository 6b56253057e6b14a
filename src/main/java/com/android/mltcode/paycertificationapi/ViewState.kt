/*
 * Four singleton UI states, so a when over ViewState needs no else.
 */
package com.android.mltcode.paycertificationapi

@StateMarker
sealed class ViewState : UiState() {
  object Idle : ViewState()
  object Loading : ViewState()
  object Success : ViewState()
  object Failed : ViewState()
}
