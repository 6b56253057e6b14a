package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.initializer.LocationCallbackAdapter

/** Makes the app's location loading dialogs. */
object DialogFactory {
    fun create(callback: LocationCallbackAdapter): LoadingDialog = LoadingDialog(callback)
}
