/*
 * Downloads a GPS firmware file and an AGPS file, then streams GPS firmware and AGPS files to the
 * connected device over BLE one after the other, with progress shown on a button. onBottomClick
 * starts both downloads, each success raises mDownloaded, and checkDownload calls upgrade once the
 * count matches mSteps.size. upgrade streams the file for mStepsIndex, and the BLE callback
 * advances that index when a stream finishes or resends the current file after a reconnect. A
 * "gps_firmware_upgrade_failed" preference is set to true on start and cleared in upgradeDone, so
 * onDestroy can report an upgrade that did not finish.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.agpsFile
import com.android.mltcode.paycertificationapi.downloadDir
import com.android.mltcode.paycertificationapi.gpsFirmwareDir
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getServerAddress
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class FirmwareUpgradeGPSActivity : BaseFirmwareUpgradeActivity() {
    private val TAG = "UpgradeGps"
    /**
     * Position in mSteps of the file being streamed; only the stream callback advances it and
     * nothing resets it, so a later tap skips the downloads and calls upgrade for the current
     * step.
     */
    private var mStepsIndex = 0
    /**
     * Number of downloads finished in the current attempt; a download error sets it back to 0.
     */
    private var mDownloaded = 0

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {
            if (status) {
                // Fraction of the current file sent, e.g. completed 512 of total 2048 gives 0.25.
                progressButton.setProgressDecimalPlaces(completed / total.toFloat())
                // completed equal to total means the last packet of the current file was sent. The
                // next step is delayed 2 s and its progress is reset to 0.
                if (total == completed) {
                    if (mStepsIndex < mSteps.lastIndex) {
                        progressButton.setProgress(0f)
                        mStepsIndex++
                        tvStep.postDelayed({ upgrade() }, 2000)
                    } else {
                        upgradeDone()
                    }
                }
            } else {
                // Clearing mStarted stops onSessionStateChange from resending the file after a
                // later reconnect.
                mStarted = false
                progressButton.setButtonText(ErrorMessageProvider.errorMessage())
            }
        }

        // Only timeouts for the three GPS-related keys abort the upgrade; timeouts of other keys
        // are ignored.
        override fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {
            if (key == BleKey.AGPS_FILE || key == BleKey.GPS_FIRMWARE_FILE || key == BleKey.GPS_FIRMWARE_VERSION) {
                mStarted = false
                progressButton.setButtonText(ErrorMessageProvider.errorMessage())
            }
        }

        override fun onSessionStateChange(connect: Boolean) {
            // Resends only for an upgrade in progress that is past the first step or has all files
            // downloaded. With steps [GPS_FIRMWARE, AGPS_FILE], a reconnect at index 0 with
            // mDownloaded 1 sends nothing. This is where streaming starts when upgrade had to call
            // BleConnector.launch().
            if (connect && mStarted && mStepsIndex < mSteps.size && (mStepsIndex > 0 || mDownloaded == mSteps.size)) {
                when (mSteps[mStepsIndex]) {
                    FileType.AGPS_FILE -> {
                        AppLogger.log("$TAG agps_file")
                        progressButton.setTextResource(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.AGPS_FILE,
                            agpsFile(SdkBootstrap)
                        )
                    }
                    FileType.GPS_FIRMWARE -> {
                        AppLogger.log("$TAG gps_fimware_file")
                        progressButton.setTextResource(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.GPS_FIRMWARE_FILE, File(
                                gpsFirmwareDir(SdkBootstrap),
                                mLatestGpsFirmware!!.fileName
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Parsed once, at construction, from JSON stored in the developer preferences under the class
     * name; Gson yields null when no string is stored.
     */
    private val mLatestExtraPacks: ExtraPackVersions? =
        SpStore.getDeveloperSp().run {
            Gson().fromJson(
                getString(ExtraPackVersions::class.java.name),
                ExtraPackVersions::class.java
            )
        }
    /**
     * Device's GPS firmware version as cached by BleCache when the activity is built.
     */
    private val mCurrentGps: String = BleCache.getString(BleKey.GPS_FIRMWARE_VERSION)
    private var mLatestGpsFirmware: FirmwareVersion? = mLatestExtraPacks?.gpsFirmwareVersion

    /**
     * Filled in initView as GPS_FIRMWARE then AGPS_FILE; it stays empty when no latest firmware is
     * known.
     */
    private val mSteps = mutableListOf<FileType>()


    enum class FileType {
        GPS_FIRMWARE,
        AGPS_FILE
    }

    override fun init(savedInstanceState: Bundle?) {
        // Paired with removeHandleCallback in onDestroy.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun isNeedLaunch() = false

    override fun initView() {
        super.initView()
        tvTopTip?.setText(R.string.gps_firmware_upgrade_tip_2)

        AppLogger.log("$TAG Server -> ${getServerAddress()}")
        AppLogger.log("$TAG ExtraPacks -> $mLatestExtraPacks")
        // No known latest firmware: the current version is shown as latest, the current row and
        // the button are hidden, and mSteps stays empty, so no upgrade can start.
        if (null == mLatestGpsFirmware) {
            tvLatest.text = getString(R.string.v_s, mCurrentGps)
            (tvCurrent.parent as ViewGroup).isVisible = false
            progressButton.isVisible = false
            return
        }
        tvLatest.text = getString(R.string.v_s, mLatestGpsFirmware?.version ?: mCurrentGps)
        AppLogger.log("$TAG latest -> ${tvLatest.text}")
        tvCurrent.text = getString(R.string.v_s, mCurrentGps)
        AppLogger.log("$TAG current -> ${tvCurrent.text}")
        // Past the early return, mSteps ends up as [GPS_FIRMWARE, AGPS_FILE].
        if (mLatestGpsFirmware != null) {
            mSteps.add(FileType.GPS_FIRMWARE)
        }
        mSteps.add(FileType.AGPS_FILE)
        tvStep.isVisible = true
        tvTip.text = getTip(R.string.gps_firmware_upgrade_tip, R.string.jl_firmware_upgrade_tip)
    }

    private fun upgrade() {
        AppLogger.log("$TAG upgrade ${mSteps[mStepsIndex]}")
        tvStep.isVisible = true
        progressButton.setTextResource(R.string.starting)
        // Step counter is one-based, e.g. index 1 of 2 steps shows step 2 of 2.
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.GPS_FIRMWARE -> {
                AppLogger.log("$TAG gps_firmware")
                // When the connector is not available it is launched after 4 s, and the file is
                // then sent from onSessionStateChange once the session connects.
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.GPS_FIRMWARE_FILE, File(
                            gpsFirmwareDir(SdkBootstrap),
                            mLatestGpsFirmware!!.fileName
                        )
                    )
                } else {
                    Handler().postDelayed(
                        { BleConnector.launch() }, 4000
                    )
                }
            }
            FileType.AGPS_FILE -> {
                AppLogger.log("$TAG agps_file")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.AGPS_FILE,
                        agpsFile(SdkBootstrap)
                    )
                } else {
                    Handler().postDelayed(
                        { BleConnector.launch() }, 4000
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // The flag is still true when the activity closes after a start but before upgradeDone.
        if (SpStore.getDeveloperSp()
                .getBoolean("gps_firmware_upgrade_failed", false)
        ) {
            EventTracker.track("gps_firmware_upgrade_failed")
        }
        super.onDestroy()
    }

    fun upgradeDone() {
        // Cleared before finishing, then the device is asked with a READ for its GPS firmware
        // version.
        SpStore.getDeveloperSp().put("gps_firmware_upgrade_failed", false)
        BleConnector.sendData(BleKey.GPS_FIRMWARE_VERSION, BleKeyFlag.READ)
        EventTracker.track("FRIMWARE_UPGRADE_GPS_DONE")
        finish()
    }

    /**
     * Shows the first string in grey and the second after a blank line, with newlines in both
     * turned into <br>.
     */
    private fun getTip(resId: Int, resId2: Int): Spanned {
        return Html.fromHtml(
            "<font color = \"grey\">" + getString(resId).replace("\n", "<br>") + "</font>" +
                    "<br><br>" + getString(resId2).replace("\n", "<br>")
        )
    }

    fun onBottomClick(view: View) {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            ToastUtils.showLong("Bluetooth is off!")
            return
        }
        // Set before any work so that leaving at any point before upgradeDone counts as a failure
        // in onDestroy.
        SpStore.getDeveloperSp().put("gps_firmware_upgrade_failed", true)
        mDownloaded = 0;
        mStarted = true;
        progressButton.setTextResource(R.string.downloading)
        // Downloads happen only at the first step; at a later index the button resumes streaming
        // from the current step.
        if (mStepsIndex == 0) {
            val gpsFileName = mLatestGpsFirmware?.fileName
            // The file name comes from stored server data, so both target paths must resolve
            // inside their directory; a name such as "../x.bin" resolves outside and aborts the
            // start.
            if (gpsFileName != null && (
                        !isWithin(File(downloadDir(SdkBootstrap), "."), File(downloadDir(SdkBootstrap), gpsFileName)) ||
                                !isWithin(File(gpsFirmwareDir(SdkBootstrap), "."), File(gpsFirmwareDir(SdkBootstrap), gpsFileName)))
            ) {
                AppLogger.log("$TAG invalid gpsfw file name -> $gpsFileName")
                mDownloaded = 0
                mStarted = false
                progressButton.setButtonText(ErrorMessageProvider.errorMessage())
                return
            }
            // The firmware download runs only when a latest firmware is known, which initView
            // already requires for the button to be visible.
            mLatestGpsFirmware?.apply {
                NetWorkUtils.download(
                    fileUrl, downloadDir(SdkBootstrap), mLatestGpsFirmware!!.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleError(error: String) {
                            AppLogger.log("$TAG download gpsfw error -> $error")
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setButtonText(ErrorMessageProvider.errorMessage())
                        }

                        override fun handleResponse(path: String) {
                            mDownloaded++
                            checkDownload()
                        }
                    }
                )
            }
            // The AGPS file is always downloaded and saved under the name "agps".
            NetWorkUtils.download(
                BleCache.mAGpsFileUrl,
                downloadDir(SdkBootstrap), "agps",
                object : HttpProgressCallback<String>() {
                    override fun handleProgress(progress: Int) {
                    }

                    override fun handleError(error: String) {
                        AppLogger.log("$TAG download networkfw error -> $error")
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setButtonText(ErrorMessageProvider.errorMessage())
                    }

                    override fun handleResponse(path: String) {
                        mDownloaded++
                        checkDownload()
                    }
                }
            )
            return
        }
        upgrade()
    }

    private fun isWithin(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        // Canonical paths resolve ".." and links. The appended separator means the base itself and
        // a sibling such as "download2" beside "download" do not count as inside. Passing
        // File(dir, ".") as base canonicalizes to dir.
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    private fun checkDownload() {
        // Streaming waits for every download, e.g. with two steps the first response leaves
        // mDownloaded at 1 and does nothing, and the second makes it 2 and calls upgrade.
        if (mDownloaded == mSteps.size) {
            progressButton.setTextResource(R.string.preparing)
            LogUtils.d("checkDownload done start upgrade")
            upgrade()
        }
    }
}
