/*
 * Supplies VitalSignsViewModel instances that are built with the manager given to this factory,
 * and throws IllegalArgumentException for every other class that is requested.
 */
package com.example.health.presentation.screen.vitalsigns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.health.data.HealthConnectManager

class VitalSignsViewModelFactory(private val healthConnectManager: HealthConnectManager) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        when {
            // This matches modelClass when it is VitalSignsViewModel or one of its supertypes.
            isAssignableFrom(VitalSignsViewModel::class.java) ->
                VitalSignsViewModel(healthConnectManager)
            else ->
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    } as T
}
