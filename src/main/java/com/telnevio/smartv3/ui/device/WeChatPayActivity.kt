/*
 * Runs the watch payment activation screen. On open it registers a BLE callback, loads any cached
 * WECHAT_PAY_SET settings and asks the watch for fresh ones; mWechatPaySettings then drives the
 * button through setView. A tap, when connected, shows the loading popup and posts getDeviceState;
 * its reply leads to gotoActive, which initialises PayCertificationApi unless the watch reports
 * isActivate 1. SDK bytes are streamed to the watch as THIRD_PARTY_DATA, and watch data of type 2
 * goes back to the SDK. On success the server state is changed and the settings are read again,
 * while mLoadingPopup blocks repeat taps and back presses.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertification.call.VerificationListener
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.IWrite
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.PayCertificationApi
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.galvozo.fota.utils.HexUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getChangeDeviceStateBody
import com.telnevio.smartv3.network.getDeviceStateBody
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleWechatPaySettings
import kotlinx.coroutines.launch

class WeChatPayActivity : BaseActivity() {

    private val TAG = "WeChatPayActivity"

    private val TEST_MODE_SDK_NORMAL = 0
    private val TEST_MODE_SDK_TEST = 1

    private var testMode = TEST_MODE_SDK_NORMAL

    /**
     * findViewById runs on first access, so this must not be read before the layout from layoutId
     * is in place.
     */
    internal val btnActive by lazy { findViewById<Button>(R.id.btn_active) }

    /**
     * Created on the first tap and reused after that; while it shows, taps and back presses are
     * ignored.
     */
    private var mLoadingPopup: LoadPopup? = null

    /**
     * Null until the cache or a watch reply supplies it. setView treats null or isActivate 0 as
     * not activated, and gotoActive skips SDK setup only for isActivate 1.
     */
    private var mWechatPaySettings: BleWechatPaySettings? = null

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.wechat)
        onClick()
        setView()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered before the READ below so that the reply reaches onReadWechatPaySettings;
        // onDestroy removes it.
        BleConnector.addHandleCallback(mBleHandleCallback)
        mWechatPaySettings = BleCache.getObject(
            BleKey.WECHAT_PAY_SET,
            BleWechatPaySettings::class.java) as BleWechatPaySettings?
        // The watch's own state is read on open; its reply (onReadWechatPaySettings) sets the button.
        getAlipayStateFromDevice()
    }

    /**
     * Binds the SDK to the connected watch's name. Every outbound chunk the SDK produces goes
     * through onWrite, and the SDK gets sendStream's result as its write result.
     */
    private fun initAliAgent() {
        AppLogger.logI("$TAG initAliAgent -> testMode=$testMode")

        PayCertificationApi.init(mContext, BleCache.mBleName, object : IWrite {
            override fun onWrite(value: ByteArray?): Boolean {
                AppLogger.logI("$TAG initAliAgent -> onWrite==${HexUtils.bytesToHex(value)}")
                if (value != null) {
                    return BleConnector.sendStream(BleKey.THIRD_PARTY_DATA, value, 2)
                }
                // On a null chunk nothing is sent: stream logging is turned back on and false
                // tells the SDK the write failed.
                BleConnector.setDisableStreamLog(false)
                return false
            }
        })
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {

        override fun onStreamProgress(
            isSuccess: Boolean,
            errCode: Int,
            errFrame: Int,
            errSegment: Int,
            bleKey: BleKey
        ) {
            // Any failed stream, whatever its bleKey, closes the popup and shows the error code.
            if (!isSuccess) {
                dismissLoadPopup()
                ToastUtils.showLong("Stream error = $errCode")
            }
        }

        override fun onBleThirdPartyDataUpdate(thirdPartyData: BleThirdPartyData) {
            val mDataId = thirdPartyData.mType.toInt()
            val mData = thirdPartyData.mData
            // Only type 2 is passed to the SDK; every other type is dropped here.
            if (mDataId == 2) {
                AppLogger.logI("$TAG upload data -> size==${HexUtils.bytesToHex(mData)}")
                distributionData(mData)
            }

        }

        // The watch's reply replaces the cached copy. setView then redraws the button, and for an
        // activated watch it also posts changeDeviceState.
        override fun onReadWechatPaySettings(wechatPaySetting: BleWechatPaySettings) {
            mWechatPaySettings = wechatPaySetting
            setView()
        }

        // Closes the screen whether or not isSuccess is true.
        override fun onIdentityDeleteByDevice(isSuccess: Boolean) {
            dismissLoadPopup()
            finish()
        }
    }

    private fun distributionData(data: ByteArray?) {
        // Passes watch bytes to the SDK, which answers through this listener.
        PayCertificationApi.distributionData(data, object : VerificationListener {
            override fun onSuccess() {
                AppLogger.logI("$TAG distributionData : onSuccess ")
                // The server update starts first. Then, on the main thread, the popup closes, the
                // activation is shown (showActivatedTip: toast, button off) and WECHAT_PAY_SET is
                // read back. The device's reply arrives in onReadWechatPaySettings, which refreshes
                // the button.
                changeDeviceState()
                // lifecycleScope runs on the main dispatcher, so the UI work here happens on the
                // main thread even when the listener is called elsewhere.
                lifecycleScope.launch {
                    dismissLoadPopup()
                    showActivatedTip()
                    getAlipayStateFromDevice()
                }
            }

            // The activation fails here: the popup closes and the code is shown.
            override fun onError(i: Int) {
                dismissLoadPopup()
                AppLogger.logE("$TAG onError : code = $i ")
                ToastUtils.showLong("onError, code = $i")
            }

            // This case is only logged, so the popup stays up and back presses stay blocked.
            override fun onUnknown(i: Int) {
                AppLogger.logE("$TAG  distributionData onUnknown : code = $i ")
            }
        })
    }

    override fun initEvent(): Boolean {
        return true
    }

    override fun layoutId(): Int {
        return R.layout.activity_wechat_pay
    }


    fun onTitleLeftClick(view: View) {
        finish()
    }

    private fun onClick() {
        btnActive.setOnClickListener {
            // Runs the block only while the watch is connected.
            BleActionGuard.runIfConnected {
                if (mLoadingPopup == null) {
                    mLoadingPopup = LoadPopup(this@WeChatPayActivity)
                }
                // A showing popup means a request is already in progress, so a second tap does
                // nothing.
                if (mLoadingPopup?.isShowing == true) {
                    return@runIfConnected
                }
                mLoadingPopup?.showOnContent()
                getDeviceState()
            }
        }
    }

    private fun setView() {
        // The button offers activation while the watch's state is unknown (its read is pending) or
        // isActivate is 0. Any other value falls through to the activated state below.
        if (mWechatPaySettings == null || mWechatPaySettings!!.isActivate == 0) {
            btnActive.visibility = View.VISIBLE
            btnActive.setText(R.string.activate)
            btnActive.isEnabled = true
            return
        }
        // This posts the state change to the server every time setView lands here: an activated
        // watch, from the cache or a settings read.
        changeDeviceState()
        btnActive.visibility = View.VISIBLE
        btnActive.setText(R.string.activated_tip)
        btnActive.isEnabled = false
    }



    /**
     * Fire-and-forget: the result comes back later through onReadWechatPaySettings.
     */
    fun getAlipayStateFromDevice() {
        AppLogger.logI("$TAG getAlipayStateFromDevice")
        BleConnector.sendData(BleKey.WECHAT_PAY_SET, BleKeyFlag.READ)
    }

    /**
     * The isShowing check runs on the caller's thread and dismiss is posted to the UI thread, so
     * BLE and SDK callbacks can call this.
     */
    internal fun dismissLoadPopup() {
        mLoadingPopup?.let { popup ->
            if (popup.isShowing) {
                runOnUiThread {
                    mLoadingPopup?.dismiss()
                }
            }
        }
    }

    /**
     * 获取设备状态
     */
    fun getDeviceState() {
        // Asks the server for the device state before activation. On success the loading popup
        // stays up for the SDK exchange; on error it closes and the message is shown.
        AppLogger.logI("$TAG getDeviceState")
        val body = getDeviceStateBody()
        val handler = object : ResponseHandler<DeviceState> {
            override fun handleError(error: String) {
                AppLogger.logI("$TAG getDeviceState -> error = $error")
                mDeviceState = null
                mLoadingPopup?.dismiss()
                ToastUtils.showLong(error)
            }

            override fun handleResponse(response: DeviceState?) {
                LogUtils.d("getDeviceState -> $response")
                // data may be null; gotoActive runs either way.
                mDeviceState = response
                gotoActive()
            }

        }
        // A second popup just for the request, closed on both outcomes.
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/wechat/pay/getDeviceState")
        NetWorkUtils.printParam(baseUrl + "/wechat/pay/getDeviceState", body)
        // The URL is the converted base plus the path, and it is also the request tag.
        val url = baseUrl + "/wechat/pay/getDeviceState"
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, DeviceState::class.java) as TypeToken<Response<DeviceState>>,
                object : ParsedRequestListener<Response<DeviceState>> {
                    override fun onResponse(response: Response<DeviceState>) {
                        popup?.dismiss()
                        handler.handleResponse(response.data)
                    }

                    override fun onError(anError: ANError) {
                        popup?.dismiss()
                        // A null errorDetail becomes an empty message.
                        handler.handleError(anError.errorDetail ?: "")
                    }
                })
    }

    /**
     * 修改设备状态
     */
    private fun changeDeviceState() {
        // Runs both after an SDK success and from every setView that finds the watch activated, so
        // it can post more than once per visit. Both outcomes are only logged.
        val body = getChangeDeviceStateBody(2)
        val handler = object : ResponseHandler<DeviceState> {

            override fun handleError(error: String) {
                LogUtils.d("changeDeviceState -> error = $error")
            }

            override fun handleResponse(response: DeviceState?) {
                LogUtils.d("changeDeviceState -> $response")
            }
        }
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/wechat/pay/changeDeviceState")
        NetWorkUtils.printParam(baseUrl + "/wechat/pay/changeDeviceState", body)
        val url = baseUrl + "/wechat/pay/changeDeviceState"
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, DeviceState::class.java) as TypeToken<Response<DeviceState>>,
                object : ParsedRequestListener<Response<DeviceState>> {
                    override fun onResponse(response: Response<DeviceState>) {
                        popup?.dismiss()
                        handler.handleResponse(response.data)
                    }

                    override fun onError(anError: ANError) {
                        popup?.dismiss()
                        handler.handleError(anError.errorDetail ?: "")
                    }
                })
    }

    private var mDeviceState: DeviceState? = null


    /**
     * Example: isActivate 1 returns here without SDK setup. Null or 0 continue to initAliAgent,
     * and so would any other value, though setView disables the button for those.
     */
    private fun gotoActive() {
        AppLogger.logI("$TAG gotoActive")
        if (mWechatPaySettings != null &&
            mWechatPaySettings!!.isActivate == 1) {
            return
        }
        initAliAgent()
    }

    /**
     * A firmware upgrade finishing closes this screen.
     */
    @EventTag(tag = "FRIMWARE_UPGRADE_DONE")
    fun onFirmwareUpgradeDone(data: Any) {
        AppLogger.logI("$TAG -> onFirmwareUpgradeDone")
        finish()
    }

    override fun onHandleBackPressed() {
        // Back does nothing while the activation popup shows.
        if (mLoadingPopup != null && mLoadingPopup!!.isShowing) {
            return
        }
        super.onHandleBackPressed()
    }

    override fun onDestroy() {
        // BleConnector keeps its callbacks past this activity, so this one is removed first.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
