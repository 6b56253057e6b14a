package com.telnevio.smartv3.ui.translate.sparkchain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the two-person translation's view model on the screen's use case. */
class SparkChainMultiDeviceViewModelFactory(
    private val useCase: LocalSparkChainAsrTranslateUseCase,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SparkChainMultiDeviceViewModel(useCase) as T
}
