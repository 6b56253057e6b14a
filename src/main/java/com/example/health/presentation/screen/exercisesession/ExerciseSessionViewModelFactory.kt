/*
 * Gives the ViewModel provider an ExerciseSessionViewModel built on the given
 * HealthConnectManager. Any class that model cannot be assigned to is rejected with
 * IllegalArgumentException.
 */
package com.example.health.presentation.screen.exercisesession

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.health.data.HealthConnectManager

/**
 * Used for creating instances of [ExerciseSessionViewModel]
 */
class ExerciseSessionViewModelFactory(private val healthConnectManager: HealthConnectManager) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        when {
            // Also true when modelClass is a supertype such as ViewModel; the result is then cast
            // unchecked to T.
            isAssignableFrom(ExerciseSessionViewModel::class.java) ->
                ExerciseSessionViewModel(healthConnectManager)
            else ->
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    } as T
}
