/*
 * Acts as a (Throwable?) -> Unit handler that unregisters the package callback from BleConnector
 * whatever the throwable is.
 */
package com.telnevio.smartv3.ui.device.model

import com.valrevia.smable3.component.BleConnector

class RemovePackageHandleCallbackOnError(private val callback: LanguageUpdateViewModel.PackageHandleCallback) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        BleConnector.removeHandleCallback(callback)
    }
}
