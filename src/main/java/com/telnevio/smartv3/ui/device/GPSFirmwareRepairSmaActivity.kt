/*
 * Downloads the GPS firmware (when developer storage names one) and an AGPS file, then streams
 * each file to the connected device over BLE, one step at a time. initView builds mSteps and
 * starts the downloads. Each finished download raises mDownloaded, and once that count matches the
 * step count, upgrade() sends mSteps[mStepsIndex]. The BLE callback advances mStepsIndex when a
 * stream completes and closes the screen after the last one. All paths share mStarted: it blocks
 * back presses and tap-to-retry while work runs, and failures, timeouts and disconnects clear it.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getServerAddress
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class GPSFirmwareRepairSmaActivity : BaseFirmwareRepairActivity() {

    /**
     * The order of items in mSteps sets the order in which files are sent; GPS_FIRMWARE, when
     * present, always comes first.
     */
    enum class FileType {
        GPS_FIRMWARE, AGPS_FILE
    }

    /**
     * Counts the downloads finished in the current round and is compared with mSteps.size, so it
     * restarts at zero each round and on any download error.
     */
    private var mDownloaded = 0
    /**
     * Index into mSteps of the file being sent; it only grows, so a retry resumes at the failed
     * step instead of resending earlier ones.
     */
    private var mStepsIndex = 0

    private val TAG = "RepairGPSFirmware"

    /**
     * Parsed from JSON in developerSp at construction; it is null when nothing is stored, which
     * leaves mLatestGpsFirmware null and drops the GPS step.
     */
    private val mLatestExtraPacks = Gson().fromJson(SpStore.developerSp.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
    private var mLatestGpsFirmware = mLatestExtraPacks?.gpsFirmwareVersion
    private val mSteps = mutableListOf<FileType>()

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so stream progress and connection events reach
        // this screen only while it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        mStarted = false
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.gps_firmware_repair)
        tvName.text = mLatestGpsFirmware?.version
        // Shows zero bytes when no GPS firmware is known.
        tvSize.text = ConvertUtils.byte2FitMemorySize(mLatestGpsFirmware?.fileSize ?: 0L)
        tvTip.setText(R.string.preparing)
        tvTip.setOnClickListener {
            // Tapping the tip retries from the current step, downloading again only when the files
            // were not all fetched. This only works after a failure or disconnect has cleared mStarted.
            if (!mStarted) {
                if (mDownloaded < mSteps.size) {
                    downloadUiPage()
                } else {
                    upgrade()
                }
            }
        }
        // Example: with firmware info, mSteps is [GPS_FIRMWARE, AGPS_FILE] and two downloads are
        // awaited; without it, mSteps is just [AGPS_FILE] and one download is awaited.
        if (mLatestGpsFirmware != null) {
            mSteps.add(FileType.GPS_FIRMWARE)
        }
        mSteps.add(FileType.AGPS_FILE)
        downloadUiPage()
    }

    override fun isNeedLaunch() = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Marks work as running once the window is attached, so back presses are ignored from then
        // on until a failure clears the flag.
        mStarted = true
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Removes the stored ExtraPackageData that mUiData was read from.
        SpStore.objectEditorSp.remove(ExtraPackageData::class.java.name)
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        if (mStarted) {
            return
        }
        super.onHandleBackPressed()
    }

    private val mUiData: ExtraPackageData = SpStore.objectEditorSp.run {
        // Falls back to a reflectively built instance when nothing is stored, which needs a
        // no-argument constructor; the value is only logged.
        Gson().fromJson(getString(ExtraPackageData::class.java.name), ExtraPackageData::class.java) ?: ExtraPackageData::class.java.newInstance()
    }

    private fun downloadUiPage() {
        AppLogger.log("$TAG Server -> " + getServerAddress())
        AppLogger.log("$TAG download -> $mUiData")
        tvTip.setText(R.string.downloading)
        mDownloaded = 0
        mStarted = true
        // Files are downloaded only before the first step has been sent; after that, a retry goes
        // straight to upgrade() and uses the files already on disk.
        if (mStepsIndex == 0) {
            // 下载 GPS firmware
            if (mLatestGpsFirmware != null) {
                // Both downloads start at once and their callbacks can finish in either order;
                // only the one that brings mDownloaded to mSteps.size triggers upgrade().
                NetWorkUtils.download(mLatestGpsFirmware!!.fileUrl,
                    DialFileHelper.filePath(SdkBootstrap.firmwareDir),
                    mLatestGpsFirmware!!.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleResponse(response: String) {
                            mDownloaded += 1
                            checkDownload()
                        }

                        override fun handleProgress(percent: Int) {
                        }

                        override fun handleError(error: String) {
                            AppLogger.log("$TAG download gpsfw error -> $error")
                            // Resets the count and releases mStarted, so a tap on the tip restarts
                            // the downloads.
                            mDownloaded = 0
                            mStarted = false
                            tvTip.setText(R.string.firmware_upgrading_failed_and_retry)
                        }
                    })
            }
            // 下载 AGPS 文件
            NetWorkUtils.download(BleCache.mAGpsFileUrl,
                DialFileHelper.filePath(SdkBootstrap.firmwareDir),
                "agps",
                object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String) {
                        mDownloaded += 1
                        checkDownload()
                    }

                    override fun handleProgress(percent: Int) {
                    }

                    override fun handleError(error: String) {
                        AppLogger.log("$TAG download networkfw error -> $error")
                        mDownloaded = 0
                        mStarted = false
                        tvTip.setText(R.string.firmware_upgrading_failed_and_retry)
                    }
                })
        } else {
            upgrade()
        }
    }

    private fun checkDownload() {
        // Example: with two steps, both callbacks are needed; after the first one, mDownloaded is
        // 1 and nothing happens.
        if (mDownloaded == mSteps.size) {
            tvTip.setText(R.string.preparing)
            LogUtils.d("checkDownload done start upgrade")
            upgrade()
        }
    }

    private fun upgrade() {
        mStarted = true
        LogUtils.d("upgrade")
        tvTip.setText(R.string.starting)
        // Marked as failed before sending and cleared only in upgradeDone, so an interrupted run
        // leaves the flag true.
        SpStore.developerSp.put("gps_firmware_upgrade_failed", true)
        val type = mSteps[mStepsIndex]
        when (type) {
            FileType.GPS_FIRMWARE -> {
                AppLogger.log("$TAG gps_firmware")
                if (BleConnector.isAvailable) {
                    BleConnector.sendStream(BleKey.GPS_FIRMWARE_FILE, File(DialFileHelper.firmwareFile(SdkBootstrap.firmwareDir), mLatestGpsFirmware!!.fileName))
                } else {
                    // Only schedules a reconnect after four seconds; this path sends nothing, so
                    // sending again takes another upgrade() call.
                    Handler().postDelayed({ BleConnector.launch() }, 4000)
                }
            }

            FileType.AGPS_FILE -> {
                AppLogger.log("$TAG agps_file")
                if (BleConnector.isAvailable) {
                    BleConnector.sendStream(BleKey.AGPS_FILE, DialFileHelper.agpsFile(SdkBootstrap.firmwareDir))
                } else {
                    Handler().postDelayed({ BleConnector.launch() }, 4000)
                }
            }
        }
    }

    /**
     * Clears the failure flag, asks the device for its GPS firmware version and closes the screen.
     */
    fun upgradeDone() {
        SpStore.developerSp.put("gps_firmware_upgrade_failed", false)
        BleConnector.sendData(BleKey.GPS_FIRMWARE_VERSION, BleKeyFlag.READ)
        finish()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(success: Boolean, errorCode: Int, total: Int, current: Int, bleKey: BleKey) {
            if (success) {
                // Fraction of the stream already sent; for example, 512 of 2048 gives 0.25.
                dfuProgress.progress = current.toFloat() / total.toFloat()
                if (total == current) {
                    // Example: with two steps, lastIndex is 1, so finishing step 0 moves on to
                    // step 1 and finishing step 1 ends the repair.
                    if (mStepsIndex < mSteps.lastIndex) {
                        dfuProgress.progress = 0f
                        mStepsIndex += 1
                        // Waits two seconds before sending the next file.
                        tvTip.postDelayed({ upgrade() }, 2000L)
                    } else {
                        upgradeDone()
                    }
                }
            } else {
                // The error code is shown with the retry text, and clearing mStarted lets a tap
                // resend the same step.
                mStarted = false
                tvTip.text = "$errorCode - ${getString(R.string.firmware_upgrading_failed_and_retry)}"
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            if (!connected) {
                mStarted = false
                // Drops the cached UI_FILE entry on disconnect.
                BleCache.remove(BleKey.UI_FILE)
                tvTip.setText(ErrorMessageProvider.errorMessage())
            }
        }

        override fun onCommandSendTimeout(key: BleKey, keyFlag: BleKeyFlag) {
            // Only the stream keys end the run; timeouts for other commands are ignored.
            if (key == BleKey.UI_FILE || key == BleKey.GPS_FIRMWARE_FILE || key == BleKey.AGPS_FILE) {
                mStarted = false
                tvTip.setText(ErrorMessageProvider.errorMessage())
            }
        }
    }
}
