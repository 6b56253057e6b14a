/*
 * Drives payment activation for the connected watch. Each attempt starts by reading the watch's
 * Alipay settings over BLE. If they are not activated, the activity asks the server for the device
 * state, may first write a server-supplied pay MAC to the watch, and otherwise runs the agent's
 * FGS check and then its IoT long connection. Meanwhile, bytes travel between the agent and the
 * watch over the BLE third-party data channel. Once IoT is connected, a timer re-reads the
 * settings every 5 s, and each reply re-enters onReadAlipaySettings. That callback finishes the
 * flow, retries once, or gives up, based on mActiveCheckTime and mAutoRetryActiveTime.
 */
package com.telnevio.smartv3.ui.device

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.aliagentsdk.AliAgentSdk
import com.alibaba.aliagentsdk.api.IAliAgent
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt
import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback
import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback
import com.alibaba.aliagentsdk.callback.ISend2BtCallback
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jieli.jl_rcsp.util.CHexConver
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getChangeDeviceStateBody
import com.telnevio.smartv3.network.getDeviceStateBody
import com.telnevio.smartv3.network.getPayMacAddressBody
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleThirdPartyData
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

// 支付宝设置
class AlipaySetActivity: BaseActivity() {

    /**
     * Prefix added to every log line written by this activity.
     */
    private val TAG = "Alipay"
    private val btnActive: Button by lazy { findViewById<Button>(R.id.btn_active) }

    /**
     * Last device state returned by the server. Null means the request failed or has not run yet,
     * and gotoActive branches on that null.
     */
    private var mDeviceState: DeviceState? = null
    /**
     * Latest settings read from the watch. Its isActivate and mAlipayVersion fields decide which
     * branch the flow takes.
     */
    private var mAlipaySettings: BleAlipaySettings? = null
    /**
     * Created on the first tap. While it is showing, it blocks extra taps and back presses, and it
     * is the condition the delayed rebind in sendNewAddress checks.
     */
    private var mLoadingPopup: LoadPopup? = null

    // 测试模式
    private var TEST_MODE_SDK_NORMAL = 0
    /**
     * testMode is compared with this in initAliAgent to decide whether the SDK is initialised in
     * test mode.
     */
    private val TEST_MODE_SDK_TEST = 1
    private var testMode = TEST_MODE_SDK_NORMAL

    //IOT服务器是否已连接
    private var isIOTServerConnect = false
    //支付宝激活状态查询次数
    private var mActiveCheckTime = 0
    //支付宝自动重试激活的次数
    private var mAutoRetryActiveTime = 0
    /**
     * A cancelled Timer cannot schedule again, so onIotConnected builds a new one after
     * cancelActiveCheck.
     */
    private var mActiveCheckTimer = Timer()
    @Volatile
    private var mActiveCheckCancelled = false
    /**
     * A TimerTask can be scheduled only once, so a new task is created whenever the timer is
     * replaced.
     */
    private var mActiveCheckTask = newActiveCheckTask()
    private fun newActiveCheckTask(): TimerTask = object : TimerTask() {
        override fun run() {
            // Incremented before each read, so any timer-driven reply sees a count of at least 1.
            // The sixth poll, about 30 s after connecting, makes the count 6, which
            // onReadAlipaySettings treats as a timeout.
            mActiveCheckTime++
            AppLogger.i("$TAG AutoRetryActiveTime=$mAutoRetryActiveTime, ActiveCheckTime=$mActiveCheckTime")
            getAlipayStateFromDevice()
        }
    }

    //阿里Agent
    private var mAliAgent: IAliAgent? = null
    /**
     * Handed over by the SDK through setBtDataUploadCallback. Until then it is null, and watch
     * data that arrives is dropped by the safe call.
     */
    private var mBtDataUploadCallback: IBtDataUploadCallback? = null

    /**
     * Registered in init and removed in onDestroy, so BLE events reach this page only while it
     * exists.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(success: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            // Progress updates are ignored; only a failed stream ends the loading state.
            if (!success) {
                dismissLoadPopup()
                ToastUtils.showLong("Stream error = $errorCode")
            }
        }

        // 第三方数据传输通道, 手表上传的数据透传给阿里SDK
        override fun onBleThirdPartyDataUpdate(thirdPartyData: BleThirdPartyData) {
            // Only type 1 is forwarded to the agent; other types are ignored.
            val type = thirdPartyData.mType
            val streamData = thirdPartyData.mData
            // type为1的是手表端上传的数据
            if(type == 1) {
                AppLogger.i("$TAG upload data -> size:${streamData.size}, ${CHexConver.bytesToStr(streamData)}, testMode = $testMode")
                mBtDataUploadCallback?.onDataUpload(streamData)
            }
        }

        // 读取到手表端的支付宝设置, 未激活时继续激活流程, 已激活则告知服务器
        override fun onReadAlipaySettings(alipaySettings: BleAlipaySettings) {
            mAlipaySettings = alipaySettings
            // Only isActivate == 0 counts as not activated; any other value takes the activated
            // branch.
            if (mAlipaySettings != null && mAlipaySettings!!.isActivate == 0) {
                // The agent is created once per activity, on the first read that reports not
                // activated.
                if (mAliAgent == null) {
                    initAliAgent(this@AlipaySetActivity)
                }
                // Only the read triggered by the button sees a count of 0, because timer reads
                // increment first. So the server query and the start of activation happen once per
                // tap.
                if (mActiveCheckTime == 0) {
                    getDeviceState()
                }
                // Example: first timeout at count 6 with mAutoRetryActiveTime 0 reconnects once.
                // The next timeout finds mAutoRetryActiveTime 1 and stops the polling with a
                // failure toast.
                if (mActiveCheckTime > 5) {
                    if (mAutoRetryActiveTime > 0) {
                        cancelActiveCheck()
                        dismissLoadPopup()
                        ToastUtils.showLong(getString(R.string.activation_fail_tip))
                        AppLogger.i("$TAG Auto retry activation failed")
                        disconnectIOTServer()
                        return
                    }
                    ToastUtils.showLong(getString(R.string.auto_retry_active_tip))
                    //先断开连接然后再重新连接
                    disconnectIOTServer()
                    //激活超时, 重置查询次数
                    mActiveCheckTime = 0
                    //自动重试次数加一
                    mAutoRetryActiveTime++
                    AppLogger.i("$TAG start retry activation failed... ${mAutoRetryActiveTime}")
                    // Reconnects after 1 s. The reconnect goes through the FGS check and connectLp
                    // again, while the running timer keeps polling.
                    Handler().postDelayed({
                        connect()
                    }, 1000)
                }
            } else {
                // 激活成功后告知服务器，并提示用户已激活
                cancelActiveCheck()
                // Runs on every read that reports activated, including a watch that was already
                // activated before the tap, so the server is told each time.
                changeDeviceState()
                // The popup is dismissed and the activated toast is shown 2 s after the server
                // call starts.
                Handler().postDelayed({
                    dismissLoadPopup()
                    ToastUtils.showLong(R.string.activated_tip)
                }, 2000)
            }
        }

        // 设备端解绑后关闭当前页面
        override fun onIdentityDeleteByDevice(success: Boolean) {
            // An unbind from the watch ends the page even if activation is in progress.
            dismissLoadPopup()
            finish()
        }
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initEvent(): Boolean = true

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.alipay_set)
        btnActive.setOnClickListener {
            BleActionGuard.runIfConnected {
                if (mLoadingPopup == null) {
                    mLoadingPopup = LoadPopup(this)
                }
                // A tap while the popup is showing is ignored, so two activation flows never
                // overlap.
                if (mLoadingPopup != null && mLoadingPopup!!.isShowing) {
                    return@runIfConnected
                }
                mLoadingPopup?.showOnContent()
                // Resets both counters so the coming read takes the count-0 path and gets a fresh
                // retry.
                mActiveCheckTime = 0
                mAutoRetryActiveTime = 0
                getAlipayStateFromDevice()
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_alipay_set

    override fun onDestroy() {
        // The handler is removed first so no late settings read restarts the flow. Then polling
        // stops and the IoT link is closed.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        cancelActiveCheck()
        disconnectIOTServer()
        super.onDestroy()
    }

    @EventTag(tag = "FRIMWARE_UPGRADE_DONE")
    fun onFirmwareUpgradeDone(data: Any) {
        AppLogger.i("$TAG -> onFirmwareUpgradeDone")
        finish()
    }

    // 从手表端读取支付宝设置
    fun getAlipayStateFromDevice() {
        AppLogger.i("$TAG getAlipayStateFromDevice")
        // The reply arrives asynchronously in onReadAlipaySettings. This is called from the button
        // and from the timer thread.
        BleConnector.sendData(BleKey.ALIPAY_SET, BleKeyFlag.READ)
    }

    override fun onHandleBackPressed() {
        // Back is swallowed while the loading popup shows, so activation cannot be left half done.
        if (mLoadingPopup != null && (mLoadingPopup!!.isShowing)) return
        super.onHandleBackPressed()
    }

    // 从服务器获取设备状态后开始激活
    fun getDeviceState() {
        AppLogger.i("$TAG getDeviceState")
        // Both outcomes continue to gotoActive. An error clears mDeviceState, which sends
        // version-1 watches to getPayMacAddress.
        NetWorkUtils.post(Api.BASE_URL, "/pay/getDeviceState", getDeviceStateBody(), object : ResponseHandler<DeviceState> {
            override fun handleResponse(data: DeviceState?) {
                LogUtils.d("getDeviceState -> $data")
                mDeviceState = data
                gotoActive()
            }

            override fun handleError(error: String) {
                AppLogger.i("$TAG getDeviceState -> error = $error")
                mDeviceState = null
                gotoActive()
            }
        })
    }

    private fun getPayMacAddress() {
        AppLogger.i("$TAG getPayMacAddress")
        NetWorkUtils.post(Api.BASE_URL, "/pay/getPayMacAddress", getPayMacAddressBody(), object : ResponseHandler<DeviceState> {
            override fun handleResponse(data: DeviceState?) {
                LogUtils.d("getPayMacAddress -> $data")
                mDeviceState = data
                // Only payAddress from the response is used; it is written to the watch.
                mDeviceState?.let {
                    sendNewAddress(it.payAddress)
                }
            }

            override fun handleError(error: String) {
                AppLogger.i("$TAG getPayMacAddress -> error = $error")
                mDeviceState = null
                dismissLoadPopup()
                // The error text is matched by code: 3009 offers a firmware upgrade, 4005 asks for
                // an app upgrade, and anything else is shown as is.
                if(error.contains("code=3009")) {
                    showFirmwareUpgradePopup()
                } else if(error.contains("code=4005")) {
                    ToastUtils.showLong(R.string.please_upgrade_app_first_tip)
                } else ToastUtils.showLong(error)
            }
        })
    }

    private fun gotoActive() {
        AppLogger.i("$TAG gotoActive")
        //新版本需要判断手表mac地址和服务器上的是否相同,不同则先向手表写服务器的mac地址
        if (mDeviceState == null && mAlipaySettings?.mAlipayVersion == 1) {
            getPayMacAddress()
            return
        }
        var sendDataFirst = false
        if (mDeviceState != null) {
            val payAddress = mDeviceState?.payAddress
            // The watch address is normalised before comparing, e.g. "a1:b2:c3:d4:e5:f6" becomes
            // "A1B2C3D4E5F6". payAddress is compared unchanged, so it matches only if it is
            // already in that form.
            if (payAddress != null && payAddress != BleCache.mBleAddress.replace(":", "")
                    .uppercase(
                        Locale.ROOT
                    ) && mAlipaySettings?.mAlipayVersion == 1
            ) {
                sendDataFirst = true
                sendNewAddress(payAddress)
            }
        }
        // When a new address was written, no connection is made; the flow continues through the
        // rebind in sendNewAddress.
        if (!sendDataFirst) {
            AppLogger.i("$TAG startActive")
            connect()
        }
    }

    private fun sendNewAddress(macAddress: String) {
        AppLogger.i("$TAG sendNewAddress -> $macAddress")
        try {
            // The colon-stripped hex is converted to bytes, e.g. "A1B2C3D4E5F6" gives 6 bytes. A
            // null result fails the !! and lands in the catch.
            BleConnector.sendObject(BleKey.ALIPAY_SET, BleKeyFlag.UPDATE, BleAlipaySettings(0, 0,
                ConvertUtils.hexString2Bytes(macAddress.replace(":", ""))!!))
            // After 6 s, if the popup still shows, unbind is posted. Another 3 s later the unbind
            // popup is raised and the page closes, 9 s in total. If the popup was dismissed
            // earlier, nothing happens.
            Handler().postDelayed({
                if (mLoadingPopup != null && (mLoadingPopup!!.isShowing)) {
                    AppLogger.i("$TAG sendNewAddress -> done! need rebind!")
                    EventTracker.postValue("unbind", true)
                    Handler().postDelayed({
                        EventTracker.post("show_device_unbind_popup")
                        dismissLoadPopup()
                        finish()
                    }, 3000)
                }
            }, 6000)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.i("$TAG sendNewAddress -> error: $macAddress")
            dismissLoadPopup()
            ToastUtils.showLong("mac error!")
        }
    }

    private fun changeDeviceState() {
        // The reply is only logged; success or failure does not change the UI.
        NetWorkUtils.post(Api.BASE_URL, "/pay/changeDeviceState", getChangeDeviceStateBody(2), object : ResponseHandler<DeviceState> {
            override fun handleResponse(data: DeviceState?) {
                LogUtils.d("changeDeviceState -> $data")
            }

            override fun handleError(error: String) {
                LogUtils.d("changeDeviceState -> error = $error")
            }
        })
    }

    private fun connect() {
        // Returns quietly until onReadAlipaySettings has created the agent.
        if (mAliAgent == null) return
        AppLogger.i("$TAG connect#checkFgsState")
        // connectLp is reached only after the FGS check succeeds; a failure ends the attempt with
        // a toast.
        mAliAgent!!.checkFgsState(object : IFgsStateCheckCallback {
            override fun onFgsCheckSuccess() {
                AppLogger.d("$TAG checkFgsState#onFgsCheckSuccess")
                connectIOTServer()
            }

            override fun onFgsCheckError(msg: String, code: Int) {
                dismissLoadPopup()
                AppLogger.e("$TAG onFgsCheckError : code = $code, $msg")
                ToastUtils.showLong("Fgs check error, code = $code, msg = $msg")
            }
        })
    }

    fun disconnectIOTServer() {
        if (mAliAgent != null) {
            AppLogger.i("$TAG disconnectIOTServer -> isIOTServerConnect=$isIOTServerConnect")
            // The flag makes sure disconnectLp is called only after onIotConnected. The finally
            // block clears the flag even if the call throws.
            if (isIOTServerConnect) {
                try {
                    mAliAgent!!.disconnectLp()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    isIOTServerConnect = false
                }
            }
        }
    }

    private fun connectIOTServer() {
        if (mAliAgent != null) {
            AppLogger.i("$TAG connectIOTServer -> isIOTServerConnect=$isIOTServerConnect")
            // The flag becomes true only in onIotConnected, so a connect still in progress is not
            // guarded here.
            if (!isIOTServerConnect) {
                mAliAgent!!.connectLp()
            }
        }
    }

    private fun initAliAgent(context: Context) {
        AppLogger.i("$TAG initAliAgent -> testMode=$testMode")
        val aliAgentSdk = AliAgentSdk.getInstance()
        // The second argument is true only when testMode equals TEST_MODE_SDK_TEST.
        aliAgentSdk.init(context.applicationContext, testMode == TEST_MODE_SDK_TEST)
        mAliAgent = aliAgentSdk.agent
        // Bridges the SDK to the watch. Outgoing bytes go out as THIRD_PARTY_DATA streams, and
        // incoming type-1 data returns through mBtDataUploadCallback.
        mAliAgent?.customBtImpl(object : IJustDataTransportAliBt {

            override fun sendData(bytes: ByteArray, send2BtCallback: ISend2BtCallback?) {
                AppLogger.i("$TAG mAliAgent#sendData -> size:${bytes.size}, ${CHexConver.bytesToStr(bytes)}")
                val sendStream = BleConnector.sendStream(BleKey.THIRD_PARTY_DATA, bytes, 1)
                if (sendStream) {
                    send2BtCallback?.onSendSuccess()
                } else {
                    // On failure the SDK receives "false" as the message and -1 as the code.
                    send2BtCallback?.onSendFailed(sendStream.toString(), -1)
                }
                BleConnector.setDisableStreamLog(false)
            }

            override fun setBtDataUploadCallback(iBtDataUploadCallback: IBtDataUploadCallback) {
                AppLogger.i("$TAG mAliAgent#setBtDataUploadCallback -> $iBtDataUploadCallback")
                mBtDataUploadCallback = iBtDataUploadCallback
            }
        })
        mAliAgent?.setLpConnectedCallback(object : IConnectCallback {
            override fun onIotConnected() {
                AppLogger.i("$TAG mAliAgent#onIotConnected >>> IOT server connected")
                isIOTServerConnect = true
                // After cancelActiveCheck both the timer and the task are replaced, because
                // neither can be scheduled again.
                if (mActiveCheckCancelled) {
                    mActiveCheckTimer = Timer()
                    mActiveCheckTask = newActiveCheckTask()
                    mActiveCheckCancelled = false
                }
                try {
                    //每5s查询一次手表端的激活状态
                    mActiveCheckTimer.schedule(mActiveCheckTask, 5000, 5000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onIotConnectFailure(msg: String, code: Int) {
                dismissLoadPopup()
                AppLogger.e("$TAG mAliAgent#onIotConnectFailure -> IOT server connection failed, code = $code, $msg")
                // Clearing the flag lets a later connect call connectLp again.
                isIOTServerConnect = false
                ToastUtils.showLong("IOT server connection failed, code = $code, msg = $msg")
            }

            override fun onIotDisconnected() {
                AppLogger.i("$TAG mAliAgent#onIotDisconnected -> IOT server disconnected")
                isIOTServerConnect = false
            }
        })
    }

    private fun cancelActiveCheck() {
        // Stops future polls. The flag tells the next onIotConnected to build a fresh timer and
        // task.
        mActiveCheckTimer.cancel()
        mActiveCheckCancelled = true
    }

    private fun dismissLoadPopup() {
        if (mLoadingPopup != null && mLoadingPopup!!.isShowing) {
            // The dismiss is posted to the UI thread, so callers on any thread can use this.
            runOnUiThread {
                mLoadingPopup?.dismiss()
            }
        }
    }

    fun showFirmwareUpgradePopup() {
        val w = MessagePopup(this)
        w.setTitleRes(R.string.please_upgrade_firmware_first_tip)
        w.setNegativeButton(R.string.cancel)
        w.setPositiveButton(R.string.confirm) {
            // Confirm starts the firmware check; returning true is the result handed back to
            // MessagePopup.
            DeviceInfoChecker.checkFirmwareUpgrade(FirmwareUpgradeCheckCallback(this), "N")
            true
        }
        w.showOnContent()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
