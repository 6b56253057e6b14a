/*
 * Forwards BLE scan callbacks to AddDeviceActivity. Each found device is passed to addBleDevice,
 * and a scan starting or stopping calls onScanStarted or onScanStopped. A finished scan does
 * nothing.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.BleScanListener
import com.brinomex.baseble.scanner.BleDevice

class ScanListener(
    private val activity: AddDeviceActivity
) : BleScanListener{
    override fun onDeviceFound(device: BleDevice) {
        activity.addBleDevice(device)
    }

    override fun onScanFinished() {

    }

    override fun onScanStateChanged(scanning: Boolean) {
        if(scanning){
            activity.onScanStarted()
        }else{
            activity.onScanStopped()
        }

    }
}
