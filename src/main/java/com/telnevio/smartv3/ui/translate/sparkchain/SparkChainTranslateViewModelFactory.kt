package com.telnevio.smartv3.ui.translate.sparkchain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the simultaneous interpretation's view model on the screen's use case. */
class SparkChainTranslateViewModelFactory(
    private val useCase: LocalSparkChainTranslateUseCase,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = XunFeiTranslateViewModel(useCase) as T
}
