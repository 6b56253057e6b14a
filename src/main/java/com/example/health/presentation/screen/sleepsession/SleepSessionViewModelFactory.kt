/*
 * Creates view models that need the shared HealthConnectManager, passing that one instance to each
 * SleepSessionViewModel it builds and throwing IllegalArgumentException for any other requested
 * class.
 */
package com.example.health.presentation.screen.sleepsession

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.health.data.HealthConnectManager

/**
 * Used for creating instances of [SleepSessionViewModel]
 */
class SleepSessionViewModelFactory(private val healthConnectManager: HealthConnectManager) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        when {
            // The check passes when modelClass is SleepSessionViewModel or one of its supertypes,
            // and the result is then cast to T without a check.
            isAssignableFrom(SleepSessionViewModel::class.java) ->
                SleepSessionViewModel(healthConnectManager)
            else ->
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    } as T
}
