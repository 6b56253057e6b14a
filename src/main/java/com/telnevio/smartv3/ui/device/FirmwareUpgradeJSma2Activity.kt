/*
 * Runs a multi-step device update on one screen: main firmware, an optional second firmware, a
 * language pack and a UI pack, chosen from version records kept in developer preferences. initView
 * builds the ordered step list, onBottomClick downloads every needed file, and checkDownload
 * starts upgrade() once all downloads have finished. Firmware steps go through the OTAManager and
 * BluetoothHelper, while pack steps stream files over BleConnector. Each step's completion
 * callback advances mStepsIndex and posts mNextStepRunnable, and the activity finishes after the
 * last step. mStepsIndex, mOTAStatus and mStarted are shared state across all of these callbacks.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.watchtesttool.tool.bluetooth.BluetoothEventListener
import com.jieli.watchtesttool.tool.bluetooth.BluetoothHelper
import com.jieli.watchtesttool.tool.upgrade.OTAManager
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
import java.util.ArrayList

class FirmwareUpgradeJSma2Activity : BaseFirmwareUpgradeActivity() {

    /**
     * Created fresh by initOTA for each firmware step and released by destroyOTA. Calls through it
     * are null-safe because pack steps and onDestroy clear it.
     */
    private var mOTAManager: OTAManager? = null
    private val mBluetoothHelper = BluetoothHelper.getInstance(Utils.getApp())//连接助手
    /**
     * Set by onNeedReconnect and cleared by onStopOTA. While true, a firmware step connects to
     * BleCache.mDfuAddress instead of the normal BLE address.
     */
    private var isUseDfuAddress = false//是否使用DFU地址
    /**
     * Read by canOTA to decide whether a new connection may start OTA, and by the disconnect
     * handlers to detect a failed prepare.
     */
    private var mOTAStatus: OTAStatus = OTAStatus.NONE

    /**
     * Counts finished downloads in the current attempt. checkDownload compares it with
     * mSteps.size, and a download error resets it to 0.
     */
    private var mDownloaded = 0
    /**
     * Parsed once when the activity is constructed from JSON stored under the class name. It is
     * null when nothing is stored, and in that case the firmware steps are not queued.
     */
    private val mLatestFirmware = Gson().fromJson(
        SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )
    /**
     * Holds the pending UI and language pack records. Either record, or the whole object, can be
     * null, which removes the matching step.
     */
    private val mLatestExtraPacks = Gson().fromJson(
        SpStore.getDeveloperSp().getString(ExtraPackVersions::class.java.name),
        ExtraPackVersions::class.java
    )
    private val mLatestUi = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage = mLatestExtraPacks?.languagePackVersion

    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
    /**
     * Unlike the two values above it, this is read through getObjectNotNull, and only its mVersion
     * string is used.
     */
    private val mCurrentLanguage = BleCache.getObjectNotNull(
        BleKey.LANGUAGE_PACK_VERSION,
        BleLanguagePackVersion::class.java
    ).mVersion
    /**
     * Ordered upgrade plan filled by initView: FIRMWARE, then FIRMWARE2, then LANGUAGE_PACK, then
     * UI_PACK, each added only when its data exists. mStepsIndex indexes into it.
     */
    private val mSteps = ArrayList<FileType>()


    private fun connectDevice(mac: String) {
        LogUtils.d("connectDevice: $mac")
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val btDevice: BluetoothDevice? = mBluetoothAdapter?.getRemoteDevice(mac)
        mBluetoothHelper.connectDevice(btDevice)
    }

    private fun initOTA() {
        mOTAManager = OTAManager(this)
        mOTAManager?.registerBluetoothCallback(mOTAEventCallback)
    }

    private fun destroyOTA() {
        mOTAManager?.unregisterBluetoothCallback(mOTAEventCallback)
        mOTAManager?.release()
        mOTAManager = null
    }

    /**
     * 当前是否可以发起OTA
     * @param curStatus OTAStatus
     * @return Boolean
     */
    private fun canOTA(curStatus: OTAStatus): Boolean {
        return !isOTAError(curStatus) && curStatus != OTAStatus.UPGRADE_STOP
    }

    /**
     * Only these three states count as errors. updateUpgradeStatus uses this to set mStarted false
     * and show the error text.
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
     * Zero until the first step completes. onBottomClick relies on this to choose between starting
     * downloads and retrying the current step.
     */
    private var mStepsIndex = 0
    /**
     * Posted on tvStep so onDestroy can remove it. By the time it runs, mStepsIndex has already
     * been incremented, so upgrade() picks up the next step.
     */
    private val mNextStepRunnable = Runnable { upgrade() }


    /**
     * Listens on BluetoothHelper. Its only effect is marking a disconnect during UPGRADE_PREPARE
     * as a prepare failure, the same as the OTA callback below.
     */
    private val mBtEventListener = object : BluetoothEventListener() {
        override fun onAdapterStatus(enabled: Boolean) {
            LogUtils.d("bt onAdapterStatus $enabled")
        }

        override fun onConnection(device: BluetoothDevice, status: Int) {
            LogUtils.d("bt onConnection -> mOTAStatus = $mOTAStatus, $device ,status = $status ,isOTA = ${mOTAManager?.isOTA}")
            when (status) {
                BluetoothProfile.STATE_DISCONNECTED -> { //与设备断开连接
                    LogUtils.d("bt onConnection -> device disconnected")
                    if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                        updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                    }
                }
            }
        }
    }

    /**
     * 设备连接情况回调
     */
    private val mOTAEventCallback: BtEventCallback = object : BtEventCallback() {
        override fun onConnection(device: BluetoothDevice, status: Int) {
            LogUtils.d("ota onConnection -> mOTAStatus = $mOTAStatus, $device ,status = $status ,isOTA = ${mOTAManager?.isOTA}")
            // Connection changes that arrive while OTA runs are ignored, so a reconnect
            // mid-transfer does not call startOTA again.
            if (mOTAManager!!.isOTA) {//OTA状态中，不处理连接状态
                return
            }
            when (status) {
                1 -> {//已连接
                    // Skips starting OTA after an error or after UPGRADE_STOP, so a later
                    // reconnect does not repeat a finished or failed step.
                    if (!canOTA(mOTAStatus)) {
                        return
                    }
                    // Picks the file for the current step: fileName2 for FIRMWARE2, otherwise
                    // fileName. Both paths resolve in the firmware file directory.
                    if (mSteps[mStepsIndex] == FileType.FIRMWARE2) {
                        startOTA(
                            File(
                                DialFileHelper.getFileDir(SdkBootstrap.FIRMWARE_DIR),
                                mLatestFirmware!!.fileName2
                            )
                                .absolutePath
                        )
                    } else {
                        startOTA(
                            File(
                                DialFileHelper.getFileDir(SdkBootstrap.FIRMWARE_DIR),
                                mLatestFirmware!!.fileName
                            )
                                .absolutePath
                        )
                    }
                }

                BluetoothProfile.STATE_DISCONNECTED -> { //与设备断开连接
                    LogUtils.d("ota onConnection -> device disconnected")
                    if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                        updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                    }
                }
            }
        }
    }

    /**
     * 更新OTA状态
     * @param status OTAStatus
     */
    private fun updateUpgradeStatus(status: OTAStatus) {
        LogUtils.d("updateUpgradeStatus status = $status")
        mOTAStatus = status
        // mStarted mirrors the status: false for any error state, true for every other state,
        // including UPGRADE_STOP.
        if (isOTAError(status)) {
            mStarted = false
            progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
        } else {
            mStarted = true
        }
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {

        // Only timeouts for UI and language file commands affect this screen. Other keys are
        // ignored.
        override fun onCommandSendTimeout(bleKey: BleKey, mBleKeyFlag: BleKeyFlag) {
            if (bleKey != BleKey.UI_FILE && bleKey != BleKey.LANGUAGE_FILE) {
                return
            }
            mStarted = false
            progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
        }

        // Fires when BleConnector opens a session, for example after the delayed launch() in
        // upgrade(). At that point the pending pack file is sent for the current step. A session
        // close does nothing.
        override fun onSessionStateChange(open: Boolean) {
            if (!open) {
                return
            }
            when (mSteps.getOrNull(mStepsIndex)) {
                FileType.UI_PACK -> {
                    progressButton.setTextResource(R.string.Parsing)
                    // The UI pack is sent 10000 ms after the session opens, while the language
                    // pack below is sent at once.
                    Handler().postDelayed({
                        BleConnector.sendStream(
                            BleKey.UI_FILE, File(
                                DialFileHelper.getFileDir(SdkBootstrap.FIRMWARE_DIR),
                                mLatestUi!!.fileName
                            )
                        )
                    }, 10000)
                }

                FileType.LANGUAGE_PACK -> {
                    progressButton.setTextResource(R.string.Parsing)
                    BleConnector.sendStream(
                        BleKey.LANGUAGE_FILE, File(
                            DialFileHelper.getFileDir(SdkBootstrap.FIRMWARE_DIR),
                            mLatestLanguage!!.fileName
                        )
                    )
                }

                else -> {}
            }
        }

        override fun onStreamProgress(
            result: Boolean,
            type: Int,
            total: Int,
            progress: Int,
            bleKey: BleKey
        ) {
            if (!result) {
                mStarted = false
                progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
                return
            }
            // Shows the fraction done. For example, progress 512 of total 2048 gives 0.25.
            progressButton.setProgressDecimalPlaces(progress.toFloat() / total)
            // Progress reports that are not yet complete only update the bar. Only the report
            // where progress equals total moves to the next step.
            if (total != progress) {
                return
            }
            // Advances in the same way as onStopOTA, but with a 2000 ms delay. On the last step
            // the screen simply closes.
            if (mStepsIndex < mSteps.lastIndex) {
                progressButton.setProgress(0F)
                tvStep.postDelayed(mNextStepRunnable, 2000)
                mStepsIndex++
            } else {
                finish()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // These registrations are undone in onDestroy, by removeHandleCallback and by jlDestroy.
        BleConnector.addHandleCallback(mBleHandleCallback)
        //事件订阅
        EventBusProvider.getDefault().register(this)
        mBluetoothHelper.addBluetoothEventListener(mBtEventListener)
    }

    override fun initView() {
        super.initView()
        // With no pending update at all, the latest row shows the current composite version, and
        // the current row and button are hidden. No steps are queued, so the button path is never
        // reached.
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null) {
            tvLatest.text = getString(
                R.string.v_s,
                "$mCurrentFirmware.${mCurrentUi.replace(".", "")}${
                    mCurrentLanguage.replace(
                        ".",
                        ""
                    )
                }"
            )
            tvCurrent.parent.let { (it as ViewGroup).visibility = View.GONE }
            progressButton.visibility = View.GONE
            return
        }
        // The second firmware's version wins when present. Otherwise the first firmware's version
        // is used, and if there is no firmware record the current version is used.
        val latestFirmware = if (TextUtils.isEmpty(mLatestFirmware?.version2)) {
            mLatestFirmware?.version
        } else {
            mLatestFirmware?.version2
        } ?: mCurrentFirmware
        val latestUi = mLatestUi?.version ?: mCurrentUi
        val latestLanguage = mLatestLanguage?.version ?: mCurrentLanguage
        // Composite version: firmware version, a dot, then the UI and language versions with their
        // dots removed. For example, firmware 1.2.3, UI 1.0.5 and language 2.1 give 1.2.3.10521.
        tvLatest.text =
            getString(
                R.string.v_s,
                "$latestFirmware.${latestUi.replace(".", "")}${latestLanguage.replace(".", "")}"
            )
        tvCurrent.text =
            getString(
                R.string.v_s,
                "$mCurrentFirmware.${mCurrentUi.replace(".", "")}${mCurrentLanguage.replace(".", "")}"
            )
        if (mLatestFirmware != null) {
            mSteps.add(FileType.FIRMWARE)
            // A non-empty fileUrl2 adds a second firmware step. onBottomClick uses the same test
            // to start the matching second download, so the download count matches mSteps.size.
            if (!TextUtils.isEmpty(mLatestFirmware.fileUrl2)) {
                mSteps.add(FileType.FIRMWARE2)
            }
        }
        if (mLatestLanguage != null) {
            mSteps.add(FileType.LANGUAGE_PACK)
        }
        if (mLatestUi != null) {
            mSteps.add(FileType.UI_PACK)
        }
        tvStep.visibility = View.VISIBLE
    }

    /**
     * Entry point for the button. It first closes the BleConnector connection. On the first run
     * (index 0) it starts one download per queued step. After at least one step has finished, it
     * re-runs upgrade() for the current step instead.
     */
    fun onBottomClick(view: View) {
        BleConnector.closeConnection(true)
        mDownloaded = 0
        mStarted = true
        progressButton.setTextResource(R.string.downloading)
        if (mStepsIndex == 0) {
            if (mLatestFirmware != null) {
                if (!TextUtils.isEmpty(mLatestFirmware.fileUrl2)) {
                    // All downloads run at the same time, and each completion calls checkDownload.
                    // For example, firmware with fileUrl2 plus a language pack means three
                    // downloads, and upgrade() starts after the third one succeeds.
                    NetWorkUtils.download(
                        mLatestFirmware.fileUrl2,
                        DialFileHelper.getDownloadDir(SdkBootstrap.FIRMWARE_DIR),
                        mLatestFirmware.fileName2,
                        object : HttpProgressCallback<String>() {
                            override fun handleProgress(progress: Int) {
                            }

                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                                uploadDownloadInfo(
                                    mLatestFirmware.fileUrl2,
                                    mLatestFirmware.fileName2
                                )
                            }

                            override fun handleError(error: String) {
                                // Any failed download resets the counter and clears mStarted, so
                                // checkDownload will not reach mSteps.size on this attempt's
                                // count.
                                mDownloaded = 0
                                progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
                                mStarted = false
                            }
                        }
                    )
                }
                NetWorkUtils.download(
                    mLatestFirmware.fileUrl,
                    DialFileHelper.getDownloadDir(SdkBootstrap.FIRMWARE_DIR),
                    mLatestFirmware.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(mLatestFirmware.fileUrl, mLatestFirmware.fileName)
                        }

                        override fun handleError(error: String) {
                            mDownloaded = 0
                            progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
                            mStarted = false
                        }
                    }
                )
            }
            if (mLatestUi != null) {
                NetWorkUtils.download(
                    mLatestUi.fileUrl,
                    DialFileHelper.getDownloadDir(SdkBootstrap.FIRMWARE_DIR),
                    mLatestUi.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(mLatestUi.fileUrl, mLatestUi.fileName)
                        }

                        override fun handleError(error: String) {
                            mDownloaded = 0
                            progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
                            mStarted = false
                        }
                    }
                )
            }
            if (mLatestLanguage != null) {
                NetWorkUtils.download(
                    mLatestLanguage.fileUrl,
                    DialFileHelper.getDownloadDir(SdkBootstrap.FIRMWARE_DIR),
                    mLatestLanguage.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(
                                mLatestLanguage.fileUrl,
                                mLatestLanguage.fileName
                            )
                        }

                        override fun handleError(error: String) {
                            mDownloaded = 0
                            progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
                            mStarted = false
                        }
                    }
                )
            }
        } else {
            upgrade()
        }
    }

    /**
     * Called after each successful download. It only acts when the count equals the number of
     * planned steps.
     */
    private fun checkDownload() {
        if (mDownloaded == mSteps.size) {
            progressButton.setTextResource(R.string.preparing)
            upgrade()
        }
    }

    /**
     * Runs the step at mStepsIndex and shows it as "index+1 of size". Firmware steps prepare a
     * Bluetooth connection and start OTA from the connection callback. Pack steps tear down the
     * OTA side and stream over BleConnector.
     */
    private fun upgrade() {
        tvStep.visibility = View.VISIBLE
        progressButton.setTextResource(R.string.starting)
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> {
                // The OTA manager is recreated for each firmware step, so the callback
                // registration and state from the previous step do not carry over.
                destroyOTA()
                initOTA()
                if (isUseDfuAddress) {
                    LogUtils.d("upgrade FIRMWARE -> use dfuAddress")
                    connectDevice(BleCache.mDfuAddress)
                } else {
                    LogUtils.d("upgrade FIRMWARE -> use bleAddress")
                    connectDevice(BleCache.mBleAddress)
                }
                // This state makes a disconnect before OTA starts count as UPGRADE_PREPARE_FAILED
                // in both listeners.
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }

            FileType.FIRMWARE2 -> {
                destroyOTA()
                initOTA()
                if (isUseDfuAddress) {
                    LogUtils.d("upgrade FIRMWARE2 -> use dfuAddress")
                    connectDevice(BleCache.mDfuAddress)
                } else {
                    LogUtils.d("upgrade FIRMWARE2 -> use bleAddress")
                    connectDevice(BleCache.mBleAddress)
                }
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }

            FileType.UI_PACK -> {
                // The Bluetooth helper and OTA manager are released before the pack transfer uses
                // BleConnector.
                jlDestroy()

                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.UI_FILE, File(
                            DialFileHelper.getFileDir(SdkBootstrap.FIRMWARE_DIR),
                            mLatestUi!!.fileName
                        )
                    )
                } else {
                    // When BleConnector is not available, it is relaunched after 4000 ms.
                    // onSessionStateChange then sends the UI file once the session opens.
                    Handler().postDelayed({ BleConnector.launch() }, 4000)
                }
            }

            FileType.LANGUAGE_PACK -> {
                jlDestroy()
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.LANGUAGE_FILE, File(
                            DialFileHelper.getFileDir(SdkBootstrap.FIRMWARE_DIR),
                            mLatestLanguage!!.fileName
                        )
                    )
                } else {
                    Handler().postDelayed({ BleConnector.launch() }, 4000)
                }
            }
        }
    }

    /**
     * Removes the listener before destroying the helper, then releases the OTA manager. Safe to
     * call repeatedly because destroyOTA null-checks.
     */
    fun jlDestroy() {
        mBluetoothHelper.removeBluetoothEventListener(mBtEventListener)
        mBluetoothHelper.destroy()
        destroyOTA()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        tvStep.removeCallbacks(mNextStepRunnable)
        // Runs only when the plan is non-empty, the current step is the last one, and either a
        // step has finished or every download completed. In that case it clears the cached UI_FILE
        // entry and closes the BLE connection.
        if (mSteps.isNotEmpty() && (mStepsIndex > 0 || mDownloaded == mSteps.size) && mStepsIndex == mSteps.lastIndex) {
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        jlDestroy()
        // The flag is set when OTA starts and cleared only on successful completion of the final
        // firmware image. If it is still true here, a firmware upgrade was left unfinished and is
        // reported.
        if (SpStore.getDeveloperSp().getBoolean("firmware_upgrade_failed", false)) {
            EventTracker.trackEvent("firmware_upgrade_failed")
        }
        super.onDestroy()
    }

    fun startOTA(filePath: String) {
        LogUtils.d("startOTA :: $filePath")
        // The OTA library reads the file from bluetoothOption, so the path must be set before
        // startOTA is called.
        mOTAManager?.bluetoothOption?.firmwareFilePath = filePath
        mOTAManager?.startOTA(object : IUpgradeCallback {
            override fun onStartOTA() { //设置OTA升级前的回调
                LogUtils.d("onStartOTA")
                // Marked as failed up front, so leaving at any point before the success path
                // counts as a failure in onDestroy.
                SpStore.getDeveloperSp().put("firmware_upgrade_failed", true)
                updateUpgradeStatus(OTAStatus.UPGRADE_START)
            }

            override fun onNeedReconnect(
                device: String,
                isScanDeviceBeforeReconnect: Boolean
            ) { //设置需要重新连接设备
                LogUtils.d("onNeedReconnect : $device, $isScanDeviceBeforeReconnect")
                // Only affects later upgrade() calls on firmware steps, which will connect to the
                // DFU address.
                isUseDfuAddress = true
            }

            override fun onProgress(type: Int, progress: Float) { //设置OTA升级进度的回调
                if (type == 0) { // 0-表示校验升级文件进度，1-表示升级中进度
                    mOTAStatus = OTAStatus.UPGRADE_CHECKING
                    val checkingText = getString(R.string.check_file)
                    // Progress is rounded to a whole percent and scaled to 0 to 1. For example,
                    // 45.6 becomes 46, then 0.46.
                    progressButton.setProgressText(checkingText, Math.round(progress) / 100F)
                } else {
                    mOTAStatus = OTAStatus.UPGRADEING
                    progressButton.setProgress(Math.round(progress) / 100F)
                }
            }

            override fun onStopOTA() { //升级成功时回调
                LogUtils.d("onStopOTA upgrade ok")
                isUseDfuAddress = false // reset status
                updateUpgradeStatus(OTAStatus.UPGRADE_STOP)
                // With a single firmware image, any successful stop clears the failure flag. With
                // two images, it is cleared only after FIRMWARE2 finishes, so stopping between
                // them still counts as failed.
                if (TextUtils.isEmpty(mLatestFirmware?.fileUrl2)) {
                    SpStore.getDeveloperSp().put("firmware_upgrade_failed", false)
                } else if (mSteps[mStepsIndex] == FileType.FIRMWARE2) {
                    SpStore.getDeveloperSp().put("firmware_upgrade_failed", false)
                }
                progressButton.setProgress(1F)
                // Advances to the next step with a 4000 ms delay after resetting the bar. After
                // the last step, it shows a success toast that depends on device capability and
                // closes the screen.
                if (mStepsIndex < mSteps.lastIndex) {
                    progressButton.setProgress(0F)
                    tvStep.postDelayed(mNextStepRunnable, 4000)
                    mStepsIndex++
                } else {
                    if (DeviceCapabilities.isOtaFileSupported) {
                        ToastUtils.showLong(R.string.support_dual_backup_upgrade_successful)
                    } else {
                        ToastUtils.showLong(R.string.upgrade_successful)
                    }
                    finish()
                }
            }

            // Errors and cancellation both end in UPGRADE_FAILED. This clears mStarted, and canOTA
            // then blocks any automatic restart on reconnect.
            override fun onError(error: BaseError) { //设置OTA升级出错的回调
                LogUtils.d("onError -> status = $mOTAStatus, error = $error")
                ToastUtils.showLong(error.message)
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
            }

            override fun onCancelOTA() { //OTA升级取消
                LogUtils.d("onCancelOTA")
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
            }

        })
    }

    /**
     * Kinds of upgrade step stored in mSteps. The order in which initView adds them sets the
     * execution order.
     */
    enum class FileType {

        FIRMWARE, FIRMWARE2, UI_PACK, LANGUAGE_PACK,

    }
}
