/*
 * Drives a developer screen for BAC calibration on a connected BLE device and shows the device's
 * replies. The view handlers send a read request or one of two calibration steps through
 * BleConnector. Replies come back through a callback that is registered in initView and removed in
 * onDestroy. A reply flagged READ fills four labels, and any other reply adds a status line to the
 * list. The same callback reacts to identity and firmware events by refreshing device info and
 * posting the pair-state event.
 */
package com.telnevio.smartv3.ui.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.BindHelper
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleBacCalibration
import com.valrevia.smable3.entity.BleDeviceInfo

class DeveloperBacCalibrationActivity : BaseListFunctionActivity<String>() {
    private val start_tv1 by lazy { findViewById<AppCompatButton>(R.id.start_tv1) }
    private val start_tv2 by lazy { findViewById<AppCompatButton>(R.id.start_tv2) }
    private val read_tv by lazy { findViewById<AppCompatButton>(R.id.read_tv) }

    private val value1_btn by lazy { findViewById<AppCompatButton>(R.id.value1_btn) }
    private val value2_btn by lazy { findViewById<AppCompatButton>(R.id.value2_btn) }
    private val press1_btn by lazy { findViewById<AppCompatButton>(R.id.press1_btn) }
    private val press2_btn by lazy { findViewById<AppCompatButton>(R.id.press2_btn) }

    private val list_view by lazy { findViewById<ListView>(R.id.list_view) }

    /**
     * Holds the last status message. A status code outside 1–4 leaves it unchanged, so the
     * previous message is added again, or an empty line if none was set yet.
     */
    var result = ""

    override fun layoutId(): Int = R.layout.activity_developer_test_bac_calibration

    override fun initItem(holder: BaseViewHolder, item: String, position: Int) {
        holder.setText(R.id.tv_name, item)
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_result
    }

    override fun init(bundle: Bundle?) {

    }

    override fun initList(): MutableList<String> {
        return mutableListOf()
    }

    override fun initView() {
        super.initView()

        // This registration must stay paired with the removal in onDestroy, or the callback keeps
        // receiving events after the screen is gone.
        BleConnector.addHandleCallback(bleHandleCallback)

    }

    private val bleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connect: Boolean) {
        }

        // If identity creation fails, the connection is closed instead of running the device
        // checks and bind step.
        override fun onIdentityCreate(success: Boolean, info: BleDeviceInfo?) {
            if (success) {
                DeviceInfoChecker.check()
                BindHelper.onIdentityCreated()
            } else {
                BleConnector.closeConnection(true)
            }
        }

        override fun onReadFirmwareVersion(version: String) {
            // Stores false under CHECK_FIRMWARE_VERSION before deciding the follow-up connection.
            // Classic is chosen for a supported device on an unsupported platform, and HID only
            // when the device is not supported but supports HID.
            SpStore.userSp.put("CHECK_FIRMWARE_VERSION", false)
            if (DeviceStatus.isSupportedDevice()) {
                if (!AndroidVersionConfig.isSupportedPlatform()) {
                    BleConnector.connectClassic()
                }
            } else if (DeviceStatus.supportsHid()) {
                BleConnector.connectHID()
            }
            // Calls the event handler directly, so device info is refreshed after every firmware
            // version read.
            onCodePairChange(Any())
        }

        @SuppressLint("SetTextI18n")
        override fun onReadBacCalibration(bac: BleBacCalibration, bleKeyFlag: BleKeyFlag) {
            // A READ reply carries the stored calibration values: value2 and value4 go to the two
            // calibration labels, and value3 and value5 to the two voltage labels.
            if (bleKeyFlag == BleKeyFlag.READ) {
                this@DeveloperBacCalibrationActivity.value1_btn.text = "标定值1: ${bac.value2}"
                this@DeveloperBacCalibrationActivity.value2_btn.text = "标定值2: ${bac.value4}"

                this@DeveloperBacCalibrationActivity.press1_btn.text = "电压值1: ${bac.value3}"
                this@DeveloperBacCalibrationActivity.press2_btn.text = "电压值2: ${bac.value5}"
            } else {
                // Other replies report progress through value1: 1 warm-up, 2 collecting, 3
                // success, 4 failure.
                when (bac.value1) {
                    1 -> {
                        result = "预热中(25s超时)"
                    }

                    2 -> {
                        result = "采集数据中(10s超时)"
                    }

                    3 -> {
                        result = "标定成功"
                    }

                    4 -> {
                        result = "标定失败"
                    }
                }
                mList.add(result)
                mListAdapter.notifyDataSetChanged()
                this@DeveloperBacCalibrationActivity.list_view.setSelection(this@DeveloperBacCalibrationActivity.list_view.bottom)
            }
        }

    }

    fun read(view: View) {
        // Only sends the request. The values arrive later in onReadBacCalibration with the READ
        // flag.
        BleConnector.sendData(BleKey.BAC_CALIBRATION, BleKeyFlag.READ)
    }

    /**
     * Sends the first BAC calibration step to the device.
     */
    fun toStartSendText1(view: View) {

        BleActionGuard.runIfConnected {
            // Starts from the cached calibration object, so fields not set here keep their cached
            // values when sent.
            val stockObj = BleCache.getObjectNotNull(BleKey.BAC_CALIBRATION, BleBacCalibration::class.java)
            // Step one sends value1=1, value2=1, value3=2. Step two differs only in value2=2 and
            // value3=8.
            stockObj?.value1 = 1
            stockObj?.value2 = 1
            stockObj?.value3 = 2
            it.sendObject(BleKey.BAC_CALIBRATION, BleKeyFlag.UPDATE, stockObj)
        }


    }

    /**
     * Sends the second BAC calibration step to the device.
     */
    fun toStartSendText2(view: View) {
        BleActionGuard.runIfConnected {
            val stockObj = BleCache.getObjectNotNull(BleKey.BAC_CALIBRATION, BleBacCalibration::class.java)
            stockObj?.value1 = 1
            stockObj?.value2 = 2
            stockObj?.value3 = 8
            it.sendObject(BleKey.BAC_CALIBRATION, BleKeyFlag.UPDATE, stockObj)
        }


    }

    override fun onDestroy() {
        super.onDestroy()

        BleConnector.removeHandleCallback(bleHandleCallback)

    }

    @EventTag(tag = "code_pair_change")
    fun onCodePairChange(data: Any) {
        // Runs on the code_pair_change event and after each firmware version read. It asks the
        // server to update device info, refreshes the local check, then posts the pair-state
        // event.
        RequestCommonMethod.updateDeviceInfo(CodePairChangeCallback())

        DeviceInfoChecker.refresh()
        updatePairState()
    }

    @EventTag(tag = "bind_stage_change")
    fun updatePairState(success: Boolean = true) {
        LogUtils.d("updatePairState $success")

        if (success) {

            EventTracker.post("bind_stage_change")

        }

    }


}
