/*
 * Drives a watch upgrade that can involve up to three files: a firmware image, a UI pack and a
 * language pack. Target versions come from JSON stored in SpStore, and current versions come from
 * BleCache. initView builds mSteps from whichever targets exist. onBottomClick downloads those
 * files, and upgrade() then runs one step per mStepsIndex. A firmware step switches to Nordic DFU:
 * an OTA command is sent, the link is dropped, and the device is found again by scanning. Language
 * and UI packs are streamed over BleConnector instead. Each step advances only from a completion
 * callback (onDfuCompleted or onStreamProgress), so the steps always run one after another in
 * mSteps order.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.AbsBleScanner
import com.android.mltcode.paycertificationapi.AddressDeviceFilter
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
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
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import java.io.File
import java.util.ArrayList

class FirmwareUpgradeNSmaActivity : BaseFirmwareUpgradeActivity() {


    /**
     * Counts successful downloads in the current attempt; checkDownload compares it with
     * mSteps.size.
     */
    private var mDownloaded = 0

    enum class FileType {
        FIRMWARE, UI_PACK, LANGUAGE_PACK
    }

    /**
     * Null when no target firmware is stored, which also means no FIRMWARE step is added.
     */
    internal val mLatestFirmware: FirmwareVersion? = Gson().fromJson(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    private val mLatestExtraPacks: ExtraPackVersions? = Gson().fromJson(SpStore.developerSp.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
    /**
     * Either pack can be null on its own, and each is handled as a separate optional step.
     */
    private val mLatestUi = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage = mLatestExtraPacks?.languagePackVersion
    /**
     * Current versions are read once at construction and are only used for display and as
     * fallbacks.
     */
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
    private val mCurrentLanguage = BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion

    /**
     * Filled in initView in the order FIRMWARE, LANGUAGE_PACK, UI_PACK, and only with the targets
     * that exist.
     */
    private val mSteps = ArrayList<FileType>()
    /**
     * Index into mSteps of the step now running; it keeps its value after a failure, so a later
     * click resumes from this step.
     */
    private var mStepsIndex = 0
    /**
     * Lazy, so no scanner exists until onOTA or onDestroy first touches it. It matches only the
     * device at BleCache.mDfuAddress, and each match goes to SmaDfuStarter.
     */
    internal val mBleScanner: AbsBleScanner by lazy {
        ScanFilterFactory.createFilter()
                .withStopDelay(10)
                .withFilter(AddressDeviceFilter(BleCache.mDfuAddress))
                .withCallback(SmaDfuStarter(this))
    }

    /**
     * Downloads finish in any order, so only the one that brings the count up to mSteps.size
     * starts the upgrade. For example, with two steps, the second success makes 2 == 2.
     */
    private fun checkDownload() {
        if (mDownloaded == mSteps.size) {
            progressButton.setTextResource(R.string.preparing)
            upgrade()
        }
    }

    /**
     * Handles only the step at mStepsIndex; the next step is started by a completion callback
     * after this one finishes.
     */
    private fun upgrade() {
        tvStep.visibility = View.VISIBLE
        progressButton.setTextResource(R.string.starting)
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex+1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            // The firmware step only sends the OTA request. DFU then continues from onOTA and the
            // scanner.
            FileType.FIRMWARE -> {
                BleActionGuard.runIfConnected {
                    BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
                }
            }
            // When the link is up, the file is streamed at once. Otherwise the connector is
            // relaunched, and onSessionStateChange sends the file once the session starts.
            FileType.LANGUAGE_PACK -> {
                if (BleConnector.isAvailable)
                    BleConnector.sendStream(
                            BleKey.LANGUAGE_FILE,
                            File(DialFileHelper.getFileDir(SdkBootstrap.context), mLatestLanguage!!.fileName)
                    )
                else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            // The UI pack is never sent from here. After relaunching, the stream is started by
            // onSessionStateChange.
            FileType.UI_PACK -> {
                Handler().postDelayed({ BleConnector.launch() }, 4000)
            }
        }
    }

    /**
     * Both listeners are removed again in onDestroy.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener)
    }

    override fun initView() {
        super.initView()
        // With no target of any kind, there is nothing to install, so the current version is shown
        // as latest and the button is hidden.
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null) {
            val currentUi = mCurrentUi.replace(".", "")
            val currentLang = mCurrentLanguage.replace(".", "")
            // Firmware, a dot, then the UI and language versions with their dots removed. For
            // example, "1.2", "3.4" and "5.6" give "1.2.3456".
            tvLatest.text = getString(R.string.v_s, "$mCurrentFirmware.$currentUi$currentLang")
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
            return
        }
        // A missing target falls back to the current value, so the latest string is always
        // complete.
        val latestF = mLatestFirmware?.version ?: mCurrentFirmware
        val latestUi = mLatestUi?.version ?: mCurrentUi
        val latestUiJoined = latestUi.replace(".", "")
        val latestLang = mLatestLanguage?.version ?: mCurrentLanguage
        val latestLJoined = latestLang.replace(".", "")
        tvLatest.text = getString(R.string.v_s, "$latestF.$latestUiJoined$latestLJoined")
        val currentUi = mCurrentUi.replace(".", "")
        val currentLang = mCurrentLanguage.replace(".", "")

        tvCurrent.text = getString(R.string.v_s, "$mCurrentFirmware.$currentUi$currentLang")
        // The add order sets the upgrade order: firmware first, then the language pack, then the
        // UI pack.
        mLatestFirmware?.let {
            mSteps.add(FileType.FIRMWARE)
        }
        mLatestLanguage?.let {
            mSteps.add(FileType.LANGUAGE_PACK)
        }
        mLatestUi?.let {
            mSteps.add(FileType.UI_PACK)
        }
        tvStep.visibility = View.VISIBLE
    }

    /**
     * mDownloaded is reset so that a retry counts its downloads from zero.
     */
    fun onBottomClick(view: View) {
        mDownloaded = 0
        mStarted = true
        progressButton.setTextResource(R.string.downloading)
        // Files are downloaded only on a fresh start. A retry after a failed step (mStepsIndex >
        // 0) goes straight to upgrade() with the files already downloaded.
        if (mStepsIndex == 0) {
            mLatestFirmware?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFileDirPath(SdkBootstrap.context), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setTextResource(R.string.firmware_upgrading_failed)
                    }

                    override fun handleProgress(progress: Int) {
                    }

                    override fun handleResponse(response: String) {
                        // This runs once per file, so the count reaches mSteps.size only after
                        // every listed file has arrived.
                        mDownloaded++
                        checkDownload()
                    }
                })
            }

            mLatestUi?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFileDirPath(SdkBootstrap.context), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setTextResource(R.string.firmware_upgrading_failed)
                    }

                    override fun handleProgress(progress: Int) {
                    }

                    override fun handleResponse(response: String) {
                        mDownloaded++
                        checkDownload()
                    }
                })
            }

            mLatestLanguage?.let {
                NetWorkUtils.download(it.fileUrl, DialFileHelper.getFileDirPath(SdkBootstrap.context), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setTextResource(R.string.firmware_upgrading_failed)
                    }

                    override fun handleProgress(progress: Int) {
                    }

                    override fun handleResponse(response: String) {
                        mDownloaded++
                        checkDownload()
                    }
                })
            }
        } else {
            // Restarts the step at mStepsIndex without downloading again.
            upgrade()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Clears the cached UI_FILE entry so a later session starts without it.
        BleCache.remove(BleKey.UI_FILE)
        BleConnector.closeConnection(true)
        // Touching the lazy scanner here creates it if it does not exist yet.
        mBleScanner.reset()
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener)
        super.onDestroy()
    }

    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDfuProcessStarting(deviceAddress: String) {
            progressButton.setTextResource(R.string.starting)
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            progressButton.setProgress(percent / 100f)
        }

        // Each successful DFU clears the stored failure flag. The next step starts after 2000 ms,
        // or the screen closes if this was the last step.
        override fun onDfuCompleted(deviceAddress: String) {
            SpStore.developerSp.put("firmware_upgrade_failed", false)
            if (mStepsIndex < mSteps.lastIndex) {
                progressButton.setProgress(0f)
                mStepsIndex++
                tvStep.postDelayed({
                    upgrade()
                }, 2000)
            } else {
                ToastUtils.showLong(R.string.upgrade_successful)
                finish()
            }
        }

        // Abort and error leave mStepsIndex unchanged, so the next click retries this step.
        override fun onDfuAborted(deviceAddress: String) {
            mStarted = false
            progressButton.setTextResource(R.string.firmware_upgrading_failed)
            SpStore.developerSp.put("firmware_upgrade_failed", true)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            mStarted = false
            progressButton.setTextResource(R.string.firmware_upgrading_failed)
            SpStore.developerSp.put("firmware_upgrade_failed", true)
        }
    }

    /**
     * Receives BLE events for all three step types: the OTA answer, session starts, send timeouts
     * and stream progress.
     */
    private var mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onOTA(state: Boolean) {
            // The device switches to DFU mode, so drop the connection and scan for it again
            if (state) {
                BleConnector.closeConnection(true)
                mBleScanner.scanLeDevice(true)
            }
        }

        // getOrNull returns null once the index is past the end of mSteps, and a FIRMWARE step
        // also takes no action here.
        override fun onSessionStateChange(start: Boolean) {
            if (start) {
                when (mSteps.getOrNull(mStepsIndex)){
                    FileType.UI_PACK -> {
                        progressButton.setTextResource(R.string.Parsing)
                        val handler = Handler()
                        // The UI file is sent 10000 ms after the session starts, while the
                        // language file below is sent at once.
                        handler.postDelayed({
                        BleConnector.sendStream(BleKey.UI_FILE, File(DialFileHelper.getFileDir(SdkBootstrap.context), mLatestUi!!.fileName))
                        }, 10000)

                    }
                    FileType.LANGUAGE_PACK -> {
                        progressButton.setTextResource(R.string.Parsing)
                        BleConnector.sendStream(
                                BleKey.LANGUAGE_FILE,
                                File(DialFileHelper.getFileDir(SdkBootstrap.context), mLatestLanguage!!.fileName)
                        )
                    }
                    else -> {
                    }
                }
            }
        }

        // Only timeouts on the two file streams count as a failed upgrade; other commands are
        // ignored.
        override fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {
            when (key) {
                BleKey.UI_FILE, BleKey.LANGUAGE_FILE -> {
                    mStarted = false
                    progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
                }
                else -> {
                }
            }
        }

        override fun onStreamProgress(isSuccess: Boolean, streamType: Int, totalSize: Int, currentSize: Int, key: BleKey) {
            if (isSuccess) {
                // The fraction is computed in float. For example, 512 of 2048 bytes gives 0.25.
                progressButton.setProgressDecimalPlaces(currentSize / totalSize.toFloat())
                // A stream counts as done only when currentSize equals totalSize exactly.
                if (totalSize == currentSize) {
                    if (mStepsIndex < mSteps.lastIndex) {
                        progressButton.setProgress(0f)
                        mStepsIndex++
                        tvStep.postDelayed({
                            upgrade()
                        }, 2000)
                    } else {
                        // Unlike onDfuCompleted, finishing through a stream shows no success
                        // toast.
                        finish()
                    }
                }
            } else {
                mStarted = false
                progressButton.setButtonText(ErrorMessageProvider.getErrorMessage())
            }
        }
    }
}
