/*
 * Builds InputReadingsViewModel around the given HealthConnectManager for the ViewModel provider;
 * any other requested class throws IllegalArgumentException.
 */
package com.example.health.presentation.screen.inputreadings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.health.data.HealthConnectManager

/**
 * Used for creating instances of [InputReadingsViewModel]
 */
class InputReadingsViewModelFactory(private val healthConnectManager: HealthConnectManager) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        when {
            // Also true when modelClass is a supertype such as ViewModel; the cast to T is
            // unchecked.
            isAssignableFrom(InputReadingsViewModel::class.java) ->
                InputReadingsViewModel(healthConnectManager)
            else ->
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    } as T
}
