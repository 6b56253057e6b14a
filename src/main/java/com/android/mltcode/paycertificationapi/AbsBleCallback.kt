package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice

/**
 * A scan listener written as its parts: onReady when a scan starts, onLeScan and onResult for
 * each device found, and onResult with the devices of the scan when it has stopped.
 */
abstract class AbsBleCallback : BleScanListener {

    private val mDevices = ArrayList<BleDevice>()

    open fun onReady() {}

    open fun onLeScan(bleDevice: BleDevice) {}

    open fun onResult(bleDevice: BleDevice) {}

    open fun onResult(scanDevice: ArrayList<BleDevice>?, isConnectableDeviceExist: Boolean) {}

    override fun onScanStateChanged(start: Boolean) {
        if (start) {
            mDevices.clear()
            onReady()
        }
    }

    override fun onDeviceFound(bleDevice: BleDevice) {
        if (mDevices.none { it.mAddress == bleDevice.mAddress }) mDevices.add(bleDevice)
        onLeScan(bleDevice)
        onResult(bleDevice)
    }

    override fun onScanFinished() {
        onResult(ArrayList(mDevices), mDevices.isNotEmpty())
    }
}
