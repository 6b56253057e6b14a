package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.DirType
import com.android.mltcode.paycertificationapi.FileDirs
import com.android.mltcode.paycertificationapi.ScanCallback
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.ble.DfuService

import java.io.File

import no.nordicsemi.android.dfu.DfuServiceInitiator

class DeveloperUpgradeNActivity {
    internal class DfuScanListener(private val activity: DeveloperUpgradeNActivity) : ScanCallback {
        override fun onScanStart() {}
        override fun onDeviceFound(bleDevice: BleDevice) {
            // Scanning stops on the first device found, so only that device receives the DFU.
            activity.mBleScanner.scan(false)
            val address = bleDevice.mBluetoothDevice.address
            DfuServiceInitiator(address)
                .setDeviceName(bleDevice.mName)
                .setKeepBond(true)
                .setDisableNotification(true)
                .setNumberOfRetries(3)
                .setZip(File(FileDirs.getDir(DirType.FIRMWARE), activity.mLatest!!.fileName).absolutePath)
                .start(activity, DfuService::class.java)
        }

        override fun onScanStateChanged(isScanning: Boolean) {
            // The button stays disabled while a scan is running.
            activity.progressButton.isEnabled = !isScanning
        }
    }
}
