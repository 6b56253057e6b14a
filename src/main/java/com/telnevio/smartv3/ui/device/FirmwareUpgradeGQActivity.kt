/*
 * Downloads the newer UI pack, language pack and firmware files described by version records saved
 * in SpStore, then puts the watch into OTA mode over BLE and pushes each file with FastDfu, one at
 * a time. The step list built in initView sets the order: UI, then language, then firmware.
 * mDownloaded counts finished downloads, and when it matches that list the OTA command is sent.
 * The device's onOTA reply starts upgrade, and each DFU completion advances mStepsIndex and
 * schedules the next step, closing the activity after the last one. Download errors, DFU errors, a
 * refused OTA or a DFU disconnect clear mStarted and show a failure label.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.goodix.ble.gr.toolbox.app.libfastdfu.FastDfu
import com.goodix.ble.gr.toolbox.app.libfastdfu.FastDfuProgressCallback
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.androiddfu.goodix.DfuConnection
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLanguagePackVersion
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList

/**
 * Also receives values through onChanged, but acts only on DfuConnection.ConnState values.
 */
class FirmwareUpgradeGQActivity : BaseFirmwareUpgradeActivity(), Observer<Any> {

    /**
     * Picks the DFU target. An address ending in "FF" has its last two characters replaced by
     * "00", so "AA:BB:CC:DD:EE:FF" becomes "AA:BB:CC:DD:EE:00". Any other address is ignored and
     * the cached DFU address is used. Because this is lazy, it is resolved on the first upgrade
     * call, not at construction.
     */
    private val mDevice by lazy {
        if (BleCache.mBleAddress.endsWith("FF")) {
            BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(BleCache.mBleAddress.substring(0, BleCache.mBleAddress.length - 2) + "00")
        } else {
            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BleCache.mDfuAddress)
        }
    }
    /**
     * The latest versions come from JSON stored under the model class's fully qualified name. When
     * parsing yields null, that kind of file gets no download and no step.
     */
    private val mLatestFirmware: FirmwareVersion? =
        Gson().fromJson(SpStore.developer.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    private val mLatestExtraPacks =
        Gson().fromJson(SpStore.developer.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
    /**
     * Null when either the extra-pack record or its UI entry is missing.
     */
    private val mLatestUi = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage = mLatestExtraPacks?.languagePackVersion
    /**
     * The current versions are read once, at construction, from the BLE cache. They are only
     * displayed and are never compared with the latest ones.
     */
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
    private val mCurrentLanguage =
        BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion
    /**
     * Index into mSteps of the step being flashed. It stays 0 until the first DFU completes, which
     * is how onBottomClick tells a fresh start from a resume.
     */
    private var mStepsIndex = 0
    /**
     * Counts successful downloads in this attempt. One download starts per non-null latest record,
     * which is the same condition that adds a step, so a full set equals mSteps.size.
     */
    private var mDownloaded = 0
    private val mSteps = ArrayList<FileType>()

    enum class FileType {
        FIRMWARE, UI_PACK, LANGUAGE_PACK
    }

    /**
     * Resolves both paths canonically and returns true only if the target lies strictly inside the
     * firmware directory. The added separator rejects the directory itself and sibling directories
     * that share its prefix. For example, "fw.bin" passes and "../fw.bin" fails.
     */
    private fun isInFirmwareDir(fileName: String?): Boolean {
        if (fileName.isNullOrEmpty()) return false
        val dir = File(DialFileHelper.getDirPath(SdkBootstrap.FIRMWARE_DIR)).canonicalFile
        val target = File(dir, fileName).canonicalFile
        return target.path.startsWith(dir.path + File.separator)
    }

    /**
     * Called from every download success callback, so only the last download to finish sends the
     * OTA update command. That command goes through BleActionGuard.runIfConnected.
     */
    private fun checkDownload() {//所有文件都已下载
        if (mDownloaded == mSteps.size) {
            progressButton.setTextResource(R.string.preparing)
            BleActionGuard.runIfConnected {
                BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
            }
        }
    }

    override fun init(bundle: Bundle?) {
        // Registered here and removed in onDestroy, so onOTA replies reach this screen only while
        // it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        // No newer record of any kind: the current combined version is shown as the latest, and
        // the current-version row and the button are hidden, so an upgrade cannot be started.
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
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
            return
        }
        // The combined version is the firmware version, a dot, then the UI and language versions
        // with their dots removed. Missing latest parts fall back to the current ones. For
        // example, firmware 1.2.3, UI 0.1 and language 2.0 give 1.2.3.0120.
        tvLatest.text = getString(
            R.string.v_s,
            "${mLatestFirmware?.version ?: mCurrentFirmware}.${
                (mLatestUi?.version ?: mCurrentUi).replace(".", "")
            }${(mLatestLanguage?.version ?: mCurrentLanguage).replace(".", "")}"
        )
        tvCurrent.text = getString(
            R.string.v_s,
            "$mCurrentFirmware.${mCurrentUi.replace(".", "")}${
                mCurrentLanguage.replace(
                    ".",
                    ""
                )
            }"
        )

        //先升UI包和语言包，固件最后升
        if (mLatestUi != null) mSteps.add(FileType.UI_PACK)
        if (mLatestLanguage != null) mSteps.add(FileType.LANGUAGE_PACK)
        if (mLatestFirmware != null) mSteps.add(FileType.FIRMWARE)
        tvStep.visibility = View.VISIBLE
    }

    /**
     * Until a DFU step has completed, every press checks the file names and downloads all files
     * again. After a step has completed, a press restarts DFU at the current step without
     * downloading, but only if upgrade has already run.
     */
    fun onBottomClick(view: View) {
        mDownloaded = 0
        mStarted = true
        progressButton.setTextResource(R.string.downloading)
        if (mStepsIndex == 0) {
            // If any file name would resolve outside the firmware directory, the attempt is
            // aborted before any download starts.
            if ((mLatestFirmware != null && !isInFirmwareDir(mLatestFirmware.fileName)) ||
                (mLatestUi != null && !isInFirmwareDir(mLatestUi.fileName)) ||
                (mLatestLanguage != null && !isInFirmwareDir(mLatestLanguage.fileName))
            ) {
                mStarted = false
                progressButton.setTextResource(R.string.firmware_upgrading_failed)
                return
            }
            // The downloads are started back to back without waiting. Each success increments
            // mDownloaded and leaves it to checkDownload to decide whether all are done.
            mLatestFirmware?.let {
                NetWorkUtils.download(
                    mLatestFirmware.fileUrl,
                    DialFileHelper.getDirPath(SdkBootstrap.FIRMWARE_DIR),
                    mLatestFirmware.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String) {
                            mDownloaded++
                            checkDownload()
                        }

                        override fun handleError(error: String) {
                            // A failure resets the count and shows the failure label, and the user
                            // must press again to retry.
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setTextResource(R.string.firmware_upgrading_failed)
                        }
                    })
            }
            mLatestUi?.let {
                NetWorkUtils.download(
                    mLatestUi.fileUrl,
                    DialFileHelper.getDirPath(SdkBootstrap.FIRMWARE_DIR),
                    mLatestUi.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String) {
                            mDownloaded++
                            checkDownload()
                        }

                        override fun handleError(error: String) {
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setTextResource(R.string.firmware_upgrading_failed)
                        }
                    })
            }
            mLatestLanguage?.let {
                NetWorkUtils.download(
                    mLatestLanguage.fileUrl,
                    DialFileHelper.getDirPath(SdkBootstrap.FIRMWARE_DIR),
                    mLatestLanguage.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleResponse(response: String) {
                            mDownloaded++
                            checkDownload()
                        }

                        override fun handleError(error: String) {
                            mDownloaded = 0
                            mStarted = false
                            progressButton.setTextResource(R.string.firmware_upgrading_failed)
                        }
                    })
            }
        } else if (isCanOta) {
            this.upgrade()
        }
    }

    /**
     * Set by upgrade, which runs only after the device accepted OTA. It enables the resume branch
     * of onBottomClick.
     */
    private var isCanOta = false

    /**
     * Flashes mSteps[mStepsIndex] and shows the step as a one-based position over the total, such
     * as 2 of 3. The !! lookups rely on a type being in mSteps only when its latest record is
     * non-null. Firmware goes through startDfu, while both packs use startUpdateResource with the
     * same arguments.
     */
    private fun upgrade() {
        isCanOta = true
        tvStep.visibility = View.VISIBLE
        progressButton.setTextResource(R.string.starting)
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        val folder = File(DialFileHelper.getDirPath(SdkBootstrap.FIRMWARE_DIR))
        val stream: FileInputStream
        val dfu = FastDfu()
        dfu.setListener(mDfuProgressListener)
        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> {
                LogUtils.d("start OTA FileType.FIRMWARE")
                val firmwareFile = File(folder, mLatestFirmware!!.fileName)
                stream = FileInputStream(firmwareFile)
                dfu.startDfu(this, mDevice, stream)
            }

            FileType.UI_PACK -> {
                LogUtils.d("start OTA FileType.UI_PACK")
                val uiPackFile = File(folder, mLatestUi!!.fileName)
                stream = FileInputStream(uiPackFile)
                dfu.startUpdateResource(this, mDevice, stream, true, 0)
            }

            FileType.LANGUAGE_PACK -> {
                LogUtils.d("start OTA FileType.LANGUAGE_PACK")
                val languagePackFile = File(folder, mLatestLanguage!!.fileName)
                stream = FileInputStream(languagePackFile)
                dfu.startUpdateResource(this, mDevice, stream, true, 0)
            }
        }
        stream.close()
    }

    /**
     * Receives progress for whichever step upgrade started. Its completion callback is what chains
     * the steps together.
     */
    private val mDfuProgressListener = object : FastDfuProgressCallback {
        override fun onDfuErase(percent: Int) {
            progressButton.setTextResource(R.string.cache_cleaning)
        }

        override fun onDfuStart() {
            progressButton.setTextResource(R.string.starting)
        }

        override fun onDfuError(error: Int, errorType: String?, e: Error?) {
            mStarted = false
            progressButton.setTextResource(R.string.firmware_upgrading_failed)
            // This persisted flag is set on failure and cleared on each completed step. A normal
            // BLE reconnect is then requested.
            SpStore.developer.put("firmware_upgrade_failed", true)
            BleConnector.connect(true)
        }

        override fun onDfuProgress(percent: Int) {
            // The percent becomes a fraction, so 45 becomes 0.45.
            progressButton.setProgress(percent / 100f)
        }

        override fun onDfuComplete() {
            SpStore.developer.put("firmware_upgrade_failed", false)
            // With three steps, lastIndex is 2. Completions at indices 0 and 1 reset the bar and
            // schedule the next step after 2 s, and the completion at index 2 shows a toast and
            // finishes.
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
    }

    /**
     * Only DISCONNECTED counts as a failure; READY and every other state are just logged.
     */
    override fun onChanged(t: Any) {
        if (t is DfuConnection.ConnState) {
            when (t) {
                DfuConnection.ConnState.DISCONNECTED -> {
                    mStarted = false
                    progressButton.setTextResource(R.string.firmware_upgrading_failed)
                }

                DfuConnection.ConnState.READY -> {
                    LogUtils.d("DfuConnection.ConnState.READY")
                }

                else -> {
                    LogUtils.d("DfuConnection.ConnState $t")
                }
            }
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        //region OTA
        override fun onOTA(status: Boolean) {
            LogUtils.d("onOTA  $status")
            // A true status means the device accepted OTA. upgrade then runs after 4 s, at the
            // current mStepsIndex.
            if (status) {
                progressButton.postDelayed({
                    upgrade()
                }, 4000)
            } else {
                mStarted = false
                progressButton.setTextResource(R.string.firmware_upgrading_failed)
            }
        }

        //endregion
    }

    override fun onDestroy() {
        // Removed before super so that later onOTA replies no longer reach this activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
