/*
 * Runs a developer test upgrade of a watch. It reads the latest firmware and extra-pack versions
 * saved in developer preferences, downloads every offered file, and then sends the files in the
 * order queued in mSteps. Pack files, and the firmware when it is queued as OTA_PACK, are streamed
 * over BleConnector. The FIRMWARE step instead goes through OTAManager and BluetoothHelper, which
 * connect to either deviceAddress or deviceOTAAddress. mStepsIndex is the shared cursor: a
 * finished stream or onStopOTA advances it and posts upgradeRunnable for the next step, and the
 * last step ends in upgradeDone, which may shut the watch down before upgradeExit records the
 * address and closes the screen.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.AlreadyUpdateDeviceList
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.SdkBootstrap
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
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity
import com.telnevio.smartv3.ui.device.OTAStatus
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleStreamPacket
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import kotlin.random.Random

class DeveloperUpgradeJSmaActivity : BaseFirmwareUpgradeActivity() {
    /**
     * Kinds of step that mSteps can hold; upgrade and onSessionStateChange branch on them to
     * choose the BleKey and the source file. FIRMWARE is handled by OTAManager, while OTA_PACK
     * sends the same firmware file as a BleConnector stream.
     */
    enum class FileType {
        FIRMWARE,
        UI_PACK,
        LANGUAGE_PACK,
        BRAND_PACK,
        FONT_PACK,
        OTA_PACK,
        DIAL_PACK,
    }

    private val TAG = "DeveloperUpgradeJ"
    private val devInfo by lazy { findViewById<View>(R.id.ll_dev_info) }
    private val tvAlreadyOta by lazy { findViewById<TextView>(R.id.tv_already_ota) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }
    private val tvSpeed by lazy { findViewById<TextView>(R.id.tv_speed) }
    /**
     * Created on first need in upgradeDone and shown while waiting for the shutdown. The SHUTDOWN
     * reply, forceExit or the 25 s timeout dismisses it, and the timeout only acts if it is still
     * showing.
     */
    private var mLoadingPopup: LoadPopup? = null
    /**
     * Set by upgradeDone when shutdown begins. If the watch connects again later,
     * onDeviceConnected reads it and sends SHUTDOWN after re-creating the session.
     */
    private var isStartShutdown = false
    /**
     * Addresses already upgraded, stored as JSON in developer preferences; an empty list is used
     * when fromJson yields null. upgradeExit appends to this list and writes it back.
     */
    private val alreadyUpdateDeviceList = Gson().fromJson(SpStore.developerSp.getString(AlreadyUpdateDeviceList::class.java.name),
        AlreadyUpdateDeviceList::class.java) ?: AlreadyUpdateDeviceList()
    /**
     * Colon-separated hex address that deviceOTAAddress parses as one number, e.g.
     * 12:34:56:78:9A:BC becomes 123456789ABD, padded to 12 digits and split back into
     * 12:34:56:78:9A:BD; a trailing FF carries, so ...:9A:FF gives ...:9B:00.
     */
    private val deviceAddress = SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")
    // the OTA address is the device address incremented by one
    private val deviceOTAAddress = String.format("%012X",deviceAddress.replace(":","").toLong(16) + 1).chunked(2).joinToString(":")
    /**
     * Stays false until OTAManager calls onNeedReconnect. After that, FIRMWARE steps and automatic
     * retries connect to deviceOTAAddress instead of deviceAddress.
     */
    private var isUseDfuAddress = false
    private var isAutoShutdown = SpStore.developerSp.getBoolean("DEVELOPER_AUTO_SHUTDOWN", false)
    /**
     * When true, initView queues the firmware as OTA_PACK, so it is streamed over BleConnector
     * rather than flashed through OTAManager.
     */
    private var isSupportOTAFile = SpStore.developerSp.getBoolean("DEVELOPER_OTA_FILE", false)
    /**
     * Copied from mArg1 in init. A value of 1 queues only the firmware step, and upgradeDone then
     * finishes without shutdown and without recording the address.
     */
    private var isRepairMode = -1
    private var mBluetoothHelper: BluetoothHelper? = null
    private var mOTAManager: OTAManager? = null
    /**
     * Written by updateUpgradeStatus and onProgress, and read by both connection callbacks and by
     * the retry runnable to decide whether to start OTA or retry.
     */
    private var mOTAStatus: OTAStatus = OTAStatus.NONE
    /**
     * Allows one automatic retry of the firmware step; it goes back to 0 once the activity gives
     * up.
     */
    private var autoRetryCount: Int = 0
    private var startTime = 0L
    /**
     * Counts downloads finished in this run; checkDownload compares it with the number of offered
     * files.
     */
    private var mDownloaded = 0
    /**
     * Index into mSteps of the step in progress. It is advanced only when a step completes, tells
     * onBottomClick whether files must still be downloaded (index 0), and tells onDestroy whether
     * the last step was reached.
     */
    private var mStepsIndex = 0
    /**
     * Created with no Looper argument, so it posts to the thread that built the activity.
     * onDestroy clears all of its pending tasks.
     */
    private val mDelayHandler = Handler()

    /**
     * Registers mBleHandleCallback and turns off binding so BleConnector can reconnect here
     * without a bind; onDestroy removes the callback and restores setNeedBind(true).
     */
    override fun init(bundle: Bundle?) {
        isRepairMode = mArg1
        BleConnector.apply {
            addHandleCallback(mBleHandleCallback)
            setNeedBind(false)
        }
        EventBusProvider.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        // With nothing newer offered, mSteps stays empty, the screen shows only the current
        // version, and the progress button is hidden.
        if (mLatestFirmware == null && // firmware
            mLatestUi == null && // ui_pack
            mLatestLanguage == null && // language_pack
            mLatestBrand == null && // brand_pack
            mLatestFont == null && // font_bin
            mLatestDial == null
        ) {
            tvLatest.text = getString(R.string.v_s, "${mCurrentFirmware}.${mCurrentUi.replace(".", "")}${mCurrentLanguage.replace(".", "")}000")
            tvCurrent.parent.let { (it as ViewGroup).visibility = View.GONE }
            progressButton.visibility = View.GONE
        } else {
            // Each part falls back to the current value, or to 000 for brand and font, e.g.
            // firmware 1.2.3, UI 1.0.4, language 2.1, no brand, font 1.1 gives 1.2.3.1042100011.
            tvLatest.text =
                getString(R.string.v_s, "${mLatestFirmware?.version ?: mCurrentFirmware}.${mLatestUi?.version?.replace(".", "") ?: mCurrentUi.replace(".", "")}${mLatestLanguage?.version?.replace(".", "") ?: mCurrentLanguage.replace(".", "")}${mLatestBrand?.version?.replace(".", "") ?: "000"}${mLatestFont?.version?.replace(".", "") ?: "000"}")
            tvCurrent.text = getString(R.string.v_s, "$mCurrentFirmware.${mCurrentUi.replace(".", "")}${mCurrentLanguage.replace(".", "")}")
            // Sets the upload order: firmware, or the OTA pack, comes first, followed by language,
            // UI, font, dial and brand. Repair mode 1 skips every step after the firmware.
            mLatestFirmware?.let { if (isSupportOTAFile) mSteps.add(FileType.OTA_PACK) else mSteps.add(FileType.FIRMWARE) }
            if (isRepairMode != 1) {
                mLatestLanguage?.let { mSteps.add(FileType.LANGUAGE_PACK) }
                mLatestUi?.let { mSteps.add(FileType.UI_PACK) }
                mLatestFont?.let { mSteps.add(FileType.FONT_PACK) }
                mLatestDial?.let { mSteps.add(FileType.DIAL_PACK) }
                mLatestBrand?.let { mSteps.add(FileType.BRAND_PACK) }
            }
            tvStep.visibility = View.VISIBLE
        }
        devInfo.visibility = View.VISIBLE
        // Reads the saved list from preferences again, only to show how many devices are already
        // recorded.
        tvAlreadyOta.text = (Gson().fromJson(SpStore.developerSp.getString(AlreadyUpdateDeviceList::class.java.name), AlreadyUpdateDeviceList::class.java) ?:
                AlreadyUpdateDeviceList()).list.size.toString()
        tvInfo.text = "Jsma $deviceAddress, Mode:$isRepairMode, $isSupportOTAFile"
        AppLogger.log(TAG + " ota => deviceAddress:$deviceAddress deviceOTAAddress:$deviceOTAAddress, mSteps:$mSteps")
        // Starts at once. onBottomClick downloads the files, and checkDownload calls upgrade once
        // all have arrived; with nothing offered, no download starts and checkDownload never runs.
        onBottomClick(tvStep)
    }

    /**
     * Listens on BluetoothHelper during the FIRMWARE step. A disconnect (status 0) while still in
     * UPGRADE_PREPARE becomes UPGRADE_PREPARE_FAILED, which sends updateUpgradeStatus into its
     * retry path.
     */
    private val mBtEventListener: BluetoothEventListener = object : BluetoothEventListener() {
        override fun onAdapterStatus(status: Boolean) {
            AppLogger.log("$TAG bt onAdapterStatus $status")
        }

        override fun onConnection(device: BluetoothDevice, status: Int) {
            AppLogger.log("$TAG bt onConnection -> mOTAStatus = $mOTAStatus, $device ,status = $status ,isOTA = ${mOTAManager?.isOTA}")
            if (status == 0) {
                AppLogger.log("$TAG bt onConnection -> device disconnected")
                if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                    updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                }
            }
        }
    }

    /**
     * Acts only while OTAManager is not yet running an OTA. On connect (status 1) it starts
     * flashing the downloaded firmware file unless the status is an error or UPGRADE_STOP; on
     * disconnect it behaves like mBtEventListener.
     */
    private val mOTAEventCallback: BtEventCallback = object : BtEventCallback() {
        override fun onConnection(device: BluetoothDevice, status: Int) {
            AppLogger.log("$TAG ota onConnection -> mOTAStatus = $mOTAStatus, $device ,status = $status ,isOTA = ${mOTAManager!!.isOTA}")
            if (!mOTAManager!!.isOTA) {
                when (status) {
                    1 -> {
                        // The FIRMWARE step is queued only when mLatestFirmware is non-null, so
                        // the !! holds on this path.
                        if (canOTA(mOTAStatus)) startOTA(File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestFirmware!!.fileName).absolutePath)
                    }

                    0 -> {
                        AppLogger.log("$TAG ota onConnection -> device disconnected")
                        if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                            updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sampling state for the KB/s readout in onStreamProgress; it is updated at most once per
     * second.
     */
    private var lastSpeedTime = 0L
    private var lastPackageSize = 0
    /**
     * A single instance is kept so removeCallbacks can cancel a pending retry before the same
     * runnable is posted again.
     */
    private var upgradeRunnable: Runnable = Runnable { upgrade() }
    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onCommandReply(key: BleKey, flag: BleKeyFlag, success: Boolean) {
            // Any reply to SHUTDOWN, successful or not, ends the run and records the device.
            if (key == BleKey.SHUTDOWN) {
                mLoadingPopup?.dismiss()
                AppLogger.log("$TAG shutdown success")
                upgradeExit()
            }
        }

        // Waits 5 s after connecting, then creates and updates a session with random values. If a
        // shutdown is pending, it sends SHUTDOWN and forces an exit 3 s later in case no reply
        // arrives.
        override fun onDeviceConnected(device: BluetoothDevice) {
            AppLogger.log("$TAG onDeviceConnected $isStartShutdown BUFFER_MAX_SIZE: ${BleStreamPacket.BUFFER_MAX_SIZE}")
            mDelayHandler.postDelayed({
                fun forceExit() {
                    mLoadingPopup?.dismiss()
                    AppLogger.log("$TAG force exit")
                    upgradeExit()
                }

                AppLogger.log("$TAG SESSION CREATE")
                BleConnector.run {
                    sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                    sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                    if (isStartShutdown) {
                        sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                        mDelayHandler.postDelayed({ forceExit() }, 3000)
                    }
                }
            }, 5000)

        }

        // A session coming up resumes the current step: it sets the buffer size from preferences
        // (default 1018) and sends the current step's file 1 s later. A session going down marks
        // the run as stopped and sets the smaller buffer.
        override fun onSessionStateChange(sessionState: Boolean) {
            AppLogger.log("$TAG onSessionStateChange BUFFER_MAX_SIZE: ${BleStreamPacket.BUFFER_MAX_SIZE}")
            if (sessionState) {
                BleStreamPacket.BUFFER_MAX_SIZE = SpStore.developerSp.getLong("DEVELOPER_BUFFER_SIZE", 1018)
                AppLogger.log("$TAG onSessionStateChange BUFFER_MAX_SIZE: ${BleStreamPacket.BUFFER_MAX_SIZE}, step:${mSteps[mStepsIndex]}")
                startTime = System.currentTimeMillis()
                tvStep.visibility = View.VISIBLE
                progressButton.setTextResource(R.string.starting)
                tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
                mDelayHandler.postDelayed({
                    val type = mSteps[mStepsIndex]
                    AppLogger.log("$TAG onSessionStateChange $type")
                    // FIRMWARE has no branch here because its transfer is driven by OTAManager and
                    // mOTAEventCallback, not by a BLE session.
                    when (type) {
                        FileType.UI_PACK -> {
                            progressButton.setTextResource(R.string.Parsing)
                            BleConnector.sendStream(
                                BleKey.UI_FILE, File(
                                    DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestUi!!.fileName
                                )
                            )
                        }

                        FileType.LANGUAGE_PACK -> {
                            progressButton.setTextResource(R.string.Parsing)
                            BleConnector.sendStream(BleKey.LANGUAGE_FILE,
                                File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestLanguage!!.fileName))
                        }

                        FileType.FONT_PACK -> {
                            progressButton.setTextResource(R.string.Parsing)
                            BleConnector.sendStream(BleKey.FONT_FILE,
                                File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestFont!!.fileName))
                        }

                        FileType.DIAL_PACK -> {
                            progressButton.setTextResource(R.string.Parsing)
                            BleConnector.sendStream(BleKey.FAT_BIN_FILE,
                                File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestDial!!.fileName))
                        }

                        FileType.BRAND_PACK -> {
                            progressButton.setTextResource(R.string.Parsing)
                            BleConnector.sendStream(BleKey.BRAND_INFO_FILE,
                                File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestBrand!!.fileName))
                        }

                        FileType.OTA_PACK -> {
                            progressButton.setTextResource(R.string.Parsing)
                            BleConnector.sendStream(
                                BleKey.OTA_FILE, File(
                                    DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestFirmware!!.fileName
                                )
                            )
                        }

                        else -> {}
                    }
                }, 1000)
            } else {
                mStarted = false
                BleStreamPacket.BUFFER_MAX_SIZE = 480 // 240 * 2
            }
        }

        // Timeouts on UI, language or OTA file commands mark the run stopped and retry the step
        // after 8 s. A session timeout reconnects to deviceAddress, and every other key is
        // ignored.
        override fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {
            when (key) {
                BleKey.UI_FILE -> {
                    mStarted = false
                    progressButton.setTextResource(R.string.starting)
                    tvStep.postDelayed(upgradeRunnable, 8000)
                }
                BleKey.LANGUAGE_FILE -> {
                    mStarted = false
                    progressButton.setTextResource(R.string.starting)
                    tvStep.postDelayed(upgradeRunnable, 8000)
                }

                BleKey.SESSION -> {
                    BleConnector.setAddress(deviceAddress).connect(true)
                }

                BleKey.OTA_FILE -> {
                    mStarted = false
                    progressButton.setTextResource(R.string.starting)
                    tvStep.postDelayed(upgradeRunnable, 8000)
                }
                else -> {}
            }
        }

        // A failed chunk cancels any pending retry and schedules one 8 s later, which re-enters
        // upgrade for the same mStepsIndex.
        override fun onStreamProgress(success: Boolean, status: Int, max: Int, cur: Int, key: BleKey) {
            if (!success) {
                mStarted = false
                progressButton.setTextResource(R.string.starting)
                tvStep.removeCallbacks(upgradeRunnable)
                tvStep.postDelayed(upgradeRunnable, 8000)
                return
            }
            // Shows the bytes received since the previous sample in KiB, e.g. cur 61440 and
            // lastPackageSize 30720 gives 30720 / 1024 = 30, shown as "30 KB/s".
            if (System.currentTimeMillis() - lastSpeedTime > 1000) {
                lastSpeedTime = System.currentTimeMillis()
                tvSpeed.text = DecimalFormat("#.##",DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format((cur - lastPackageSize) / 1024.0).toString() + " KB/s"
                lastPackageSize = cur
            }
            // Fraction of the file sent, e.g. 512 of 2048 bytes gives 0.25.
            progressButton.setProgressDecimalPlaces(cur.toFloat() / max.toFloat())
            // Finishing a stream either moves to the next step or, on the last step, calls
            // upgradeDone. The index is incremented after the OTA_PACK check, so the check applies
            // to the step that just finished.
            if (max == cur) {
                AppLogger.log("$TAG onStreamProgress $key done. ${(System.currentTimeMillis() - startTime) / 1000}s")
                if (mStepsIndex < mSteps.lastIndex) {
                    progressButton.setProgress(0f)
                    // After OTA_PACK no runnable is posted; the next file is sent by
                    // onSessionStateChange once a session comes up again.
                    if (mSteps[mStepsIndex] != FileType.OTA_PACK) {
                        tvStep.postDelayed(upgradeRunnable, 5000)
                    }
                    mStepsIndex++
                } else {
                    upgradeDone()
                }
            }
        }
    }

    /**
     * Parsed from developer preferences when the activity is built; null when nothing parses.
     * Together with the extra packs, it decides which downloads and steps exist.
     */
    private val mLatestFirmware: FirmwareVersion? =
        Gson().fromJson(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    private val mLatestExtraPacks: ExtraPackVersions? =
        Gson().fromJson(SpStore.developerSp.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
    private val mLatestUi: FirmwareVersion? = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage: FirmwareVersion? = mLatestExtraPacks?.languagePackVersion
    private val mLatestBrand: FirmwareVersion? = mLatestExtraPacks?.brandPackVersion
    private val mLatestFont: FirmwareVersion? = mLatestExtraPacks?.fontPackVersion
    private val mLatestDial: FirmwareVersion? = mLatestExtraPacks?.dialPackVersion
    /**
     * Current versions come from the watch data held in BleCache and are used only for the version
     * labels.
     */
    private val mCurrentFirmware: String = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi: String = BleCache.getString(BleKey.UI_PACK_VERSION)
    private val mCurrentLanguage: String =
        BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion
    /**
     * Filled by initView; its order is the upload order, and mStepsIndex points into it.
     */
    private val mSteps = ArrayList<FileType>()

    /**
     * Repair mode 1 finishes without recording the address. With auto shutdown on, it shows the
     * popup, arms a 25 s forced exit, and sends SHUTDOWN now if BleConnector is available;
     * otherwise it reconnects after 10 s, so onDeviceConnected sends SHUTDOWN instead.
     */
    private fun upgradeDone() {
        if (isRepairMode == 1) return finish()
        if (isAutoShutdown) {
            AppLogger.log("$TAG start shutdown")
            if (mLoadingPopup == null) {
                mLoadingPopup = LoadPopup(mContext)
            }
            mLoadingPopup?.showOnContent()
            val timeOut = 25000L
            mDelayHandler.postDelayed({
                // A popup that is still showing means neither the SHUTDOWN reply nor forceExit has
                // ended the run yet.
                if (mLoadingPopup != null && mLoadingPopup!!.isShowing) {
                    mLoadingPopup!!.dismiss()
                    AppLogger.log("$TAG shutdown time out force exit!")
                    upgradeExit()
                }
            }, timeOut)
            isStartShutdown = true
            BleConnector.run {
                if (isAvailable()) {
                    sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                } else {
                    mDelayHandler.postDelayed({ setAddress(deviceAddress).connect(true) }, 10000)
                }
            }
        } else {
            upgradeExit()
        }
    }

    /**
     * Records deviceAddress in the saved list and persists it before closing, so the tested-device
     * count on this screen includes it next time.
     */
    private fun upgradeExit() {
        AppLogger.log("$TAG ota => upgradeExit")
        alreadyUpdateDeviceList.list.add(deviceAddress)
        SpStore.developerSp.put(AlreadyUpdateDeviceList::class.java.name, Gson().toJson(alreadyUpdateDeviceList))
        finish()
    }

    /**
     * Starting OTA is refused after a failure state or after a completed stop, so a later
     * reconnect cannot flash the same firmware again.
     */
    private fun canOTA(status: OTAStatus): Boolean {
        return !isOTAError(status) && status != OTAStatus.UPGRADE_STOP
    }

    private fun checkDownload() {
        // The upgrade starts only when every offered file has downloaded, as onBottomClick fetches
        // them all even in repair mode, where only the firmware step is queued. Any download error
        // resets the count to 0.
        if (mSteps.isNotEmpty() && mDownloaded == listOfNotNull(mLatestFirmware, mLatestUi, mLatestLanguage, mLatestBrand, mLatestFont, mLatestDial).size) {
            progressButton.setTextResource(R.string.preparing)
            upgrade()
        }
    }

    private fun connectDevice(device: String?) {
        AppLogger.log("$TAG connectDevice: $device")
        // Uses the platform default adapter to turn the address string into a BluetoothDevice for
        // BluetoothHelper.
        mBluetoothHelper?.connectDevice(BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(device))
    }

    /**
     * Unregisters the callbacks before releasing each object, and nulls both fields so later ?.
     * calls on them do nothing.
     */
    private fun destroyOTA() {
        mOTAManager?.unregisterBluetoothCallback(mOTAEventCallback)
        mOTAManager?.release()
        mOTAManager = null
        mBluetoothHelper?.removeBluetoothEventListener(mBtEventListener)
        mBluetoothHelper?.destroy()
        mBluetoothHelper = null
    }

    /**
     * Callers always run destroyOTA first, so only one OTAManager and one listener registration
     * exist at a time.
     */
    private fun initOTA() {
        mBluetoothHelper = BluetoothHelper.getInstance(Utils.getApp())
        mBluetoothHelper?.addBluetoothEventListener(mBtEventListener)
        mOTAManager = OTAManager(this)
        mOTAManager!!.registerBluetoothCallback(mOTAEventCallback)
    }

    private fun isOTAError(status: OTAStatus): Boolean {
        return when (status) {
            OTAStatus.UPGRADE_FAILED,
            OTAStatus.UPGRADE_SCANNING_TIMEOUT,
            OTAStatus.UPGRADE_PREPARE_FAILED,
            -> true

            else -> false
        }
    }

    /**
     * The first error schedules one retry 5 s later, which rebuilds the OTA stack and reconnects.
     * Trace: count 0, error, retry runs and sets count to 1; a second error finds 1 not below 1,
     * resets the count to 0, marks failure and finishes. Any non-error status marks the run
     * started.
     */
    private fun updateUpgradeStatus(status: OTAStatus) {
        AppLogger.log("$TAG updateUpgradeStatus status = $status, autoRetryCount = $autoRetryCount")
        mOTAStatus = status
        if (isOTAError(status)) {
            if (autoRetryCount < 1) {
                AppLogger.log("$TAG wait to retry Upgrade -> autoRetryCount = $autoRetryCount")
                mDelayHandler.postDelayed({
                    autoRetryCount++
                    if (isOTAError(mOTAStatus)) {
                        AppLogger.log("$TAG retry Upgrade -> autoRetryCount = $autoRetryCount")
                        destroyOTA()
                        initOTA()
                        if (isUseDfuAddress) {
                            AppLogger.log("$TAG upgrade -> use dfuAddress")
                            connectDevice(deviceOTAAddress)
                        } else {
                            AppLogger.log("$TAG upgrade -> use bleAddress")
                            connectDevice(deviceAddress)
                        }
                        updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
                    }
                }, 5000)
            } else {
                autoRetryCount = 0
                mStarted = false
                progressButton.setTextResource(R.string.firmware_upgrading_failed)
                finish()
            }
        } else {
            mStarted = true
        }
    }

    /**
     * Sends the step at mStepsIndex. Stream steps first tear down any OTA stack, then send at once
     * if BleConnector is available; otherwise they reconnect after 4 s, and onDeviceConnected and
     * onSessionStateChange send the file. FIRMWARE builds a fresh OTA stack and connects, and
     * mOTAEventCallback starts flashing.
     */
    private fun upgrade() {
        startTime = System.currentTimeMillis()
        tvStep.visibility = View.VISIBLE
        progressButton.setTextResource(R.string.starting)
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.UI_PACK -> {
                AppLogger.log("UI_PACK")
                jlDestroy()
                BleConnector.run {
                    if (isAvailable()) sendStream(BleKey.UI_FILE,
                        File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestUi!!.fileName)) else mDelayHandler.postDelayed({ setAddress(deviceAddress).connect(
                        true) }, 4000)
                }
            }

            FileType.LANGUAGE_PACK -> {
                AppLogger.log("LANGUAGE_PACK")
                jlDestroy()
                BleConnector.run {
                    if (isAvailable()) sendStream(BleKey.LANGUAGE_FILE,
                        File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestLanguage!!.fileName)) else mDelayHandler.postDelayed({ setAddress(deviceAddress).connect(
                        true) }, 4000)
                }
            }

            FileType.FONT_PACK -> {
                AppLogger.log("FONT_PACK")
                jlDestroy()
                BleConnector.run {
                    if (isAvailable()) sendStream(BleKey.FONT_FILE,
                        File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestFont!!.fileName)) else mDelayHandler.postDelayed({ setAddress(deviceAddress).connect(
                        true) }, 4000)
                }
            }

            FileType.FIRMWARE -> {
                AppLogger.log("FIRMWARE")
                destroyOTA()
                initOTA()
                if (isUseDfuAddress) {
                    AppLogger.log("$TAG upgrade -> use dfuAddress")
                    connectDevice(deviceOTAAddress)
                } else {
                    AppLogger.log("$TAG upgrade -> use bleAddress")
                    connectDevice(deviceAddress)
                }
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }

            FileType.OTA_PACK -> {
                AppLogger.log("OTA_PACK")
                jlDestroy()
                BleConnector.run {
                    if (isAvailable()) sendStream(BleKey.OTA_FILE, File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestFirmware!!.fileName)) else mDelayHandler.postDelayed({ setAddress(deviceAddress).connect(true) }, 4000)
                }
            }

            FileType.DIAL_PACK -> {
                AppLogger.log("DIAL_PACK")
                jlDestroy()
                BleConnector.run {
                    if (isAvailable()) sendStream(BleKey.FAT_BIN_FILE, File(DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestDial!!.fileName)) else mDelayHandler.postDelayed({
                        setAddress(
                            deviceAddress
                        ).connect(true)
                    }, 4000)
                }
            }

            FileType.BRAND_PACK -> {
                AppLogger.log("BRAND_PACK")
                jlDestroy()
                BleConnector.run {
                    if (isAvailable()) sendStream(
                        BleKey.BRAND_INFO_FILE, File(
                            DialFileHelper.getFileDir(SdkBootstrap.FILE_DIR), mLatestBrand!!.fileName
                        )
                    ) else mDelayHandler.postDelayed({ setAddress(deviceAddress).connect(true) }, 4000)
                }
            }
        }
    }

    fun jlDestroy() {
        destroyOTA()
    }

    /**
     * At step 0 it downloads every offered file in parallel, even those not queued in repair mode,
     * and each success goes through checkDownload. At any later step the files are already on
     * disk, so it resends the current step directly.
     */
    fun onBottomClick(view: View) {
        BleConnector.unbind()
        mDownloaded = 0
        mStarted = true
        progressButton.setTextResource(R.string.downloading)
        if (mStepsIndex == 0) {
            mLatestFirmware?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFilePath(SdkBootstrap.FILE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    // A failure marks the run stopped; downloads still running may add to the
                    // count afterwards, starting from 0.
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }
                })
            }
            mLatestUi?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFilePath(SdkBootstrap.FILE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }
                })
            }
            mLatestLanguage?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFilePath(SdkBootstrap.FILE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }
                })
            }
            mLatestBrand?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFilePath(SdkBootstrap.FILE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }
                })
            }
            mLatestFont?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFilePath(SdkBootstrap.FILE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }
                })
            }
            mLatestDial?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFilePath(SdkBootstrap.FILE_DIR), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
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
            upgrade()
        }
    }

    /**
     * Closes the BLE connection and clears the cached UI_FILE entry only when the last step was
     * reached. It always restores binding, cancels delayed work and the step runnable, and
     * releases the OTA stack.
     */
    override fun onDestroy() {
        BleConnector.run {
            removeHandleCallback(mBleHandleCallback)
            if (mSteps.isNotEmpty() && mStepsIndex == mSteps.lastIndex) {
                BleCache.remove(BleKey.UI_FILE)
                closeConnection(true)
            }
            setNeedBind(true)
        }
        mDelayHandler.removeCallbacksAndMessages(null)
        tvStep.removeCallbacks(upgradeRunnable)
        jlDestroy()
        super.onDestroy()
    }

    /**
     * Sets the downloaded firmware path on the OTA options before starting. The callbacks below
     * map OTAManager events onto OTAStatus through updateUpgradeStatus.
     */
    fun startOTA(filePath: String) {
        AppLogger.log("$TAG startOTA :: $filePath")
        mOTAManager?.bluetoothOption?.firmwareFilePath = filePath
        mOTAManager?.startOTA(object : IUpgradeCallback {
            override fun onCancelOTA() {
                AppLogger.log("$TAG onCancelOTA")
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
            }

            override fun onError(error: BaseError) {
                AppLogger.log("$TAG onError -> status = $mOTAStatus, error = $error")
                ToastUtils.showLong(error.message)
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
            }

            override fun onNeedReconnect(address: String, isNeedChangeReconnectAddress: Boolean) {
                AppLogger.log("$TAG onNeedReconnect : $address, $isNeedChangeReconnectAddress")
                // Makes later FIRMWARE connects and retries use deviceOTAAddress; the address
                // passed in is only logged.
                isUseDfuAddress = true
            }

            // Type 0 is the file check phase, and any other type is the transfer. Progress is
            // treated as 0–100 and rounded, e.g. 47.6 becomes 48 and shows as 0.48.
            override fun onProgress(type: Int, progress: Float) {
                if (type == 0) {
                    mOTAStatus = OTAStatus.UPGRADE_CHECKING
                    progressButton.setProgressText(getString(R.string.check_file), Math.round(progress) / 100f)
                } else {
                    mOTAStatus = OTAStatus.UPGRADEING
                    progressButton.setProgress(Math.round(progress) / 100f)
                }
            }

            override fun onStartOTA() {
                AppLogger.log("$TAG onStartOTA")
                updateUpgradeStatus(OTAStatus.UPGRADE_START)
            }

            // UPGRADE_STOP is not an error, so the run stays marked started, and canOTA prevents a
            // reconnect from flashing again. The next step or upgradeDone follows 4 s later.
            override fun onStopOTA() {
                AppLogger.log("$TAG onStopOTA upgrade done. ${(System.currentTimeMillis() - startTime) / 1000}s")
                updateUpgradeStatus(OTAStatus.UPGRADE_STOP)
                progressButton.setProgress(1f)
                if (mStepsIndex < mSteps.lastIndex) {
                    progressButton.setProgress(0f)
                    mStepsIndex++
                    tvStep.postDelayed(upgradeRunnable, 4000)
                } else {
                    tvStep.postDelayed({ upgradeDone() }, 4000)
                }
            }
        })
    }
}
