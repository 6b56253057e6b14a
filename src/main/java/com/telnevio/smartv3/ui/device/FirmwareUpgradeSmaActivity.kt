/*
 * Runs a step-by-step upgrade of a connected BLE device. Construction reads the newest firmware
 * and extra-pack descriptors, stored as JSON in developer preferences, and reads the versions the
 * device last reported from BleCache. initView turns every non-null descriptor into an ordered
 * entry in mSteps. A button press starts a download for each needed file and counts completions in
 * mDownloaded; when the count reaches mSteps.size, upgrade() runs the step at mStepsIndex. BLE
 * stream callbacks advance mStepsIndex and chain the next step, or finish through upgradeDone.
 * Error statuses go through updateUpgradeStatus, which closes the screen, retries or shows a
 * popup.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getServerAddress
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLanguagePackVersion
import java.io.File

class FirmwareUpgradeSmaActivity : BaseFirmwareUpgradeActivity() {
    private var mOTAStatus = OTAStatus.NONE
    /**
     * Index into mSteps of the step being transferred. While it is 0, onBottomClick downloads
     * files; any higher value makes it resume with upgrade(). It only advances in onStreamProgress
     * after a stream completes.
     */
    private var mStepsIndex = 0
    /**
     * Counts files that finished downloading, or the firmware file if it is already on disk.
     * onBottomClick and every download error reset it to 0, and checkDownload compares it with
     * mSteps.size.
     */
    private var mDownloaded = 0
    private var isUseDfuAddress = false
    /**
     * Set by upgradeDone only when the device supports OTA files. isNeedLaunch returns it, and it
     * stops a later failed stream from showing error text.
     */
    var isUpgradeDoneOTAFile = false

    private val TAG = "UpgradeJ"
    /**
     * Null when the stored JSON is absent or parses to null. Each null descriptor here or below
     * leaves its step out of mSteps.
     */
    private val mLatestFirmware: FirmwareVersion?
    private val mLatestExtraPacks: ExtraPackVersions?
    private val mLatestUi: FirmwareVersion?
    private val mLatestLanguage: FirmwareVersion?
    private val mLatestFont: FirmwareVersion?
    private var mLatestGpsFirmware: FirmwareVersion?
    private var mLatestNetworkFirmware: FirmwareVersion?

    private val mCurrentFirmware: String
    /**
     * Device-side versions. They build the version labels and are the fallback for any pack that
     * has no newer descriptor.
     */
    private val mCurrentUi: String
    private val mCurrentLanguage: String
    private val mCurrentGps: String
    private val mCurrentNetwork: String

    /**
     * Ordered upgrade plan built once in initView: firmware (OTA_PACK or FIRMWARE), then language,
     * UI, font, GPS, network. Each step is applied in this order.
     */
    private val mSteps = mutableListOf<FileType>()

    /**
     * Runs at construction, before any lifecycle callback, so the preferences and BleCache must
     * already hold values by then.
     */
    init {
        val developerSp = SpStore.getDeveloperSp()
        mLatestFirmware =
            Gson().fromJson(developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)

        mLatestExtraPacks =
            Gson().fromJson(developerSp.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
        // Each extra pack is null when the whole extra-pack object is null or when that pack is
        // missing from it.
        mLatestUi = mLatestExtraPacks?.uiPackVersion
        mLatestLanguage = mLatestExtraPacks?.languagePackVersion
        mLatestFont = mLatestExtraPacks?.fontPackVersion
        mLatestGpsFirmware = mLatestExtraPacks?.gpsFirmwareVersion
        mLatestNetworkFirmware = mLatestExtraPacks?.networkFirmwareVersion

        mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
        mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
        // The language version comes from the mVersion field of the cached object, not from a
        // plain string key like the others.
        mCurrentLanguage =
            BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion
        mCurrentGps = BleCache.getString(BleKey.GPS_FIRMWARE_VERSION)
        mCurrentNetwork = BleCache.getString(BleKey.NETWORK_FIRMWARE_VERSION)
    }

    /**
     * Only these three statuses count as failures; every other status sets mStarted in
     * updateUpgradeStatus.
     */
    private fun isOTAError(status: OTAStatus): Boolean {
        return when (status) {
            OTAStatus.UPGRADE_SCANNING_TIMEOUT,
            OTAStatus.UPGRADE_FAILED,
            OTAStatus.UPGRADE_PREPARE_FAILED -> true
            else -> false
        }
    }

    /**
     * True for any status that is neither an error nor UPGRADE_STOP.
     */
    private fun canOTA(status: OTAStatus): Boolean {
        return !isOTAError(status) && status != OTAStatus.UPGRADE_STOP
    }

    /**
     * Called after each download completes. Only the completion that brings the count to
     * mSteps.size starts the upgrade. For example, with three steps the third completion calls
     * upgrade(), which runs mSteps[0].
     */
    private fun checkDownload() {
        if (mDownloaded == mSteps.size) {
            progressButton.setTextResource(R.string.preparing)
            LogUtils.d("checkDownload done start upgrade")
            upgrade()
        }
    }

    /**
     * Created lazily on the first failure and then reused, so its title and button are configured
     * only once.
     */
    private lateinit var mOtaFailedPopup: MessagePopup

    /**
     * The confirm button retries the whole flow through onBottomClick, which either downloads
     * again (index 0) or resumes the current step.
     */
    private fun showOtaFailedPopup() {
        if (!this::mOtaFailedPopup.isInitialized) {
            mOtaFailedPopup = MessagePopup(this)
            mOtaFailedPopup.cancelOnTouchOutside = false
            mOtaFailedPopup.setTitleRes(R.string.firmware_upgrading_failed_and_retry)
            mOtaFailedPopup.setMessage(null)
            mOtaFailedPopup.setNegativeButton(R.string.confirm) {
                onBottomClick(tvTip)
                true
            }
        }
        // Keeps a second failure from showing the popup again while it is already visible.
        if (this::mOtaFailedPopup.isInitialized && mOtaFailedPopup.isShowing) return
        mOtaFailedPopup.showOnContent()
    }

    /**
     * While isReconnect is true, errors retry automatically instead of showing the popup.
     * mReconnectCount is checked after it is incremented, so errors 1 to 5 retry after 2 s and the
     * sixth error shows the popup.
     */
    var isReconnect = false
    var mReconnectCount = 0
    /**
     * Stores the status and toggles mStarted. Errors pick one path: auto-update closes the screen,
     * reconnect mode retries, and otherwise the failure popup appears. Every error also sends an
     * OTA record with code "-1" and the reason.
     */
    private fun updateUpgradeStatus(status: OTAStatus, reason: String = "") {
        AppLogger.log("$TAG updateUpgradeStatus status -> $status")
        mOTAStatus = status
        if (isOTAError(status)) {
            mStarted = false
            if (!isReconnect) {
                // In reconnect mode the button keeps its current text, so automatic retries do not
                // flash the error text.
                progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
            }

            if (isAutoUpdate()) {
                upgradeFailed(reason)
            } else if (isReconnect) {
                AppLogger.logWarning("$TAG updateUpgradeStatus , isReconnect count = $mReconnectCount")
                mReconnectCount++
                if (mReconnectCount > 5) {
                    showOtaFailedPopup()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({onBottomClick(tvTip)}, 2000)
                }
            } else {
                showOtaFailedPopup()
            }
            uploadOtaRecord("-1", reason)
        } else {
            mStarted = true
        }
    }

    /**
     * Closes the screen first and then tracks the done event with the failure reason.
     */
    private fun upgradeFailed(reason: String) {
        finish()
        EventTracker.track("FRIMWARE_UPGRADE_DONE", reason)
    }

    /**
     * Performs mSteps[mStepsIndex]. FIRMWARE and NETWORK_FIRMWARE only set UPGRADE_PREPARE, which
     * is not an error and so marks the upgrade as started. Every other type streams its downloaded
     * file under the matching BleKey.
     */
    private fun upgrade() {
        AppLogger.log("$TAG upgrade ${mSteps[mStepsIndex]}")
        tvStep.visibility = View.VISIBLE
        progressButton.setTextResource(R.string.starting)
        // The step label is 1-based: at mStepsIndex 1 of 3 steps it shows 2 and 3.
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> {
                AppLogger.log("$TAG firmware")
                if (isUseDfuAddress) {
                    AppLogger.log("$TAG upgrade -> use dfuAddress")
                } else {
                    AppLogger.log("$TAG upgrade -> use bleAddress")
                }
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }
            FileType.UI_PACK -> {
                AppLogger.log("$TAG ui_file")
                // When the connector is unavailable, it relaunches after 4 s. The session-open
                // callback then resends the file for the same step, so this branch sends nothing
                // itself. The pack branches below follow the same pattern.
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.UI_FILE, File(
                            DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                            mLatestUi!!.fileName
                        )
                    )
                } else {
                    // The Handler with no arguments posts to the looper of the calling thread.
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.LANGUAGE_PACK -> {
                AppLogger.log("$TAG language_file")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.LANGUAGE_FILE, File(
                            DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                            mLatestLanguage!!.fileName
                        )
                    )
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.FONT_PACK -> {
                AppLogger.log("$TAG font_pack")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.FONT_FILE, File(
                            DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                            mLatestFont!!.fileName
                        )
                    )
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.OTA_PACK -> {
                AppLogger.log("$TAG ota_pack")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.OTA_FILE, File(
                            DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                            mLatestFirmware!!.fileName
                        )
                    )
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.GPS_FIRMWARE -> {
                AppLogger.log("$TAG gps_firmware")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.GPS_FIRMWARE_FILE, File(
                            DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                            mLatestGpsFirmware!!.fileName
                        )
                    )
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.NETWORK_FIRMWARE -> {
                AppLogger.log("$TAG network_firmware")
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }
        }
    }

    /**
     * Clears the stored failure flag for this session and registers the BLE callback, which
     * onDestroy removes.
     */
    override fun init(savedInstanceState: Bundle?) {
        SpStore.getDeveloperSp().put("firmware_upgrade_failed", false)

        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        AppLogger.log("$TAG Server -> ${getServerAddress()}")
        AppLogger.log("$TAG Firmware -> $mLatestFirmware")
        AppLogger.log("$TAG ExtraPacks -> $mLatestExtraPacks")

        // Nothing newer is known, so the screen only shows the current version, hides the current
        // row and the button, and returns without adding any steps.
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null && mLatestFont == null && mLatestGpsFirmware == null && mLatestNetworkFirmware == null) {
            // The label is firmware, a dot, then the other versions with their dots removed and
            // joined. For example, 1.2.3 with UI 4.5, language 6 and GPS 7.8 gives 1.2.3.45678.
            // This branch leaves out the network version.
            tvLatest.text = getString(
                R.string.v_s,
                mCurrentFirmware + "." + mCurrentUi.replace(".", "") + mCurrentLanguage.replace(
                    ".",
                    ""
                ) + mCurrentGps.replace(".", "")
            )
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
            return
        }

        // Each missing latest version falls back to the device's own version, so unchanged parts
        // show the same digits in both labels.
        val latestFirmware = mLatestFirmware?.version ?: mCurrentFirmware
        val latestUi = mLatestUi?.version ?: mCurrentUi
        val latestLanguage = mLatestLanguage?.version ?: mCurrentLanguage
        val latestGps = mLatestGpsFirmware?.version ?: mCurrentGps
        val latestNetwork = mLatestNetworkFirmware?.version ?: mCurrentNetwork

        tvLatest.text = getString(
            R.string.v_s, latestFirmware + "." + latestUi.replace(".", "") + latestLanguage.replace(
                ".",
                ""
            ) + latestGps.replace(".", "") + latestNetwork.replace(".", "")
        )
        AppLogger.log("$TAG latest -> ${tvLatest.text}")
        tvCurrent.text =
            getString(
                R.string.v_s,
                mCurrentFirmware + "." + mCurrentUi.replace(
                    ".",
                    ""
                ) + mCurrentLanguage.replace(".", "") + mCurrentGps.replace(
                    ".",
                    ""
                ) + mCurrentNetwork.replace(
                    ".",
                    ""
                )
            )
        AppLogger.log("$TAG current -> ${tvCurrent.text}")
        // Only the firmware versions go into the base-class version fields.
        mCurrentVersion = mCurrentFirmware
        mTargetVersion = latestFirmware

        // A device that supports OTA files gets the firmware as a streamed OTA_PACK; otherwise it
        // takes the FIRMWARE path, which only sets a status.
        if (mLatestFirmware != null) {
            if (DeviceCapabilities.isOtaFileSupported) {
                mSteps.add(FileType.OTA_PACK)
            } else {
                mSteps.add(FileType.FIRMWARE)
            }
        }
        if (mLatestLanguage != null) {
            mSteps.add(FileType.LANGUAGE_PACK)
        }
        if (mLatestUi != null) {
            mSteps.add(FileType.UI_PACK)
        }
        if (mLatestFont != null) {
            mSteps.add(FileType.FONT_PACK)
        }
        if (mLatestGpsFirmware != null) {
            mSteps.add(FileType.GPS_FIRMWARE)
        }
        if (mLatestNetworkFirmware != null) {
            mSteps.add(FileType.NETWORK_FIRMWARE)
        }
        tvStep.visibility = View.VISIBLE
        tvTip.setText(R.string.jl_firmware_upgrade_tip)

        // In auto-update mode the button press is simulated after 500 ms, once the labels and
        // steps are ready.
        if (isAutoUpdate()) {
            Handler().postDelayed({
                onBottomClick(tvTip)
            }, 500)
        }
        // The text view keeps its existing text unless the firmware has a non-blank description.
        val desc = mLatestFirmware?.updateDesc
        if (!desc.isNullOrBlank()) {
            tvUpdateDesc.text = desc
        }
    }

    /**
     * Refuses to start while Bluetooth is off. It then resets the download count. At step 0 it
     * starts every download; at a later step it resumes the current transfer without downloading
     * again.
     */
    fun onBottomClick(bottomButton: View) {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            ToastUtils.showLong("Bluetooth is off!")
            return
        }
        mDownloaded = 0
        mStarted = true
        progressButton.setTextResource(R.string.downloading)
        // Only the firmware file is reused from disk. The other packs are downloaded again on
        // every press at step 0.
        if (mStepsIndex == 0) {
            if (mLatestFirmware != null) {
                val file = File(
                    DialFileHelper.dirPath(SdkBootstrap.firmwareDir),
                    mLatestFirmware!!.fileName
                )
                // An existing file counts as downloaded at once, so a firmware-only plan goes
                // straight to upgrade().
                if (FileUtils.isFileExists(file)) {
                    mDownloaded++
                    checkDownload()
                } else {
                    AppLogger.log("$TAG download firmware")
                    NetWorkUtils.download(mLatestFirmware!!.fileUrl,
                        file.parent,
                        file.name,
                        object : HttpProgressCallback<String>() {
                            // Any failed download sets the count back to 0 and clears mStarted, so
                            // the user must press again to restart all downloads.
                            override fun handleError(error: String) {
                                AppLogger.log("$TAG download firmware error -> $error")
                                mDownloaded = 0
                                mStarted = false
                                progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
                            }

                            override fun handleProgress(progress: Int) {
                            }

                            // A success adds to the count, may start the upgrade, and then reports
                            // the URL and file name.
                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                                uploadDownloadInfo(
                                    mLatestFirmware!!.fileUrl,
                                    mLatestFirmware!!.fileName
                                )
                            }
                        })
                }
            }
            if (mLatestUi != null) {
                NetWorkUtils.download(
                    mLatestUi!!.fileUrl,
                    DialFileHelper.dirPath(SdkBootstrap.firmwareDir),
                    mLatestUi!!.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleError(error: String) {
                            AppLogger.log("$TAG download ui error -> $error")
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
                        }

                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(mLatestUi!!.fileUrl, mLatestUi!!.fileName)
                        }
                    })
            }
            if (mLatestLanguage != null) {
                NetWorkUtils.download(
                    mLatestLanguage!!.fileUrl,
                    DialFileHelper.dirPath(SdkBootstrap.firmwareDir),
                    mLatestLanguage!!.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleError(error: String) {
                            AppLogger.log("$TAG download language error -> $error")
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
                        }

                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(
                                mLatestLanguage!!.fileUrl,
                                mLatestLanguage!!.fileName
                            )
                        }
                    })
            }
            if (mLatestFont != null) {
                NetWorkUtils.download(
                    mLatestFont!!.fileUrl,
                    DialFileHelper.dirPath(SdkBootstrap.firmwareDir),
                    mLatestFont!!.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleError(error: String) {
                            AppLogger.log("$TAG download font error -> $error")
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
                        }

                        override fun handleProgress(progress: Int) {
                        }

                        // Font, GPS and network completions only count toward checkDownload; they
                        // are not reported through uploadDownloadInfo.
                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                        }
                    })
            }
            if (mLatestGpsFirmware != null) {
                NetWorkUtils.download(
                    mLatestGpsFirmware!!.fileUrl,
                    DialFileHelper.dirPath(SdkBootstrap.firmwareDir),
                    mLatestGpsFirmware!!.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleError(error: String) {
                            AppLogger.log("$TAG download gpsfw error -> $error")
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
                        }

                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                        }
                    })
            }
            if (mLatestNetworkFirmware != null) {
                NetWorkUtils.download(
                    mLatestNetworkFirmware!!.fileUrl,
                    DialFileHelper.dirPath(SdkBootstrap.firmwareDir),
                    mLatestNetworkFirmware!!.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleError(error: String) {
                            AppLogger.log("$TAG download networkfw error -> $error")
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
                        }

                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                        }
                    })
            }
        } else {
            // Later steps reuse the files already downloaded and restart only the transfer at
            // mStepsIndex.
            upgrade()
        }
    }


    /**
     * Registered in init and removed in onDestroy. All transfer progress and retries after a
     * reconnect arrive here.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(open: Boolean) {
            if (open) {
                // When the session reopens, the file for the current step is resent. getOrNull
                // yields null for an empty plan or an index past the end, and the else branch then
                // does nothing.
                when (mSteps.getOrNull(mStepsIndex)) {
                    FileType.UI_PACK -> {
                        progressButton.setTextResource(R.string.Parsing)
                        // The UI pack waits 12 s after the session opens before its stream is
                        // sent; the other packs are sent at once.
                        Handler().postDelayed({
                            BleConnector.sendStream(
                                BleKey.UI_FILE, File(
                                    DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                                    mLatestUi!!.fileName
                                )
                            )
                        }, 12000)
                    }
                    FileType.LANGUAGE_PACK -> {
                        progressButton.setTextResource(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.LANGUAGE_FILE, File(
                                DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                                mLatestLanguage!!.fileName
                            )
                        )
                    }
                    FileType.FONT_PACK -> {
                        progressButton.setTextResource(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.FONT_FILE, File(
                                DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                                mLatestFont!!.fileName
                            )
                        )
                    }
                    FileType.OTA_PACK -> {
                        progressButton.setTextResource(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.OTA_FILE, File(
                                DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                                mLatestFirmware!!.fileName
                            )
                        )
                    }
                    FileType.GPS_FIRMWARE -> {
                        progressButton.setTextResource(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.GPS_FIRMWARE_FILE, File(
                                DialFileHelper.dirFile(SdkBootstrap.firmwareDir),
                                mLatestGpsFirmware!!.fileName
                            )
                        )
                    }
                    // Network firmware sends no stream here; only the button text changes.
                    FileType.NETWORK_FIRMWARE -> {
                        progressButton.setTextResource(R.string.Parsing)
                    }
                    else -> {}
                }
            }
        }

        override fun onStreamProgress(
            success: Boolean,
            state: Int,
            total: Int,
            progress: Int,
            bleKey: BleKey
        ) {
            if (success) {
                // Progress is shown as a fraction: 50 of 200 shows 0.25.
                progressButton.setProgressDecimalPlaces(progress.toFloat() / total)
                if (total == progress) {
                    // With three steps lastIndex is 2: completing step 0 or 1 resets the bar and
                    // runs the next step after 2 s, and completing step 2 calls upgradeDone.
                    if (mStepsIndex < mSteps.lastIndex) {
                        progressButton.setProgress(0f)
                        mStepsIndex++
                        tvStep.postDelayed({
                            upgrade()
                        }, 2000)
                    } else {
                        upgradeDone()
                    }
                }
            } else {
                // A failed stream clears mStarted, so back handling and the failure popup treat
                // the upgrade as stopped.
                mStarted = false
                if (!isUpgradeDoneOTAFile) {
                    progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
                }
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Only these file keys stop the upgrade on timeout; FONT_FILE and every other key are
            // ignored here.
            if (bleKey == BleKey.UI_FILE
                || bleKey == BleKey.LANGUAGE_FILE
                || bleKey == BleKey.OTA_FILE
                || bleKey == BleKey.GPS_FIRMWARE_FILE
            ) {
                mStarted = false
                progressButton.setTextResource(ErrorMessageProvider.getDefaultErrorRes())
            }
        }
    }

    /**
     * True only after an OTA-file upgrade has completed in this screen.
     */
    override fun isNeedLaunch(): Boolean {
        return isUpgradeDoneOTAFile
    }

    /**
     * The success path: a toast that depends on OTA-file support, the device info update when
     * firmware was included, an OTA record with code "0", then closing the screen. A firmware flag
     * of 2 also triggers the unbind events.
     */
    fun upgradeDone() {
        if (DeviceCapabilities.isOtaFileSupported) {
            isUpgradeDoneOTAFile = true
            ToastUtils.showLong(R.string.support_dual_backup_upgrade_successful)
        } else {
            ToastUtils.showLong(R.string.upgrade_successful)
        }
        if (mLatestFirmware != null) {
            updateDeviceInfo(mLatestFirmware!!.version)
        }
        uploadOtaRecord("0")
        finish()
        if (mLatestFirmware?.flag == 2) {
            EventTracker.track("unbind", true)
            EventTracker.post("show_device_unbind_popup")
        }
        EventTracker.track("FRIMWARE_UPGRADE_DONE", "done")
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Closes the connection and drops the cached UI file only when the last step was reached
        // after real progress. One step counts once all downloads have finished; several steps
        // count once mStepsIndex has moved past 0. For example, with two steps, index 1 qualifies.
        if (mSteps.isNotEmpty() && (mStepsIndex > 0 || mDownloaded == mSteps.size) && mStepsIndex == mSteps.lastIndex) {
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        // The failure flag cleared in init is read again here, and if it is set the failure event
        // is posted.
        if (SpStore.getDeveloperSp().getBoolean("firmware_upgrade_failed", false)) {
            EventTracker.post("firmware_upgrade_failed")
        }
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        // Back is ignored while the failure popup is visible. When nothing is running and the
        // stored failure flag is set, back shows the popup instead of leaving.
        if (this::mOtaFailedPopup.isInitialized && mOtaFailedPopup.isShowing) return
        if (!mStarted && SpStore.getDeveloperSp().getBoolean("firmware_upgrade_failed")) {
            showOtaFailedPopup()
        } else {
            super.onHandleBackPressed()
        }
    }

    /**
     * Step kinds for mSteps. FIRMWARE and NETWORK_FIRMWARE only change the status in upgrade();
     * every other kind is streamed under its own BleKey.
     */
    enum class FileType {
        FIRMWARE, UI_PACK, LANGUAGE_PACK, FONT_PACK, OTA_PACK, GPS_FIRMWARE, NETWORK_FIRMWARE
    }
}
