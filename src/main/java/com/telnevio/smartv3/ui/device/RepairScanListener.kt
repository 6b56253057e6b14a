/*
 * Runs the device search for a firmware repair screen. The first device found is stored on the
 * activity, scanning stops and a firmware check starts; a scan that ends with no device resets the
 * screen to start again.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.BleScanCallback
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.R

class RepairScanListener(private val activity: FirmwareRepairNActivity) : BleScanCallback {

    override fun onStart() {
    }

    override fun onDeviceFound(device: BleDevice) {
        activity.mDevice = device.mBluetoothDevice
        activity.mBleScanner.scan(false)
        activity.checkFirmware()
    }

    override fun onScanning(isScanning: Boolean) {
        if (isScanning) {
            activity.tvTip.setText(R.string.firmware_repair_search_tip)
        } else if (activity.mDevice == null) {
            activity.mStarted = false
            activity.tvTip.setText(R.string.firmware_repair_device_not_found)
        }
    }
}
