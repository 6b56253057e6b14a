/*
 * Runs a developer loop that finds nearby BLE devices, connects to the first match and writes a
 * server-issued Tuya key to it. startSearch checks location permission, Bluetooth and location
 * services, then scans with RssiScanFilter using the rssi and filterName read from the inputs.
 * startSet connects to mList[0] and arms a 30-second watchdog. After connection,
 * mBleHandleCallback waits 4 seconds and asks the server for a key, then sends the key, shuts the
 * device down or gives up. Each of these outcomes calls reStart, which unbinds and scans again,
 * and the steps share isAutoSet, deviceAddress, mConnectedFailMap and mHandler.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.ScanCallback
import com.android.mltcode.paycertificationapi.ScanFilter
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.TuyaKeyCheckAvailableData
import com.android.mltcode.paycertificationapi.TuyaKeyHistory
import com.android.mltcode.paycertificationapi.WindowUtils
import com.androidnetworking.AndroidNetworking
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTuyaKey
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class DeveloperTuyaKeySetStartActivity : BaseListFunctionActivity<BleDevice>() {

    /**
     * Prefix for every AppLogger line, so the steps of one set cycle can be followed in the log.
     */
    val TAG = "TuyaKeySet"

    val etOldBleName by lazy {
        findViewById<EditText>(R.id.et_old_ble_name)
    }

    val btStartSet by lazy {
       findViewById<AppCompatButton>(R.id.bt_start_set)
    }

    private val btStopSet by lazy {
       findViewById<AppCompatButton>(R.id.bt_stop_set)
    }

    private val etSignal by lazy {
        findViewById<EditText>(R.id.et_signal)
    }

    val tvSearchNumber by lazy {
        findViewById<TextView>(R.id.tv_search_number)
    }

    private val tvValue by lazy {
        findViewById<TextView>(R.id.tv_value)
    }

    /**
     * Address of the device picked by startSet; it keys mConnectedFailMap in the watchdog and
     * send-timeout paths.
     */
    private var deviceAddress = ""

    private var deviceName = ""

    private var mLoadingPopup: LoadPopup? = null

    /**
     * Set by startSet and cleared by stopSet; while it is true, the inner ScanListener's
     * onScanStop calls startSet again, so each scan ends in a new connect attempt.
     */
    var isAutoSet = false

    /**
     * Threshold entered as a positive number; isTargetRssi accepts only mRssi above its negative,
     * so the default 100 lets through anything stronger than -100.
     */
    var rssi = 100

    /**
     * Copied from etOldBleName on each startSearch; an empty value turns off the name check in
     * RssiScanFilter.
     */
    var filterName = ""

    /**
     * Built lazily on the first scan; RssiScanFilter reads rssi and filterName from this activity
     * at match time, so a new search's values apply without rebuilding the scanner.
     */
    private val mScanner by lazy {
        ScanFilterFactory.createFilter(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelay(10)
            .withFilter(RssiScanFilter(this))
            // the listener of ui/me (ScanListener.kt): the start button follows the scan, done and failing watches are passed by
            .withCallback(com.telnevio.smartv3.ui.me.ScanListener(this))
    }

    /**
     * The level is -mRssi, so -62 dBm gives level 62, and the drawable's level ranges pick the
     * signal icon.
     */
    override fun initItem(holder: BaseViewHolder, item: BleDevice, i: Int) {
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        (holder.getView(R.id.iv_rssi) as ImageView).setImageLevel(-item.mRssi)
    }

    /**
     * Posted to the UI thread because reStart reaches it from network and BLE callbacks.
     */
    private fun dismissLoadPopup() {
        runOnUiThread {
            mLoadingPopup?.dismiss()
        }
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // Any TUYA_KEY_SET reply, success or failure, ends the cycle the same way, by restarting
        // the search.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            if (bleKey === BleKey.TUYA_KEY_SET) {
                AppLogger.log("$TAG tuyaKey settings! Force closeConnection!")
                reStart()
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Sets the device's fail count to 10 instead of incrementing it, then restarts.
            if (bleKey === BleKey.TUYA_KEY_SET) {
                AppLogger.log("$TAG tuyaKey settings time out! Force closeConnection!")
                mConnectedFailMap[deviceAddress] = 10
                reStart()
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopSet.visibility = View.VISIBLE
            // Waits 4 seconds before talking to the device; a session with random values is
            // created and updated only if the connector is not already bound, since startSet turns
            // needBind off.
            mHandler.postDelayed({
                if (!BleConnector.isBound) {
                    BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                    BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                }

                // The MAC with colons stripped, e.g. AA:BB:CC:11:22:33 becomes AABBCC112233, which
                // is the form compared with response.mac below.
                tuyaKeyCheckAvailable(filterName, device.address.replace(":", ""))
            }, 4000)
        }
    }

    /**
     * Common end of every cycle: it cancels pending HTTP requests so a late response cannot act on
     * the next device, hides the loading popup, drops the BLE binding and scans again, and
     * startSearch also removes the pending watchdog.
     */
    private fun reStart() {
        AppLogger.log("$TAG reStart")
        AndroidNetworking.cancelAll()
        dismissLoadPopup()
        BleConnector.unbind()
        startSearch(etOldBleName)
    }

    private fun requestEnableBluetooth() {
        WindowUtils.startAction(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    /**
     * On Android 10 and later it asks for fine and background location through a popup; earlier
     * versions request the LOCATION group, ask again on a plain denial and show permissionRemind
     * for any other status.
     */
    private fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
        } else {
            PermissionRequester.request(PermissionUtils.permission("LOCATION")) {
                when (it) {
                    PermissionStatus.GRANTED -> startSearch(etOldBleName)
                    PermissionStatus.DENIED -> requestLocationPermission()
                    else -> permissionRemind()
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        if (mPermissionBackgroundPopup == null) {
            mPermissionBackgroundPopup = MessagePopup(this).apply {
                setTitleRes(R.string.background_set_remind)
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.settings) {
                    // Request code 3 identifies this request in the permission result callback.
                    this@DeveloperTuyaKeySetStartActivity.mContext.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        3
                    )
                    true
                }
            }
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    private fun showLoadPopup() {
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadPopup(mContext)
        }
        // This guard keeps repeated startSet calls from stacking popups; whether the popup is
        // showing is also what the watchdog checks.
        if (mLoadingPopup?.isShowing == true) return
            mLoadingPopup?.showOnContent()
    }

    /**
     * Asks the server whether a key is available for this device name and colon-free MAC, then
     * branches on the reply.
     */
    private fun tuyaKeyCheckAvailable(bleName: String, mac: String) {
        AppLogger.log("$TAG tuyaKeyCheckAvailable -> $bleName, $mac")
        NetWorkUtils.post<TuyaKeyCheckAvailableData>("/tuya/checkAvailable", hashMapOf("bleName" to bleName, "mac" to mac),
            object : ResultCallback<TuyaKeyCheckAvailableData> {
                override fun handleResponse(response: TuyaKeyCheckAvailableData?) {
                    AppLogger.log("$TAG tuyaKeyCheckAvailable handleResponse -> ${response?.mac}")
                    // No reply or an empty mac means no key is left, so the cycle restarts without
                    // touching the device.
                    if (response ==  null || TextUtils.isEmpty(response.mac)) {
                        ToastUtils.showLong("没有可用的KEY...")
                        AppLogger.log("$TAG tuyaKeyCheckAvailable handleResponse -> no key")
                        reStart()
                    } else if (response.mac == mac) {
                        AppLogger.log("$TAG tuyaKeyCheckAvailable handleResponse -> Shutdown directly")
                        BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                        mHandler.postDelayed({
                            AppLogger.log("$TAG Shutdown success! Force closeConnection!")
                            reStart()
                        }, 2000)
                    } else {
                        // Otherwise the returned uuid, key and MAC are sent as TUYA_KEY_SET; the
                        // restart then comes from onCommandReply or onCommandSendTimeout.
                        val tuyaKey = BleTuyaKey(0, response.uuid, response.tuYaKey, response.mac)
                        AppLogger.log("$TAG tuyaKeyCheckAvailable handleResponse -> ${response.mac}")
                        BleConnector.sendObject(
                            BleKey.TUYA_KEY_SET,
                            BleKeyFlag.UPDATE,
                            tuyaKey
                        )
                    }
                }

                override fun handleError(error: String) {
                    AppLogger.log("$TAG tuyaKeyCheckAvailable handleError -> $error")
                    ToastUtils.showLong("error")
                    reStart()
                }
            }
        )
    }

    /**
     * Removes the stored TuyaKeyHistory, resets the shown count to 0, restarts the search and
     * forgets all fail counts.
     */
    fun clearHistory(view: View) {
        AppLogger.log("$TAG clearHistory")
        SpStore.userSp.remove(TuyaKeyHistory::class.java.name)
        tvValue.text = "0"
        startSearch(etOldBleName)
        mConnectedFailMap.clear()
    }

    /**
     * Registered here and removed in onDestroy, so BLE events reach this screen for its whole
     * life.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initList(): MutableList<BleDevice> {
        return mutableListOf()
    }

    override fun initView() {
        super.initView()
        btStartSet.visibility = View.GONE
        btStopSet.visibility = View.GONE
        // Tapping a found device puts its known name prefix into the name field and searches again
        // with that prefix as the filter.
        mListView.setOnItemClickListener { _, _, position, _ ->
            val deviceName = DeviceStatus.matchKnownPrefix(mList[position].mName)
            etOldBleName.setText(deviceName)
            startSearch(etOldBleName)
        }
        // Shows how many entries the stored history holds; when Gson yields null, an empty
        // TuyaKeyHistory gives 0.
        tvValue.text =
            (Gson().fromJson(SpStore.userSp.getString(TuyaKeyHistory::class.java.name), TuyaKeyHistory::class.java) ?: TuyaKeyHistory()).items.size.toString()
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_device
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_test_tuyakey_set_start
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    override fun onDestroy() {
        // Undoes the connector settings that startSet changed.
        BleConnector.needBind = true
        BleConnector.otaMode = false
        BleConnector.mConnectDirectly = false
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Drops the watchdog and any pending post-connect step, so they cannot run after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.reset()
    }

    fun startSearch(view: View) {
        // A new search cancels the 30-second watchdog left by the previous startSet.
        mHandler.removeCallbacks(mConnectedFailRunnable)
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission()
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
        } else if (!isLocationEnabled()) {
            locationServerRemind()
        } else {
            ToastUtils.showLong(R.string.search_device_remind)
            // An empty signal field falls back to 100, which accepts anything above -100 dBm.
            if (etSignal.text.toString().isEmpty()) {
                etSignal.setText("100")
            }
            rssi = Integer.parseInt(etSignal.text.toString())
            filterName = etOldBleName.text.toString()
            // Old results are cleared so that mList[0] in startSet comes from this scan.
            mList.clear()
            mListAdapter.notifyDataSetChanged()
            tvSearchNumber.text = getString(R.string.device_found, mList.size)
            mScanner.scanLeDevice(true)
            AppLogger.log("$TAG start scan s: $filterName, $rssi")
        }
    }

    /**
     * Connects to the first device in mList, which is the first one that passed the filter and not
     * necessarily the strongest.
     */
    fun startSet(view: View) {
        if (mList.isEmpty()) {
            ToastUtils.showLong("No device!")
        } else {
            showLoadPopup()
            // Watchdog: if the loading popup is still up 30 seconds later, the attempt counts as
            // failed.
            mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))
            isAutoSet = true

            val bleDevice = mList[0]
            btStopSet.visibility = View.VISIBLE
            deviceAddress = bleDevice.mBluetoothDevice.address
            deviceName = bleDevice.mName
            // Turns off the connector's own binding and connects directly; onDeviceConnected does
            // the session setup instead, and onDestroy restores both flags.
            BleConnector.needBind = false
            BleConnector.mConnectDirectly = true
            BleConnector.setBleDevice(bleDevice).connect(true)
            AppLogger.log("$TAG $isAutoSet connect new device -> ${bleDevice.mName} $bleDevice")
        }
    }

    /**
     * Per-address count of failed attempts: the watchdog adds 1 each time (1, 2, 3), and a send
     * timeout sets it to 10.
     */
    val mConnectedFailMap = HashMap<String, Int>()

    val mHandler = Handler()

    /**
     * Acts only while the loading popup is showing; once reStart has hidden it, the runnable does
     * nothing.
     */
    private val mConnectedFailRunnable = Runnable {
        AppLogger.log("$TAG mConnectedFailRunnable $deviceAddress")
        if (mLoadingPopup?.isShowing == true) {
            mConnectedFailMap[deviceAddress] = mConnectedFailMap[deviceAddress]?.plus(1) ?: 1
            mLoadingPopup?.dismiss()
            AppLogger.log("$TAG ConnectedFailTime $deviceAddress ${mConnectedFailMap[deviceAddress]} -> skip")
            BleConnector.closeConnection(true)
            startSearch(etOldBleName)
        }
    }

    /**
     * Only clears the flag and hides the button; a connection already in progress is not closed
     * here.
     */
    fun stopSet(view: View) {
        isAutoSet = false
        btStopSet.visibility = View.GONE
    }

    /**
     * Adds each reported device to mList and updates the count; when the scan stops with isAutoSet
     * on, it starts the next set attempt.
     */
    inner class ScanListener(private val mTestTuyaKeyActivity: DeveloperTuyaKeySetStartActivity) : ScanCallback() {
        override fun onScanResult(device: BleDevice) {
            mList.add(device)
            AppLogger.log("$TAG onScanResult -> $device")
            mListAdapter.notifyDataSetChanged()
            mTestTuyaKeyActivity.tvSearchNumber.text = getString(R.string.device_found, mList.size)
        }

        override fun onScanStop() {
            AppLogger.log("$TAG onScanStop -> ${mList.size}")
            if (mList.size == 0) {
                AppLogger.log("$TAG onScanStop size 0 -> throw error")
            }
            AppLogger.log("current time ${System.currentTimeMillis()} start -> $isAutoSet")
            if (isAutoSet) {
                AppLogger.log("current time ${System.currentTimeMillis()} Start connect")
                mTestTuyaKeyActivity.startSet(btStartSet)
            }
        }
    }

    inner class RssiScanFilter(private val mTestTuyaKeyActivity: DeveloperTuyaKeySetStartActivity) : ScanFilter {
        override fun onDeviceFound(device: BleDevice): Boolean {
            return isTargetRssi(device) && isTargetName(device)
        }

        /**
         * Matches when filterName is empty, equals the system Bluetooth name exactly, equals mName
         * ignoring case, or occurs in mName with case; e.g. filter "ab" matches mName "xaby" but
         * not "XABY".
         */
        private fun isTargetName(device: BleDevice): Boolean {
            if (mTestTuyaKeyActivity.filterName.isEmpty()) {
                return true
            }
            return if (TextUtils.equals(mTestTuyaKeyActivity.filterName, device.mBluetoothDevice.name)) {
                true
            } else mTestTuyaKeyActivity.filterName.equals(device.mName, ignoreCase = true) || device.mName.contains(mTestTuyaKeyActivity.filterName)
        }

        /**
         * The comparison is strict: with rssi 70, -69 passes and -70 fails.
         */
        private fun isTargetRssi(device: BleDevice): Boolean {
            return device.mRssi > -mTestTuyaKeyActivity.rssi
        }

    }
}
