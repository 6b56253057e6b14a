/*
 * Developer screen that sends test commands to a connected BLE device and shows what comes back. A
 * handle callback is registered with BleConnector in init and removed in onDestroy. While
 * registered, it refreshes the connection label and prints IPC chip details. The spinner position
 * becomes the test mode, which is combined with the SSID and password fields into a
 * BleTestInfoSet. That object is either sent to the device or cached for the next screen. Most
 * device actions run only through BleActionGuard.runIfConnected.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.EventTracker
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.AddDeviceActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceOp
import com.valrevia.smable3.entity.BleIPCICInfo
import com.valrevia.smable3.entity.BleIPCInfo
import com.valrevia.smable3.entity.BleTestInfoSet

class DeveloperTestBoxActivity : BaseActivity() {
    private val tvConnectInfo by lazy { findViewById<TextView>(R.id.tv_connect_info) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }

    private val spTestMode by lazy { findViewById<AppCompatSpinner>(R.id.sp_test_mode) }
    private val etSsid by lazy { findViewById<EditText>(R.id.et_ssid) }
    private val etPassword by lazy { findViewById<EditText>(R.id.et_password) }

    /**
     * Spinner position, sent unchanged as the mode; 0 is the blank first entry, and picking the
     * third entry gives 2.
     */
    private var mTestMode = 0

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadIPCInfo(bleIPCInfo: BleIPCInfo) {
            // Each raw code is mapped through its matching BleIPCICInfo `of` lookup, and the
            // motherboard value is shown offset by 10, so a raw 3 displays as V13.
            tvInfo.text = "IPC IC信息: \n" +
                    "IC厂家: ${BleIPCICInfo.Manufacturer.of(bleIPCInfo.mIPCICInfo.mManufacturer)}\n" +
                    "IC型号: ${BleIPCICInfo.Model.of(bleIPCInfo.mIPCICInfo.mModel)}\n" +
                    "主板型号: V${bleIPCInfo.mIPCICInfo.mMotherboardModel + 10}\n" +
                    "摄像头厂商: ${BleIPCICInfo.CameraManufacturer.of(bleIPCInfo.mIPCICInfo.mCameraManufacturer)}\n" +
                    "摄像头型号: ${BleIPCICInfo.CameraModel.of(bleIPCInfo.mIPCICInfo.mCameraModel)}\n" +
                    "防抖传感器厂家: ${BleIPCICInfo.AntiShakeSensorManufacturer.of(bleIPCInfo.mIPCICInfo.mAntiShakeSensorManufacturer)}\n" +
                    "防抖传感器型号: ${BleIPCICInfo.AntiShakeSensorModel.of(bleIPCInfo.mIPCICInfo.mAntiShakeSensorModel)})"
        }

        // Ignores the connected flag; the label is rebuilt from BleConnector.isAvailable() at the
        // moment of the change.
        override fun onSessionStateChange(connected: Boolean) {
            showConnectInfo()
        }
    }

    /**
     * Reads the fields at call time, so each send or cache gets the current text; empty fields
     * give empty strings.
     */
    private fun getTestInfoSet(): BleTestInfoSet {
        val ssid = etSsid.text.toString()
        val password = etPassword.text.toString()
        return BleTestInfoSet(ssid, password, mTestMode)
    }

    private fun showConnectInfo() {
        if (BleConnector.isAvailable()) {
            tvConnectInfo.text = "${BleCache.mBleName} ${getString(R.string.device_connectied)}"
        } else {
            tvConnectInfo.text = "${BleCache.mBleName} ${getString(R.string.device_disconnected)}"
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Paired with removal in onDestroy; without that, the connector would keep calling into
        // this activity's views after it is gone.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        showConnectInfo()
        // The empty first entry makes position 0 mean no mode; reordering this list changes the
        // mode values sent.
        val data = listOf("", "进入GC613S测试模式", "进入IPC测试模式", "进入老化测试", "进入喇叭测试模式", "进入dut测试模式", "退出dut测试模式")
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, data)
        spTestMode.adapter = adapter
        spTestMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mTestMode = position
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun layoutId() = R.layout.activity_developer_test_box

    fun onAdd(v: View) {
        startActivity(Intent(this, AddDeviceActivity::class.java))
    }

    fun onBatchSet(v: View) {
        // Stores a snapshot of the current fields and mode before opening the next screen; nothing
        // is sent to the device here.
        BleCache.putObject(BleKey.TEST_INFO_SET, getTestInfoSet())
        startActivity(Intent(this, DeveloperTestInfoSetActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onICInfo(v: View) {
        BleActionGuard.runIfConnected {
            // Sends a READ request under IPC_WIFI_INFO; on this screen, IPC data is displayed only
            // from onReadIPCInfo.
            BleConnector.sendData(BleKey.IPC_WIFI_INFO, BleKeyFlag.READ)
        }
    }

    fun onReset(v: View) {
        BleActionGuard.runIfConnected {
            // Same call as onShutdown except for the BleDeviceOp argument (2 here, 0 there).
            BleConnector.sendObject(BleKey.DEVICE_OP, BleKeyFlag.UPDATE, BleDeviceOp(2))
        }
    }

    fun onSet(v: View) {
        BleActionGuard.runIfConnected {
            val testInfoSet = getTestInfoSet()
            BleConnector.sendObject(BleKey.TEST_INFO_SET, BleKeyFlag.UPDATE, testInfoSet)
            ToastUtils.showLong("发送 $testInfoSet")

            // For any non-blank mode, the same unbind event that onUnbind fires is tracked 2000 ms
            // later. The no-argument Handler posts to the calling thread's looper. Mode 0 sends
            // the info without this event.
            if (mTestMode > 0) {
                Handler().postDelayed({ EventTracker.track("unbind", true) }, 2000)
            }
        }
    }

    fun onShutdown(v: View) {
        BleActionGuard.runIfConnected {
            BleConnector.sendObject(BleKey.DEVICE_OP, BleKeyFlag.UPDATE, BleDeviceOp(0))
        }
    }

    fun onUnbind(v: View) {
        // Not wrapped in the connection guard, so the event is tracked even while disconnected.
        EventTracker.track("unbind", true)
    }
}
