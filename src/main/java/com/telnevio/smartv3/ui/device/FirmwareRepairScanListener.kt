/*
 * Drives the scan step of firmware repair by writing straight into the activity's fields. The
 * first device found is stored, scanning is stopped and the firmware check starts; a scan that
 * ends with no device clears mStarted.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.BleScanListener
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.R

// 功能：扫描
class FirmwareRepairScanListener(private val activity: FirmwareRepairNActivity) : BleScanListener {
    override fun onScanStateChanged(isScanning: Boolean) {
        if (isScanning) {
            // 扫描中
            activity.tvTip.setText(R.string.firmware_repair_search_tip)
        } else if (activity.mDevice == null) {
            activity.mStarted = false
            activity.tvTip.setText(R.string.firmware_repair_device_not_found)
        }
    }

    override fun onDeviceFound(device: BleDevice) {
        // Stored before scanning stops, so a later not-scanning state change sees a device and
        // does not report "not found".
        activity.mDevice = device.mBluetoothDevice
        activity.mBleScanner.scan(false)
        activity.checkFirmware()
    }

    override fun onScanFinished() {}
}
