/*
 * Does the same job for FirmwareUpgradeNSmaActivity. The progress button stays disabled while
 * scanning. A found device stops the scan through scanLeDevice(false) and starts DfuService with a
 * zip from the firmware directory.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.ble.DfuService
import java.io.File
import no.nordicsemi.android.dfu.DfuServiceInitiator

class SmaDfuStarter(private val activity: FirmwareUpgradeNSmaActivity) : BleScanListener {
    override fun onScanFinished() {

    }

    override fun onScanStateChanged(isScanning: Boolean) {
        activity.progressButton.isEnabled = !isScanning
    }

    override fun onDeviceFound(device: BleDevice) {
        activity.mBleScanner.scanLeDevice(false)

        val address = device.mBluetoothDevice.address
        val starter = DfuServiceInitiator(address)
        starter.setDeviceName(device.mName)
        starter.setKeepBond(true)
        starter.setDisableNotification(false)
        // The upload is retried up to three times, the bond is kept and the DFU notification is
        // shown.
        starter.setNumberOfRetries(3)
        // mLatestFirmware must be set before a device is found, or the !! throws.
        starter.setZip(File(DialFileHelper.dir(SdkBootstrap.FIRMWARE_DIR),activity.mLatestFirmware!!.fileName).absolutePath)
        starter.start(activity, DfuService::class.java)
    }
}
