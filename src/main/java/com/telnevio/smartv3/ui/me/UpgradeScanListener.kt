/*
 * Starts a DFU firmware update on the first device the scan reports. The scan is stopped, and a
 * DfuServiceInitiator is set up with the device's address and name, the bond kept, notifications
 * disabled and three retries. It is then pointed at the firmware zip named by the activity's
 * latest entry, and the progress button stays disabled while a scan runs.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.ble.DfuService
import no.nordicsemi.android.dfu.DfuServiceInitiator
import java.io.File

class UpgradeScanListener(private val activity: DeveloperUpgradeNActivity) : BleScanListener {
    override fun onDeviceFound(bleDevice: BleDevice) {
        // Stopping the scan first keeps later results from starting another update.
        activity.mBleScanner.scan(false)
        val address = bleDevice.mBluetoothDevice.address
        val starter = DfuServiceInitiator(address)
        starter.setDeviceName(bleDevice.mName)

        starter.setKeepBond(true)

        starter.setDisableNotification(true)
        starter.setNumberOfRetries(3)

        val dir = DialFileHelper.getFolder(SdkBootstrap.DIR_FIRMWARE)
        // mLatest must be set before scanning; a null value throws here.
        val fileName = activity.mLatest!!.fileName
        val dfuFile = File(dir, fileName)
        starter.setZip(dfuFile.absolutePath)
        starter.start(activity, DfuService::class.java)
    }

    override fun onScanStateChanged(b: Boolean) {
        activity.progressButton.isEnabled = !b
    }

    override fun onScanFinished() {

    }
}
