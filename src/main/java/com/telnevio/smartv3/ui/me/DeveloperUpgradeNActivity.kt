/*
 * Downloads the firmware package described by a stored record and flashes it to a watch over
 * Nordic DFU. The record is parsed once, when the activity is constructed. Tapping the bottom
 * button downloads the zip into the firmware folder, and only a finished download starts a BLE
 * scan. The scan listener stops scanning at the first device it finds and hands the zip path to
 * DfuService, whose reports the registered listener shows on the button. mStarted is set on tap
 * and cleared on a download error and on DFU completion, abort or error.
 */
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
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

import java.io.File

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * Nordic DFU, developer version: the firmware the server offers (as the firmware check stored it)
 * is downloaded, then the first watch the scan finds gets it through Nordic's DFU (DfuService).
 */
class DeveloperUpgradeNActivity : BaseFirmwareUpgradeActivity() {
    /**
     * Parsed from the developer store at construction; when nothing is stored the result is null,
     * and onBottomClick then does nothing.
     */
    internal val mLatest: FirmwareVersion? =
        Gson().fromJson(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    /**
     * Built on first use, so its listener can reach the scanner and mLatest through the activity;
     * calling reset in onDestroy creates it if no scan ever ran.
     */
    internal val mBleScanner: AbsBleScanner by lazy { ScanFilterFactory.createFilter().withCallback(DfuScanListener(this)) }

    override fun init(savedInstanceState: Bundle?) {
        // Registered before any DFU can start so no report is missed; the matching unregister is
        // in onDestroy.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener)
    }

    override fun initView() {
        super.initView()
        // orEmpty keeps the label formatted when no firmware record exists.
        tvLatest.text = getString(R.string.v_s, mLatest?.version.orEmpty())
        tvCurrent.text = getString(R.string.v_s, BleCache.getString(BleKey.FIRMWARE_VERSION))
    }

    fun onBottomClick(view: View) {
        // Without a stored record the tap changes nothing, not even mStarted.
        val latest = mLatest ?: return
        mStarted = true
        progressButton.setTextResource(R.string.downloading)
        // The zip is saved as FIRMWARE dir plus fileName, the same path DfuScanListener rebuilds
        // for setZip, so both must keep using that directory and name.
        NetWorkUtils.download(latest.fileUrl, FileDirs.getDir(DirType.FIRMWARE).path, latest.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {}

                override fun handleResponse(response: String?) {
                    // Scanning begins only after a successful download, so the zip is on disk
                    // before any device is found.
                    mBleScanner.scanLeDevice(true)
                }

                override fun handleError(error: String) {
                    mStarted = false
                    progressButton.setTextResource(R.string.firmware_upgrading_failed)
                }
            })
    }

    override fun onDestroy() {
        mBleScanner.reset()
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener)
        super.onDestroy()
    }

    /** Nordic's DFU service reports the transfer: its start, progress and end show on the button. */
    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDfuProcessStarting(deviceAddress: String) {
            progressButton.setTextResource(R.string.starting)
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            // percent arrives as 0 to 100 while setProgress takes a fraction, so 45 becomes 0.45.
            progressButton.setProgress(percent / 100f)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            mStarted = false
            progressButton.setTextResource(R.string.upgrade_successful, true)
        }

        override fun onDfuAborted(deviceAddress: String) {
            mStarted = false
            progressButton.setTextResource(R.string.firmware_upgrading_failed)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            mStarted = false
            progressButton.setTextResource(R.string.firmware_upgrading_failed)
        }
    }

    internal class DfuScanListener(private val activity: DeveloperUpgradeNActivity) : ScanListener {
        override fun onScanStart() {}
        override fun onDeviceFound(bleDevice: BleDevice) {
            // Scanning is stopped at the first match, so one scan starts at most one DFU.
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
            // The button stays disabled while scanning, so a second tap cannot begin another
            // download mid-scan.
            activity.progressButton.isEnabled = !isScanning
        }
    }
}
