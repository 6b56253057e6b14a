/*
 * Runs a repeated firmware-upgrade loop against the connected device, alternating between the
 * first two firmware versions saved in developer preferences. Each run writes the chosen version
 * to preferences and opens the upgrade screen for the device platform in automatic mode. The
 * upgrade-done event then arms a connection watchdog. After the device reconnects, its package
 * status is read: a good UI and font package counts as a success and starts the next run, while a
 * bad package or a read timeout counts as a failure. The visibility of the stop button serves as
 * the "test running" flag that the BLE callbacks check.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.model.FirmwareVersionList
import com.telnevio.smartv3.ui.device.FirmwareUpgradeATSActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeJSmaActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeSActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeSmaActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BlePackageStatus
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class DeveloperOtaStressTestActivity : BaseListActivity<FirmwareVersion>() {
    private val TAG = "OtaStressTest"

    private val btStart by lazy {
        findViewById<AppCompatButton>(R.id.bt_start)
    }

    private val btStop by lazy {
        findViewById<AppCompatButton>(R.id.bt_stop)
    }

    private val etTestTime by lazy {
        findViewById<EditText>(R.id.et_test_time)
    }

    private val tvStatus by lazy {
        findViewById<TextView>(R.id.tv_status)
    }

    private val cbSkipCheckBox by lazy {
        findViewById<CheckBox>(R.id.cb_skip_failed)
    }

    /**
     * Copied from the checkbox at the start of each run, so toggling it during an upgrade only
     * affects the handling of later failures.
     */
    private var isSkipFailed = false

    override fun layoutId(): Int {
        return R.layout.activity_developer_ota_stress_test
    }

    /**
     * Filled in init from developer preferences and also returned by initList as the displayed
     * list, so init must run before initList.
     */
    private lateinit var dataList: ArrayList<FirmwareVersion>

    /**
     * Counts started runs and also selects the firmware index, so it is incremented before a
     * version is chosen.
     */
    private var mCurTestTime = 0

    private var mCurTestSuccessTime = 0

    private var mCurTestFailedTime = 0

    override fun itemLayoutId(): Int {
        return android.R.layout.simple_list_item_1
    }

    override fun initItem(holder: BaseViewHolder, item: FirmwareVersion, position: Int) {
        holder.setText(android.R.id.text1, item.toString())
        holder.setTextColor(android.R.id.text1, resources.getColor(R.color.line_color))
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        val firmwareVersionListStr = SpStore.developerSp.getString(FirmwareVersionList::class.java.name)
        // A null parse result, as when nothing is saved, falls back to an empty list, which
        // onStartTest then rejects.
        val firmwareVersionList = Gson().fromJson(firmwareVersionListStr, FirmwareVersionList::class.java)
            ?: FirmwareVersionList()
        dataList = firmwareVersionList.data
    }

    override fun initView() {
        super.initView()
        changeBtn(false)
    }

    override fun initList(): MutableList<FirmwareVersion> {
        return dataList
    }

    override fun initEvent(): Boolean {
        return true
    }

    private fun changeBtn(isStart: Boolean) {
        if (isStart) {
            btStart.visibility = View.GONE
            btStop.visibility = View.VISIBLE
        } else {
            btStart.visibility = View.VISIBLE
            btStop.visibility = View.GONE
        }
    }

    private fun changeStatus() {
        tvStatus.text = "当前测试" + mCurTestTime + "次，成功" + mCurTestSuccessTime + "次，失败" + mCurTestFailedTime + "次"
    }

    fun onStartTest(view: View) {
        // At least two versions are needed because consecutive runs alternate between two of them.
        if (dataList.size < 2) {
            ToastUtils.showLong("ota错误, 轮训升级的ota配置文件不能少于两个版本信息")
            return
        }
        BleActionGuard.runIfConnected {
            // Empty or non-numeric input means one run. A value of 0 or less still gives one run,
            // because startTest is called directly below and is not gated by the total check in
            // startNextTest.
            mTotalTestTime = etTestTime.text?.toString()?.toIntOrNull() ?: 1
            mCurTestTime = 0
            mCurTestFailedTime = 0
            mCurTestSuccessTime = 0
            changeBtn(true)
            mTestFirmwareList.clear()
            // Only the first two saved versions take part, even when more are listed.
            mTestFirmwareList.addAll(dataList.take(2))
            startTest()
        }
    }

    private fun startNextTest() {
        // Worked example: with a total of 3, runs 1, 2 and 3 start, and after the third result the
        // count equals 3, so the loop ends here.
        if (mCurTestTime >= mTotalTestTime) {
            AppLogger.log("$TAG -> Test done!")
            changeBtn(false)
            ToastUtils.showLong("压测结束")
            changeStatus()
            tvStatus.append("\n压测结束")
            return
        }
        AppLogger.log("$TAG -> startNextTest")
        startTest()
        changeBtn(true)
        changeStatus()
    }

    private fun startTest() {
        // While an upgrade is flagged as running, this returns without counting a run, and nothing
        // here schedules a retry.
        if (BleInitializer.isUpgrading()) {
            AppLogger.log("$TAG startTest -> Upgrading")
            return
        }
        // Incremented before the index is picked. With two versions, run 1 uses index 1, run 2
        // uses index 0 and run 3 uses index 1, so back-to-back runs flash different versions.
        mCurTestTime++
        isSkipFailed = cbSkipCheckBox.isChecked
        // Alternate between the test firmware versions on each run
        val tempIndex = mCurTestTime % mTestFirmwareList.size
        // Saved extra pack versions are cleared, and the chosen version is stored as JSON under
        // the FirmwareVersion class name, before the upgrade screen is opened.
        SpStore.developerSp.remove(ExtraPackVersions::class.java.name)
        SpStore.developerSp.put(FirmwareVersion::class.java.name, Gson().toJson(mTestFirmwareList[tempIndex]))
        val msg = """startTest -> isSkipFailed:$isSkipFailed, mCurTestTime:$mCurTestTime, mTotalTestTime:$mTotalTestTime, ${mTestFirmwareList[tempIndex]}"""
        AppLogger.log("$TAG $msg")
        toFirmwareUpdate()
    }

    /**
     * Counts a failure. With skipping enabled, the next run is posted on mHandler after 2 seconds,
     * so onStopTest can still cancel it. Otherwise the loop stops and the start button returns.
     */
    private fun testFailed(reason: String) {
        mCurTestFailedTime++
        AppLogger.log("$TAG testFailed -> reason: $reason")
        ToastUtils.showLong(reason)
        changeStatus()
        if (isSkipFailed) {
            AppLogger.log("$TAG -> The stress test failed, Skip to the next stress test!")
            mHandler.postDelayed(
                {
                    startNextTest()
                },
                2000,
            )
        } else {
            AppLogger.log("$TAG -> Interrupt the stress test!")
            changeBtn(false)
            val sb = StringBuilder()
            sb.append("\n").append("压测失败，中断压测")
            tvStatus.append(sb)
        }
    }

    fun onStopTest(view: View) {
        AppLogger.log("$TAG -> Stop test!")
        // Drops a pending retry and the connection watchdog. Hiding the stop button also makes the
        // BLE callbacks ignore later status reads, but an upgrade screen already opened is not
        // stopped.
        mHandler.removeCallbacksAndMessages(null)
        changeBtn(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Clears the upgrading flag so that the check in startTest does not see a stale value
        // later.
        BleInitializer.setUpgrading(false)
    }

    private val mTestFirmwareList = mutableListOf<FirmwareVersion>()

    /**
     * Set from the input field when a test starts.
     */
    private var mTotalTestTime = 1

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            if (connected) {
                mHandler.removeCallbacks(mConnectedFailRunnable)
                ToastUtils.showLong(R.string.device_connectied)
                // Status is read only while a test is running, shown by the visible stop button,
                // and only on devices that support the package-status read. Otherwise a reconnect
                // neither passes nor fails the run.
                if (btStop.visibility == View.VISIBLE) {
                    if (DeviceStatus.supportsReadPackageStatus()) {
                        BleConnector.sendData(BleKey.PACKAGE_STATUS, BleKeyFlag.READ)
                    }
                }
            }
        }

        override fun onDeviceConnecting(connecting: Boolean) {
            if (connecting) {
                ToastUtils.showLong(R.string.device_connecting)
            }
        }

        // Only a timed-out package-status read fails a run; other timed-out commands are ignored.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.PACKAGE_STATUS) {
                testFailed("BleKey.PACKAGE_STATUS send timeout")
            }
        }

        override fun onReadPackageStatus(packageStatus: BlePackageStatus) {
            if (btStop.visibility == View.VISIBLE) {
                // A value of 1 for the UI or font package fails the run. Any other values count as
                // a success and start the next run straight away.
                if (packageStatus.mUIPackageStatus == 1) {
                    testFailed("ui error")
                    return
                }
                if (packageStatus.mFontPackageStatus == 1) {
                    testFailed("font error")
                    return
                }
                mCurTestSuccessTime++
                startNextTest()
            }
        }
    }

    private val mHandler = Handler()

    /**
     * Armed by onFirmwareUpgradeDone and cancelled on reconnect. If it fires while the connector
     * is unavailable, the run counts as failed and the loop stops regardless of the skip setting.
     * If the connector is available when it fires, nothing happens.
     */
    private val mConnectedFailRunnable = Runnable {
        if (!BleConnector.isAvailable()) {
            val msg = "$TAG testFailed -> The device connection is abnormal"
            AppLogger.log(msg)
            mCurTestFailedTime++
            changeBtn(false)
            changeStatus()
            tvStatus.append("\n设备连接异常")
        }
    }

    private fun toFirmwareUpdate() {
        val params = Bundle()
        // Every upgrade screen gets isAutoUpdate set to true. The platform in BleCache picks the
        // screen, and SIFLI splits further on the SF12 prototype. For any other platform no screen
        // opens, so the run never produces a result.
        params.putBoolean("isAutoUpdate", true)
        when (BleCache.mPlatform) {
            "SIFLI" -> {
                if (BleCache.mPrototype == "SF12") {
                    val activity = Intent(this, FirmwareUpgradeSmaActivity::class.java)
                    activity.putExtras(params)
                    startActivity(activity)
                } else {
                    val activity = Intent(this, FirmwareUpgradeSActivity::class.java)
                    activity.putExtras(params)
                    startActivity(activity)
                }
            }

            "JL", "JL707", "JL707Lite" -> {
                val activity = Intent(this, FirmwareUpgradeJSmaActivity::class.java)
                activity.putExtras(params)
                startActivity(activity)
            }

            "ATS" -> {
                val activity = Intent(this, FirmwareUpgradeATSActivity::class.java)
                activity.putExtras(params)
                startActivity(activity)
            }

            else -> {

            }
        }
    }

    /**
     * Reached through the FRIMWARE_UPGRADE_DONE event tag whatever the result string is. It counts
     * neither success nor failure itself; it only re-arms the watchdog, for 4 minutes on ATS and 2
     * minutes on other platforms.
     */
    @EventTag(tag = "FRIMWARE_UPGRADE_DONE")
    fun onFirmwareUpgradeDone(strResult: String) {
        "$TAG onFirmwareUpgradeDone $strResult".also { AppLogger.log(it) }
        changeStatus()
        mHandler.removeCallbacks(mConnectedFailRunnable)
        mHandler.postDelayed(
            mConnectedFailRunnable,
            TimeUnit.MINUTES.toMillis(
                if (BleCache.mPlatform == "ATS") {
                    4L
                } else {
                    2L
                },
            ),
        )
    }

    override fun onResume() {
        super.onResume()
    }

}
