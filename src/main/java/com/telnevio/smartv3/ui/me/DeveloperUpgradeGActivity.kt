/*
 * Updates the firmware of a watch whose address is kept in developer preferences. It downloads the
 * zip named by a stored FirmwareVersion, keeps the .bin files unpacked from it, and sends an OTA
 * command over BLE. When the watch answers onOTA(true), the BLE link is closed and a DfuConnection
 * to the same device is opened ten seconds later; its READY state starts an A/B transfer of the
 * first two files. A disconnect, onDfuError and onDfuErrorFirmwareOverlay each loop back to
 * upgrade(), and a rejected OTA command is resent after four seconds. On completion the address is
 * added to a stored list and the screen closes.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.android.mltcode.paycertificationapi.AlreadyUpdateDeviceList
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.goodix.ble.gr.libdfu.EasyDfu
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity
import com.valrevia.androiddfu.goodix.DfuConnection
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File
import java.io.FileInputStream

class DeveloperUpgradeGActivity : BaseFirmwareUpgradeActivity(), Observer<Any>, EasyDfu.DfuEvent {
    
    /**
     * Read once when the activity is built; if fromJson gives null, a new empty list is used, and
     * onDfuComplete writes the whole list back as JSON.
     */
    private val alreadyUpdateDeviceList: AlreadyUpdateDeviceList = Gson().fromJson(
        SpStore.developerSp.getString(AlreadyUpdateDeviceList::class.java.name),
        AlreadyUpdateDeviceList::class.java
    ) ?: AlreadyUpdateDeviceList()
    private val mActivity by lazy { this }
    private val mDevice by lazy { BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")) }
    /**
     * Null when no version is stored; initView then hides the progress button and skips the
     * download, so its call to onBottomClick, which uses mLatest!!, only happens when this is set.
     */
    private val mLatest: FirmwareVersion? = Gson().fromJson(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    private val mCurrent = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private var dfuConnection: DfuConnection? = null
    /**
     * Assigned in handleResponse before the OTA command goes out; onChanged indexes it on READY,
     * so it must already hold at least two files by then or the read throws.
     */
    private lateinit var mDfuFiles: List<File>
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onOTA(start: Boolean) {
            LogUtils.d("test $start")
            if (start) {
                upgrade()
            } else {
                mStarted = false
                progressButton.setTextResource(R.string.firmware_upgrading_failed)
                ToastUtils.showLong("发送OTA指令失败，延时4秒后自动重试，请稍后..")
                // Each false answer schedules another send with sendOtaUpdate, so retries go on
                // every four seconds until the watch accepts or the activity is gone.
                Handler().postDelayed({ sendOtaUpdate() }, 4000)
            }
        }
    }
    
    private fun sendOtaUpdate() = BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
    
    /**
     * Observers and the listener are removed before release so events from the old connection no
     * longer reach this activity; called before each new connection and in onDestroy.
     */
    private fun resetDfuConnection() {
        val current = dfuConnection
        if (current != null) {
            current.connState.removeObserver(mActivity)
            current.status.removeObserver(mActivity)
            current.dfu.setListener(null)
        }
        dfuConnection?.release()
        dfuConnection = null
    }
    
    // Drops the BLE link, then connects over DFU after a delay
    private fun upgrade() {
        BleConnector.closeConnection(true)
        mStarted = true
        // The 10000 ms wait runs on the progress button's handler; resetDfuConnection inside it
        // drops any connection left from an earlier attempt before the new one is built.
        progressButton.postDelayed({
            LogUtils.d("test upgrade")
            resetDfuConnection()
            val connection = DfuConnection(mContext, mDevice)
            LogUtils.d("test dfuConnection")
            connection.connState.observe(mActivity, mActivity)
            connection.status.observe(mActivity, mActivity)
            connection.dfu.setListener(mActivity)
            connection.connect()
            dfuConnection = connection
        }, 10000)
    }
    
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }
    
    override fun initView() {
        super.initView()
        if (mLatest == null) {
            tvLatest.text = getString(R.string.v_s, mCurrent)
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            tvLatest.text = getString(R.string.v_s, mLatest.version)
            tvCurrent.text = getString(R.string.v_s, mCurrent)
        }
        // with a firmware to put on, the download starts at once
        if (mLatest != null) onBottomClick(tvStep)
    }
    
    fun onBottomClick(view: View) {
        LogUtils.d("test onBottomClick")
        mStarted = false
        progressButton.setTextResource(R.string.preparing)
        val fileUrl = mLatest!!.fileUrl
        NetWorkUtils.download(
            fileUrl,
            DialFileHelper.getPath(SdkBootstrap.FIRMWARE_DIR),
            mLatest.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {
                }
                
                override fun handleResponse(response: String?) {
                    val dir = File(DialFileHelper.getPath(SdkBootstrap.FIRMWARE_DIR))
                    val file = File(dir, mLatest.fileName)
                    // Keeps only regular files ending in .bin, in the order unzipFile returns
                    // them; with three such files, only the first two are later sent, as the two
                    // images of the A/B transfer.
                    mDfuFiles = ZipUtils.unzipFile(file, dir).filter { it.isFile && it.path.endsWith(".bin") }
                    // Fewer than two images: the watch is never asked to enter OTA and the button
                    // shows the failure text.
                    if (mDfuFiles.size < 2) {
                        mStarted = false
                        progressButton.setTextResource(R.string.firmware_upgrading_failed)
                        return
                    }
                    BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
                }
                
                // Only the started flag is cleared here; the button keeps its preparing text.
                override fun handleError(error: String) {
                    mStarted = false
                }
            })
    }
    
    override fun onDfuComplete() {
        alreadyUpdateDeviceList.list.add(SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS"))
        SpStore.developerSp.put(AlreadyUpdateDeviceList::class.java.name, Gson().toJson(alreadyUpdateDeviceList))
        finish()
    }
    
    override fun onDfuError(message: String, code: Error) {
        mStarted = false
        progressButton.setTextResource(R.string.firmware_upgrading_failed)
        upgrade()
    }
    
    override fun onChanged(connState: Any) {
        LogUtils.d("test $connState")
        if (connState is DfuConnection.ConnState) {
            when (connState) {
                DfuConnection.ConnState.READY -> {
                    // New input streams are opened on each READY, so every retry sends both files
                    // from the start.
                    dfuConnection?.dfu?.startDfuInABMode(FileInputStream(mDfuFiles[0]), FileInputStream(mDfuFiles[1]))
                }
                // Any drop of the DFU link, mid-transfer or not, runs the full 10 s reconnect
                // again.
                DfuConnection.ConnState.DISCONNECTED -> {
                    resetDfuConnection()
                    mStarted = false
                    upgrade()
                }
                else -> {
                }
            }
        }
    }
    
    override fun onDestroy() {
        resetDfuConnection()
        // The BLE callback is removed so a late onOTA answer cannot start upgrade() on a destroyed
        // activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
    
    override fun onDfuErrorFirmwareOverlay() {
        mStarted = false
        progressButton.setTextResource(R.string.firmware_upgrading_failed)
        upgrade()
    }
    
    override fun onDfuProgress(progress: Int) {
        // Divides by 100, so a progress of 45 becomes 0.45; the button takes a fraction from 0 to
        // 1.
        progressButton.setProgress(progress / 100f)
    }
    
    override fun onDfuStart() {
        progressButton.setTextResource(R.string.starting)
    }
}
