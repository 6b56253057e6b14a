/*
 * Runs a developer-mode firmware upgrade over Bluetooth for the device whose address is stored in
 * the developer preferences. `init` first registers for DFU broadcasts, then binds
 * `SifliDFUService` and adds a BLE callback. Once the service connects, `checkFirmware` downloads
 * the saved latest firmware unless `mArg1` is positive. `upgrade` then copies the zip, and
 * `startOTA` unzips it and hands the image paths to the service. When the device reconnects and
 * auto-shutdown is on, timed BLE commands shut it down and `upgradeExit` records its address.
 * `mStarted` blocks back presses while an upgrade runs, and `onDestroy` undoes every registration.
 */
package com.telnevio.smartv3.ui.me

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.mltcode.paycertificationapi.AlreadyUpdateDeviceList
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.DirType
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.sifli.siflidfu.ISifliDFUService
import com.sifli.siflidfu.SifliDFUService
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity
import com.telnevio.smartv3.util.toDfuImagePaths
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import kotlin.random.Random

class DeveloperUpgradeSActivity : BaseFirmwareUpgradeActivity() {
    internal val TAG: String = "DeveloperUpgradeS"
    /**
     * Restores the addresses already upgraded from developer preferences, falling back to an empty
     * list when Gson yields null for missing JSON.
     */
    private val alreadyUpdateDeviceList = kotlin.run {
        val sp = SpStore.developerSp
        Gson().fromJson(sp.getString(AlreadyUpdateDeviceList::class.java.name), AlreadyUpdateDeviceList::class.java)
            ?: AlreadyUpdateDeviceList()
    }
    /**
     * Read once at construction from the BLE cache.
     */
    private val mCurrent = BleCache.getString(BleKey.FIRMWARE_VERSION)
    /**
     * Null when no version is stored, and a null value disables the upgrade path in both
     * `initView` and `checkFirmware`.
     */
    private val mLatest: FirmwareVersion? = SpStore.developerSp
        .let { Gson().fromJson(it.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java) }
    internal val deviceAddress = SpStore.developerSp
        .getString("TEST_MODE_OTA_DEVICE_ADDRESS")
    internal var isAutoShutdown: Boolean = SpStore.developerSp
        .getBoolean("DEVELOPER_AUTO_SHUTDOWN", false)
    /**
     * Delayed shutdown steps are posted here so that `onDestroy` can drop them all at once.
     */
    internal var mHandler = Handler(Looper.getMainLooper())

    /**
     * The receiver is registered before binding so that broadcasts sent after the service connects
     * are caught. The upgrade itself waits for `onServiceConnected`.
     */
    override fun init(bundle: Bundle?) {
        registerDfuLocalBroadcast()
        val intent = Intent(this@DeveloperUpgradeSActivity, SifliDFUService::class.java)
        bindService(intent, this.serviceConnection, BIND_AUTO_CREATE)
        BleConnector.addHandleCallback(mBleHandleCallback)

    }

    override fun initView() {
        super.initView()
        // Without a latest version, the current version fills the latest field and the upgrade
        // button is hidden.
        if (mLatest == null) {
            tvLatest.text = getString(R.string.v_s, mCurrent)
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            tvLatest.text = getString(R.string.v_s, mLatest.version)
            tvCurrent.text = getString(R.string.v_s, mCurrent)
        }
    }

    fun onBottomClick(view: View) {
        checkFirmware()
    }

    fun checkFirmware() {
        // Returns early when no latest version is stored, so neither the button nor the service
        // connection starts anything.
        mLatest ?: return
        tvTip.text = getString(R.string.preparing)
        progressButton.setTextResource(R.string.preparing)
        // For example, a `fileName` of "fw.zip" gives "<firmware dir>/fw.zip", the same location
        // `download` writes to.
        mFilePath = "${DialFileHelper.getDirPath(DirType.FIRMWARE)}/${mLatest.fileName}"
        // A positive `mArg1` skips the network and upgrades from the file already at `mFilePath`.
        if (mArg1 > 0) {
            upgrade()
        } else {
            download(mLatest)
        }
    }

    fun download(firmwareVersion: FirmwareVersion) {
        AppLogger.logger.log("$TAG download $firmwareVersion")
        NetWorkUtils.download(firmwareVersion.fileUrl, DialFileHelper.getDirPath(DirType.FIRMWARE), firmwareVersion.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {}
                // Clearing `mStarted` lets the back press work again after a failed download.
                override fun handleError(error: String) {
                    AppLogger.logger.log("$TAG download firmware error -> $error")
                    tvTip.text = getString(R.string.request_error)
                    mStarted = false
                }

                // The response is ignored, because `upgrade` reads the path set earlier in
                // `checkFirmware`.
                override fun handleResponse(response: String?) {
                    upgrade()
                }
            })
    }

    private var mFilePath: String? = null
    fun upgrade() {
        // Requires `checkFirmware` to have set the path first.
        val mFilePath = this.mFilePath!!
        // Only the suffix is checked: "fw.zip" passes, while "fw.bin" stops here with a toast and
        // a log entry.
        if (!mFilePath.endsWith("zip")) {
            ToastUtils.showLong("文件格式选择错误 请选择zip格式")
            AppLogger.logger.log("$TAG upgrade result  mFilePath = $mFilePath")
            return
        }
        // The firmware is copied under the fixed name "ota_hcpu.zip" in the same firmware
        // directory before unzipping.
        val ota_hcpu = "${DialFileHelper.getDirPath(DirType.FIRMWARE)}/ota_hcpu.zip"
        val copied = FileUtils.copy(mFilePath, ota_hcpu)
        if (copied) {
            startOTA(ota_hcpu, DialFileHelper.getDirPath(DirType.FIRMWARE))
        } else {
            ToastUtils.showLong("$TAG 文件错误")
        }
    }

    private var isBound = false
    private var sifliDFUService: ISifliDFUService? = null
    private var mBinder: SifliDFUService.SifliDFUBinder? = null
    fun startOTA(zipFilePath: String, destDirPath: String) {
        // Extracts into the firmware directory; `toDfuImagePaths` turns the extracted files into
        // the image paths the DFU service takes.
        val fileList = ZipUtils.unzipFile(zipFilePath, destDirPath)!!
        val imagePaths = fileList.toDfuImagePaths()
        // The upgrade targets the stored device address, and `mStarted` is set only after the call
        // returns.
        sifliDFUService!!.startActionDFUNorExt(this@DeveloperUpgradeSActivity, deviceAddress, imagePaths, 0, 0)
        mStarted = true
    }


    private val serviceConnection = object : ServiceConnection {
        // Connecting triggers `checkFirmware`, so the upgrade starts as soon as the service is
        // bound.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mBinder = service as SifliDFUService.SifliDFUBinder
            sifliDFUService = mBinder!!.dfuService
            isBound = true
            checkFirmware()
            AppLogger.logger.log("$TAG onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            AppLogger.logger.log("$TAG onServiceDisconnected")
            // Only the flag is cleared; `mBinder` and `sifliDFUService` keep their last values.
            isBound = false
        }
    }

    /**
     * Created on first use during registration in `init`, and the same instance is unregistered in
     * `onDestroy`.
     */
    private val localBroadcastReceiver: BroadcastReceiver by lazy { DfuBroadcastReceiver(this) }

    @SuppressLint("WrongConstant")
    private fun registerDfuLocalBroadcast() {
        // Receiver
        val intentFilter = IntentFilter()
        // Log, state and progress actions from the DFU service, all handled by
        // `DfuBroadcastReceiver`.
        intentFilter.addAction("com.sifli.siflidfu.BROADCAST_DFU_LOG")
        intentFilter.addAction("com.sifli.siflidfu.BROADCAST_DFU_STATE")
        intentFilter.addAction("com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS")
        LocalBroadcastManager.getInstance(this.baseContext).registerReceiver(localBroadcastReceiver, intentFilter)
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // Runs for any connection reported by `BleConnector`. With auto-shutdown on, it waits 6000
        // ms before shutting down.
        override fun onDeviceConnected(device: BluetoothDevice) {
            super.onDeviceConnected(device)
            if (isAutoShutdown) {
                mHandler.postDelayed({
                    shutdownDevice()
                }, 6000)
            }
        }

        // Opens a session, asks the device to shut down and exits after a delay
        private fun shutdownDevice() {
            // Two session messages carrying random values are sent before the shutdown command.
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
            BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
            // Exits 5000 ms after the shutdown command, about 11 seconds after the connection.
            mHandler.postDelayed({
                forceExit()
            }, 5000)
        }

        // Ends the flow by showing success, closing the BLE connection and recording the device
        // through `upgradeExit`.
        private fun forceExit() {
            AppLogger.logger.log("$TAG force exit $deviceAddress")
            ToastUtils.showLong(R.string.upgrade_successful)
            BleConnector.closeConnection(true)
            upgradeExit()
        }

    }

    override fun onDestroy() {
        // Removing the callback and pending posts stops the shutdown or exit from running after
        // the screen is gone.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this.baseContext).unregisterReceiver(localBroadcastReceiver)
        // Unbinding only while bound avoids the `IllegalArgumentException` Android throws for a
        // connection that is not registered.
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
        super.onDestroy()
    }

    // Remembers this device as upgraded before closing the screen
    internal fun upgradeExit() {
        // Saved as JSON under the same class-name key that the list is read from at construction.
        alreadyUpdateDeviceList.list.add(deviceAddress)
        SpStore.developerSp
            .put(AlreadyUpdateDeviceList::class.java.name, Gson().toJson(alreadyUpdateDeviceList))
        finish()
    }

    override fun onHandleBackPressed() {
        // While a DFU is running, back presses are swallowed.
        if (mStarted) return
        super.onHandleBackPressed()
    }
}
