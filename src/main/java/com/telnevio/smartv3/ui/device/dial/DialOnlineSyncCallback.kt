package com.telnevio.smartv3.ui.device.dial

import com.android.mltcode.paycertificationapi.IntCallback
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.view.ProgressButton

class DialOnlineSyncCallback(val fragment: DialOnlineFragment, val dialId: Int, val position: Int, val button: ProgressButton, val info: WatchFaceInfo) : IntCallback {
    override fun onValue(devicePosition: Int) {
        // The received value is passed as the third argument, between the stored position and the
        // button.
        fragment.syncDial(dialId, position, devicePosition, button, info)
    }
}
