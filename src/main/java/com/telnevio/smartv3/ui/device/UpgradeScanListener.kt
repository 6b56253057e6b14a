/*
 * Starts a Nordic DFU update on the first device the scan reports. It uses the zip in the firmware
 * directory named after the activity's latest firmware, and the upgrade button stays disabled
 * while scanning.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.BleScanCallback
import com.android.mltcode.paycertificationapi.DirType
import com.android.mltcode.paycertificationapi.FileUtils
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.ble.DfuService
import no.nordicsemi.android.dfu.DfuServiceInitiator
import java.io.File

class UpgradeScanListener(private val activity: FirmwareUpgradeNSmaActivity) : BleScanCallback {

    override fun onStart() {
    }

    override fun onDeviceFound(device: BleDevice) {
        // Scanning is stopped before the update starts, so later scan results do not start a
        // second one.
        activity.mBleScanner.scan(false)
        val mDeviceAddress = device.mBluetoothDevice.address
        val initiator = DfuServiceInitiator(mDeviceAddress)
        initiator.setDeviceName(device.mName)
        initiator.setKeepBond(true)
        initiator.setDisableNotification(false)
        // The DFU service retries a failed transfer up to 3 times.
        initiator.setNumberOfRetries(3)
        val path = FileUtils.getDir(DirType.FIRMWARE)
        // mLatestFirmware must be set before the scan finds a device, or the !! throws here.
        val location = File(path, activity.mLatestFirmware!!.fileName).absolutePath
        initiator.setZip(location)
        initiator.start(activity, DfuService::class.java)
    }

    override fun onScanning(isScanning: Boolean) {
        activity.progressButton.setEnabled(!isScanning)
    }
}
