/*
 * Runs a multi-step device upgrade. It downloads whichever new firmware image, UI pack and
 * language pack are stored as available, then installs them one at a time. The firmware step goes
 * through the realsil GattDfuAdapter: the adapter is initialized, connects to the DFU address and
 * starts the OTA procedure once device info arrives. The UI and language steps close that adapter,
 * relaunch the BleConnector and stream the file over it. mSteps holds the ordered steps and
 * mStepsIndex the current one; the DFU and BLE callbacks advance the index when a step finishes,
 * re-enter upgrade() for the next step, or call upgradeDone() after the last.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.SdkBootstrap.Companion.FIRMWARE_DIR
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.DialFileHelper.getFileDir as getDirectory
import com.android.mltcode.paycertificationapi.DialFileHelper.getDownloadDir as getDownloadPath
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.OtaDeviceInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLanguagePackVersion
import java.io.File

class FirmwareUpgradeRSmaActivity : BaseFirmwareUpgradeActivity() {

    /**
     * Lazily fetched shared adapter; checkDownload initializes it, and upgrade and onDestroy abort
     * and close it, so touching it in onDestroy creates it if no step ever did.
     */
    private val mDfuHelper: GattDfuAdapter by lazy { GattDfuAdapter.getInstance(mContext) }
    /**
     * Receives DFU events for the firmware step; view changes are posted with runOnUiThread
     * because these handlers may arrive off the UI thread.
     */
    private val mDfuCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onError(type: Int, code: Int) {
            LogUtils.e("FirmwareUpgradeRActivity onError: type=$type, code=$code")
            // Clearing mStarted marks no upgrade in progress; the failure is recorded with
            // uploadOtaRecord using "-1", while upgradeDone uses "0".
            mStarted = false
            ToastUtils.showLong(R.string.firmware_upgrading_failed_and_retry)
            runOnUiThread {
                progressButton.setButtonText(ErrorMessageProvider.defaultMessage())
            }
            uploadOtaRecord("-1", "Error: type=$type, code=$code")
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            runOnUiThread {
                when (state) {
                    // 258: the current OTA step has finished
                    258 -> {
                        // With steps [FIRMWARE, LANGUAGE_PACK], finishing index 0 moves to 1, and
                        // upgrade() then streams the language pack after a 2 s pause; finishing
                        // the last step ends the whole upgrade.
                        if (mStepsIndex < mSteps.lastIndex) {
                            progressButton.setProgress(0f)
                            mStepsIndex++
                            tvStep.postDelayed({ upgrade() }, 2000)
                        } else {
                            upgradeDone()
                        }
                    }
                }
            }
        }

        override fun onProgressChanged(progressInfo: DfuProgressInfo) {
            runOnUiThread {
                // Progress is divided by 100 to give the fraction the button takes, e.g. 45
                // becomes 0.45.
                progressButton.setProgress(progressInfo.progress / 100f)
            }
        }

        override fun onStateChanged(state: Int) {
            LogUtils.d("onStateChanged -> state = $state")
            runOnUiThread {
                when (state) {
                    // State 258 here starts whichever step mStepsIndex points at.
                    258 -> upgrade()
                    // 527: the OTA device info is available, start the OTA procedure
                    527 -> {
                        progressButton.setTextResource(R.string.preparing)
                        // Cached for startOtaProcess, which hands it to startOtaProcedure.
                        mOtaDeviceInfo = mDfuHelper.otaDeviceInfo
                        LogUtils.d("onStateChanged -> mOtaDeviceInfo = $mOtaDeviceInfo")
                        startOtaProcess()
                    }
                    // 4097: the upgrade can't go on
                    4097 -> {
                        mStarted = false
                        progressButton.setButtonText(ErrorMessageProvider.defaultMessage())
                    }
                }
            }
        }
    }

    /**
     * Built once with the DFU address cached when the activity is constructed; startOtaProcess
     * fills in the work mode and file path before each OTA run, and version checking is turned
     * off.
     */
    private val mDfuConfig = DfuConfig().apply {
        address = BleCache.mDfuAddress
        fileLocation = 0
        automaticActiveEnabled = true
        versionCheckEnabled = false
    }

    var mOtaDeviceInfo: OtaDeviceInfo? = null
    /**
     * Count of finished downloads in the current attempt; checkDownload starts the DFU adapter
     * only when it equals mSteps.size.
     */
    private var mDownloaded: Int = 0
    private var mBleHandleCallback = object : BleHandleCallback {
        // Fires when the BleConnector session, relaunched by upgrade() for pack steps, reconnects.
        // The UI file is streamed 10 s after connection and the language file at once; a FIRMWARE
        // step sends nothing here.
        override fun onSessionStateChange(connected: Boolean) {
            if (connected) {
                when (mSteps.getOrNull(mStepsIndex)) {
                    FileType.UI_PACK -> {
                        progressButton.setTextResource(R.string.Parsing)
                        Handler().postDelayed({
                            BleConnector.sendStream(BleKey.UI_FILE, File(getDirectory(FIRMWARE_DIR), mLatestUi!!.fileName))
                        }, 10_000)
                    }

                    FileType.LANGUAGE_PACK -> {
                        progressButton.setTextResource(R.string.Parsing)
                        BleConnector.sendStream(BleKey.LANGUAGE_FILE, File(getDirectory(FIRMWARE_DIR), mLatestLanguage!!.fileName))
                    }

                    else -> Unit
                }
            }
        }

        override fun onStreamProgress(success: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            if (success) {
                // completed over total as a fraction, e.g. 512 of 2048 gives 0.25.
                progressButton.setProgressDecimalPlaces(completed / total.toFloat())
                if (total == completed) {
                    if (mStepsIndex < mSteps.lastIndex) {
                        progressButton.setProgress(0f)
                        // The index is incremented well before the 2 s delay ends, so the delayed
                        // upgrade() runs the next step.
                        tvStep.postDelayed({ upgrade() }, 2000)
                        mStepsIndex++
                    } else {
                        upgradeDone()
                    }
                }
            } else {
                mStarted = false
                progressButton.setButtonText(ErrorMessageProvider.defaultMessage())
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Only timeouts of the two file-stream keys fail the upgrade; timeouts of other
            // commands are ignored.
            if (bleKey == BleKey.UI_FILE || bleKey == BleKey.LANGUAGE_FILE) {
                mStarted = false
                progressButton.setButtonText(ErrorMessageProvider.defaultMessage())
            }
        }
    }

    /**
     * Called after each successful download; once every file for mSteps is present the DFU adapter
     * is initialized, and its callback then drives the first step.
     */
    private fun checkDownload() {
        if (mDownloaded == mSteps.size) {
            progressButton.setTextResource(R.string.preparing)
            mDfuHelper.initialize(mDfuCallback)
        }
    }

    /**
     * Points the OTA config at the firmware file under FIRMWARE_DIR; needs mLatestFirmware to be
     * non-null and mOtaDeviceInfo to be set by state 527.
     */
    private fun startOtaProcess() {
        mDfuConfig.apply {
            otaWorkMode = 0
            filePath = File(getDirectory(FIRMWARE_DIR), mLatestFirmware!!.fileName).absolutePath
        }
        mDfuHelper?.startOtaProcedure(mDfuConfig, mOtaDeviceInfo, true)
    }

    /**
     * Connects to the DFU address with up to 3 reconnect attempts; the outcome arrives through
     * mDfuCallback.onStateChanged.
     */
    private fun otaConnect(address: String?) {
        val builder = ConnectParams.Builder().address(address).reconnectTimes(3)
        mDfuHelper.connectDevice(builder.build())
    }

    /**
     * Latest available versions are read as JSON from developerSp, keyed by each class's name; a
     * null value means no update of that kind, and each non-null one adds a step in initView.
     */
    private val mLatestFirmware: FirmwareVersion? = Gson().fromJson(
        SdkBootstrap.developerSp.getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )
    private val mLatestExtraPacks: ExtraPackVersions? = Gson().fromJson(
        SdkBootstrap.developerSp.getString(ExtraPackVersions::class.java.name),
        ExtraPackVersions::class.java
    )
    private val mLatestUi: FirmwareVersion? = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage: FirmwareVersion? = mLatestExtraPacks?.languagePackVersion
    /**
     * Versions the device currently reports, shown on screen and used as fallbacks where no newer
     * pack exists.
     */
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
    private val mCurrentLanguage = BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion
    /**
     * Position in mSteps of the step being installed; a nonzero value makes onBottomClick retry
     * that step without downloading again.
     */
    private var mStepsIndex = 0
    private val mSteps: MutableList<FileType> = mutableListOf()

    enum class FileType {
        FIRMWARE,
        UI_PACK,
        LANGUAGE_PACK
    }

    /**
     * Starts the step at mStepsIndex and shows its number, e.g. 2 of 3 for index 1 with three
     * steps. Firmware connects the DFU adapter. Pack steps need the BleConnector, so the DFU
     * adapter is aborted and closed first and the connector is relaunched after 4 s;
     * onSessionStateChange then sends the file.
     */
    private fun upgrade() {
        tvStep.visibility = View.VISIBLE
        progressButton.setTextResource(R.string.starting)
        tvStep.text = getString(R.string.upgrade_steps_d_d, (mStepsIndex + 1), mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> otaConnect(BleCache.mDfuAddress)
            FileType.UI_PACK -> {
                mDfuHelper?.let {
                    it.abort()
                    it.close()
                }
                Handler().postDelayed({ BleConnector.launch() }, 4_000)
            }

            FileType.LANGUAGE_PACK -> {
                // If the connector is already usable, e.g. when a UI pack step already reconnected
                // it, the language file is sent right away.
                if (BleConnector.isAvailable) {
                    BleConnector.sendStream(BleKey.LANGUAGE_FILE, File(getDirectory(FIRMWARE_DIR), mLatestLanguage!!.fileName))
                } else {
                    mDfuHelper?.let {
                        it.abort()
                        it.close()
                    }
                    Handler().postDelayed({ BleConnector.launch() }, 4_000)
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy so stream and session events reach this
        // activity.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        // With nothing to install, only the current combined version is shown and the upgrade
        // button is hidden.
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null) {
            tvLatest.text = getString(R.string.v_s, "$mCurrentFirmware.${mCurrentUi.replace(".", "")}${mCurrentLanguage.replace(".", "")}")
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            val firmware = mLatestFirmware?.version ?: mCurrentFirmware
            val ui = mLatestUi?.version ?: mCurrentUi
            val language = mLatestLanguage?.version ?: mCurrentLanguage
            // The label joins the firmware version, a dot, then the UI and language versions with
            // their dots removed; e.g. 1.2.3, 2.0 and 1.5 give 1.2.3.2015. Parts with no newer
            // version fall back to the current ones.
            tvLatest.text = getString(R.string.v_s, "$firmware.${ui.replace(".", "")}${language.replace(".", "")}")
            tvCurrent.text = getString(R.string.v_s, "$mCurrentFirmware.${mCurrentUi.replace(".", "")}${mCurrentLanguage.replace(".", "")}")
            mCurrentVersion = mCurrentFirmware
            mTargetVersion = firmware
            // Steps run in the order firmware, language pack, UI pack, whatever order the
            // downloads finish in.
            if (mLatestFirmware != null) {
                mSteps.add(FileType.FIRMWARE)
            }
            if (mLatestLanguage != null) {
                mSteps.add(FileType.LANGUAGE_PACK)
            }
            if (mLatestUi != null) {
                mSteps.add(FileType.UI_PACK)
            }
            tvStep.visibility = View.VISIBLE
        }
    }

    fun onBottomClick(view: View) {
        // The BleConnector session is closed before anything starts; pack steps relaunch it later
        // in upgrade().
        BleConnector.closeConnection(true)
        mDownloaded = 0
        mStarted = true
        progressButton.setTextResource(R.string.downloading)

        // On the first attempt every available file is downloaded concurrently, and each success
        // bumps mDownloaded before calling checkDownload. Any error resets the count, mStarted and
        // the button.
        if (mStepsIndex == 0) {
            mLatestFirmware?.let {
                NetWorkUtils.download(it.fileUrl, getDownloadPath(FIRMWARE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setButtonText(ErrorMessageProvider.defaultMessage())
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleResponse(response: String) {
                        mDownloaded++
                        checkDownload()
                        uploadDownloadInfo(it.fileUrl, it.fileName)
                    }
                })
            }
            mLatestUi?.let {
                NetWorkUtils.download(it.fileUrl, getDownloadPath(FIRMWARE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setButtonText(ErrorMessageProvider.defaultMessage())
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleResponse(response: String) {
                        mDownloaded++
                        checkDownload()
                        uploadDownloadInfo(it.fileUrl, it.fileName)
                    }
                })
            }
            mLatestLanguage?.let {
                NetWorkUtils.download(it.fileUrl, getDownloadPath(FIRMWARE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setButtonText(ErrorMessageProvider.defaultMessage())
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleResponse(response: String) {
                        mDownloaded++
                        checkDownload()
                        uploadDownloadInfo(it.fileUrl, it.fileName)
                    }
                })
            }
        } else {
            // A later attempt resumes at the stalled step using the files already downloaded.
            upgrade()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Cleanup runs only once the last step was reached, e.g. with 3 steps at index 2, or with
        // 1 step at index 0 after its download finished.
        if (mSteps.isNotEmpty() && (mStepsIndex > 0 || mDownloaded == mSteps.size) && mStepsIndex == mSteps.lastIndex) {
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        // The DFU adapter is aborted and closed whether or not an upgrade ran.
        mDfuHelper?.let {
            it.abort()
            it.close()
        }
        super.onDestroy()
    }

    /**
     * Stores the new firmware version if firmware was part of the upgrade, records success with
     * "0" and closes the screen.
     */
    fun upgradeDone() {
        mLatestFirmware?.let { updateDeviceInfo(it.version) }
        uploadOtaRecord("0")
        finish()
    }
}
