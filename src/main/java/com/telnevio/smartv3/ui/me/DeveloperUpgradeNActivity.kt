package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.view.View
import com.android.mltcode.paycertificationapi.AbsBleScanner
import com.android.mltcode.paycertificationapi.DirType
import com.android.mltcode.paycertificationapi.FileDirs
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.ScanListener
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.scanner.BleDevice
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.DfuService
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity

import java.io.File

import no.nordicsemi.android.dfu.DfuServiceInitiator

/**
 * Nordic DFU, developer version: the firmware the server offers (as the firmware check stored it)
 * is downloaded, then the first watch the scan finds gets it through Nordic's DFU (DfuService).
 */
class DeveloperUpgradeNActivity : BaseFirmwareUpgradeActivity() {
    internal val mLatest: FirmwareVersion? =
        Gson().fromJson(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    internal val mBleScanner: AbsBleScanner by lazy { ScanFilterFactory.createFilter().withCallback(DfuScanListener(this)) }

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        super.initView()
        tvLatest.text = getString(R.string.v_s, mLatest?.version.orEmpty())
    }

    fun onBottomClick(view: View) {
        val latest = mLatest ?: return
        NetWorkUtils.download(latest.fileUrl, FileDirs.getDir(DirType.FIRMWARE).path, latest.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {}

                override fun handleResponse(response: String?) {
                    mBleScanner.scanLeDevice(true)
                }

                override fun handleError(error: String) {
                    progressButton.setTextResource(R.string.firmware_upgrading_failed)
                }
            })
    }

    override fun onDestroy() {
        mBleScanner.reset()
        super.onDestroy()
    }

    internal class DfuScanListener(private val activity: DeveloperUpgradeNActivity) : ScanListener {
        override fun onScanStart() {}
        override fun onDeviceFound(bleDevice: BleDevice) {
            // Scanning stops on the first device found, so only that device receives the DFU.
            activity.mBleScanner.scanLeDevice(false)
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
