/*
 * Runs a firmware upgrade for a connected BLE device, using a firmware description stored as JSON
 * in developer preferences. onBottomClick either reuses an already downloaded file or downloads
 * it, and checkDownload then calls upgrade once every step's file is counted. upgrade streams the
 * OTA file right away, or relaunches the connector so that onSessionStateChange streams it when
 * the session opens. onStreamProgress moves mStepsIndex through mSteps and calls upgradeDone after
 * the last step. Click handling, network callbacks and BLE callbacks all share mStepsIndex,
 * mDownloaded and mStarted, and the BLE callback is registered in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getServerAddress
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class FirmwareUpgradeATSActivity : BaseFirmwareUpgradeActivity() {
    private val TAG = "UpgradeATS"
    /**
     * A null value makes initView hide the upgrade controls and return before any step is added.
     */
    private val mLatestFirmware: FirmwareVersion?
    private val mCurrentFirmware: String = BleCache.getString(BleKey.FIRMWARE_VERSION)
    /**
     * initView adds exactly one entry when firmware is known. With one step, lastIndex is 0, so
     * the check in onStreamProgress (0 < 0) fails and completion goes straight to upgradeDone.
     */
    private val mSteps = mutableListOf<FileType>()
    private var mStepsIndex = 0
    /**
     * Counts files that are ready to send. checkDownload compares it with mSteps.size.
     */
    private var mDownloaded = 0
    private var mOtaFailedPopup: MessagePopup? = null

    init {
        mLatestFirmware = Gson().fromJson(SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // The progress ratio uses floats, so 512 of 2048 bytes gives 0.25 rather than integer 0.
        // An offset equal to fileLength marks the current step as finished. A call with send false
        // is treated as a failure and clears mStarted so the user can retry.
        override fun onStreamProgress(send: Boolean, errorCode: Int, fileLength: Int, offset: Int, bleKey: BleKey) {
            if (send) {
                progressButton.setProgressDecimalPlaces(offset.toFloat() / fileLength)
                if (fileLength == offset) {
                    if (mStepsIndex < mSteps.lastIndex) {
                        progressButton.setProgress(0.0f)
                        mStepsIndex++
                        tvStep.postDelayed({ upgrade() }, 2000)
                    } else {
                        upgradeDone()
                    }
                }
            } else {
                mStarted = false
                progressButton.setButtonText(ErrorMessageProvider.getFailedText())
            }
        }

        // Completes the deferred path from upgrade: once the relaunched connection opens, the OTA
        // file is streamed only if the current step is OTA_PACK.
        override fun onSessionStateChange(open: Boolean) {
            if (open) when (mSteps.getOrNull(mStepsIndex)) {
                FileType.OTA_PACK -> {
                    progressButton.setTextResource(R.string.Parsing)
                    BleConnector.sendStream(BleKey.OTA_FILE, File(
                            DialFileHelper.getOtaFileDir(SdkBootstrap.DIR_FIRMWARE), mLatestFirmware!!.fileName))
                }
                else -> {
                }
            }
        }

        // Only timeouts on these file and firmware keys count as upgrade failures. Timeouts on any
        // other key leave the state unchanged.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            when (bleKey) {
                BleKey.UI_FILE, BleKey.LANGUAGE_FILE, BleKey.OTA_FILE, BleKey.GPS_FIRMWARE_VERSION -> {
                    mStarted = false
                    progressButton.setButtonText(ErrorMessageProvider.getFailedText())
                }
                else -> {
                }
            }
        }
    }

    /**
     * Does nothing until every step's file is counted. The empty else makes both branches evaluate
     * to Unit.
     */
    private fun checkDownload() = if (mDownloaded == mSteps.size) {
        progressButton.setTextResource(R.string.preparing)
        LogUtils.d("checkDownload done start upgrade")
        upgrade()
    } else {
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        AppLogger.log("$TAG Server -> ${getServerAddress()}")
        AppLogger.log("$TAG Firmware -> $mLatestFirmware")
        AppLogger.log("$TAG isAutoUpdate -> ${isAutoUpdate()}")
        // With no firmware info, the current version is shown in the "latest" field and the
        // current-version row and button are hidden.
        if (null == mLatestFirmware) {
            tvLatest.text = getString(R.string.v_s, "$mCurrentFirmware")
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
            return
        }
        tvLatest.text = getString(R.string.v_s, "${mLatestFirmware.version}")
        AppLogger.log("$TAG latest -> ${tvLatest.text}")
        tvCurrent.text = getString(R.string.v_s, mCurrentFirmware)
        AppLogger.log("$TAG current -> ${tvCurrent.text}")
        // These hand the versions to the base activity.
        mCurrentVersion = mCurrentFirmware
        mTargetVersion = mLatestFirmware.version

        // The step type depends on device capability: OTA_PACK when OTA files are supported,
        // otherwise FIRMWARE.
        if (null != mLatestFirmware) when {
            DeviceCapabilities.isOtaFileSupported -> {
                mSteps.add(FileType.OTA_PACK)
            }
            else -> {
                mSteps.add(FileType.FIRMWARE)
            }
        }

        tvStep.visibility = View.VISIBLE
        tvTip.setText(R.string.jl_firmware_upgrade_tip)

        // Auto update acts as a tap on the bottom button after 500 ms, once the views are filled
        // in.
        if (isAutoUpdate()) Handler().postDelayed({ onBottomClick(tvTip) }, 500)

        mLatestFirmware?.updateDesc?.takeIf { it.isNotBlank() }?.let {
            tvUpdateDesc.text = it
        }
    }

    private fun upgrade() {
        AppLogger.log("$TAG upgrade ${mSteps[this.mStepsIndex]}")
        tvStep.visibility = View.VISIBLE
        progressButton.setTextResource(R.string.starting)
        // Shows the step position as one-based, so index 0 of a single step reads as step 1 of 1.
        tvStep.text = getString(R.string.upgrade_steps_d_d, this.mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.OTA_PACK -> {
                AppLogger.log("$TAG ota_pack")
                // If the connector is unavailable, it is relaunched after 4 s and the stream is
                // left to onSessionStateChange.
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(BleKey.OTA_FILE, File(
                            DialFileHelper.getOtaFileDir(SdkBootstrap.DIR_FIRMWARE), mLatestFirmware!!.fileName))
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            // A FIRMWARE step is only logged here.
            FileType.FIRMWARE -> AppLogger.log("$TAG firmware")
        }
    }

    fun onBottomClick(view: View) {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            ToastUtils.showLong("Bluetooth is off!")
            return
        }
        // Devices without OTA file support have their connection closed before the download
        // starts.
        if (!DeviceCapabilities.isOtaFileSupported) {
            BleConnector.closeConnection(true)
        }
        // Reset on every click so a retry counts files from zero.
        mDownloaded = 0
        mStarted = true
        progressButton.setTextResource(R.string.downloading)
        // Index 0 means nothing has been sent yet, so the file is fetched first. A later index
        // resumes by calling upgrade directly.
        when (mStepsIndex) {
            0 -> {
                mLatestFirmware?.let {
                    val downloadFile = File(DialFileHelper.getDownloadDir(SdkBootstrap.DIR_FIRMWARE), it.fileName)
                    // A file already present in the download directory counts as downloaded, with
                    // no network call.
                    if (FileUtils.isFileExists(downloadFile)) {
                        mDownloaded++
                        checkDownload()
                    } else {
                        AppLogger.log("$TAG download firmware")
                        NetWorkUtils.download(mLatestFirmware.fileUrl, downloadFile.parent, downloadFile.name, object : HttpProgressCallback<String>() {
                            override fun handleProgress(progress: Int) {}
                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                                // The download report is sent only after a real network download,
                                // not when a cached file is reused.
                                uploadDownloadInfo(mLatestFirmware.fileUrl, mLatestFirmware.fileName)
                            }

                            // Resets the counter and mStarted so that the next tap starts the
                            // download again.
                            override fun handleError(msg: String) {
                                AppLogger.log("$TAG download firmware error -> $msg")
                                mDownloaded = 0
                                mStarted = false
                                progressButton.setButtonText(ErrorMessageProvider.getFailedText())
                            }
                        })
                    }
                }
            }
            else -> upgrade()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Cleans up only once the last step has been reached and either a later step ran or all
        // files were downloaded. With one step, this means index 0 and mDownloaded equal to 1.
        if (mSteps.isNotEmpty() && (mStepsIndex > 0 || mDownloaded == mSteps.size) && mStepsIndex == mSteps.lastIndex) {
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        // The failure flag is only read here and in onHandleBackPressed. When it is set, leaving
        // the screen posts an event.
        if (SpStore.getDeveloperSp().getBoolean("firmware_upgrade_failed", false)) {
            EventTracker.postEvent("firmware_upgrade_failed")
        }
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        // Back is ignored while the retry popup is showing.
        if (mOtaFailedPopup?.isShowing == true) return
        // When idle after a recorded failure, back shows the retry popup instead of leaving.
        if (!mStarted && SpStore.getDeveloperSp().getBoolean("firmware_upgrade_failed")) {
            showOtaFailedPopup()
        } else {
            super.onHandleBackPressed()
        }
    }

    private fun showOtaFailedPopup() {
        // The popup is built once and reused. Its only button, labelled confirm, retries through
        // onBottomClick.
        if (null == mOtaFailedPopup) {
            mOtaFailedPopup = MessagePopup(this)
            mOtaFailedPopup!!.cancelOnTouchOutside = false
            mOtaFailedPopup!!.setTitleRes(R.string.firmware_upgrading_failed_and_retry)
            mOtaFailedPopup!!.setPositiveButton(null)
            mOtaFailedPopup!!.setNegativeButton(R.string.confirm) l@{
                onBottomClick(tvTip)
                return@l true
            }
        }
        if (mOtaFailedPopup?.isShowing != true) mOtaFailedPopup?.showOnContent()
    }

    enum class FileType {
        FIRMWARE, OTA_PACK
    }

    /**
     * Shows a toast that depends on OTA support, records the new version and an OTA record of "0",
     * then closes the screen. finish() does not return early, so the unbind events for flag 2 and
     * the done event are still sent afterward.
     */
    fun upgradeDone() {
        if (DeviceCapabilities.isOtaFileSupported) {
            ToastUtils.showLong(R.string.support_dual_backup_upgrade_successful)
        } else {
            ToastUtils.showLong(R.string.upgrade_successful)
        }
        mLatestFirmware?.let { updateDeviceInfo(it.version) }
        uploadOtaRecord("0")

        finish()
        mLatestFirmware?.flag?.takeIf {
            it == 2
        }?.let {
            EventTracker.sendEvent("unbind", true)
            EventTracker.postEvent("show_device_unbind_popup")
        }
        EventTracker.sendEvent("FRIMWARE_UPGRADE_DONE", "done")
    }
}
