package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice

/** A scan listener in the form of onScanResult for each device found and onScanStop when the scan stops. */
abstract class ScanCallback : BleScanListener {
    abstract fun onScanResult(device: BleDevice)

    abstract fun onScanStop()

    override fun onDeviceFound(bleDevice: BleDevice) = onScanResult(bleDevice)

    override fun onScanStateChanged(start: Boolean) {
        if (!start) onScanStop()
    }

    override fun onScanFinished() {}
}
