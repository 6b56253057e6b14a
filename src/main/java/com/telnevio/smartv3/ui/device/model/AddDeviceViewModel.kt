package com.telnevio.smartv3.ui.device.model

import androidx.lifecycle.ViewModel
import com.telnevio.smartv3.biz.DeviceInfoChecker

/** AddDeviceActivity's view model: the watch models the app's server lists. */
class AddDeviceViewModel : ViewModel() {

    /** Renews the server's list of watch models; [callback] learns whether it was renewed. */
    fun getNewDeviceListObject(callback: (Boolean) -> Unit) {
        DeviceInfoChecker.loadOnlineDevices(callback)
    }
}
