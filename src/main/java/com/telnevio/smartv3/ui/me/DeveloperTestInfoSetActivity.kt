/*
 * Runs a developer loop that writes one BleTestInfoSet, read from BleCache when the screen is
 * built, to nearby BLE devices one at a time. startSearch stores the signal threshold and name
 * prefix, clears the list and scans; the filter and listener list passing devices strongest first,
 * leaving out addresses stored in TestInfoSetRecord. When a scan stops in auto mode, startSet
 * connects to the first device not in failedList; if there is none, autoStart clears the failure
 * counts and rescans after 3 seconds. The callback sends the settings, records the address on a
 * successful reply or marks it failed on timeout, and rescans. mConnectedFailMap scores connection
 * trouble per address, and the name-filtered scan drops an address once its score reaches 8.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceScanner
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.TestInfoSetRecord
import com.android.mltcode.paycertificationapi.WindowUtils
import com.android.mltcode.paycertificationapi.requestPermission
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTestInfoSet
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceStatus
import java.util.Comparator

class DeveloperTestInfoSetActivity : BaseListFunctionActivity<BleDevice>() {

    /**
     * Prefix for every AppLogger line on this screen.
     */
    private val TAG = "TestInfoSet"

    private var mLoadingPopup: LoadPopup? = null

    private val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }
    private val btStartSet by lazy { findViewById<AppCompatButton>(R.id.bt_start_set) }
    private val btStopSet by lazy { findViewById<AppCompatButton>(R.id.bt_stop_set) }
    private val etSignal by lazy { findViewById<EditText>(R.id.et_signal) }
    private val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }
    private val tvAlreadySet by lazy { findViewById<TextView>(R.id.tv_already_set) }
    private val tvTestInfo by lazy { findViewById<TextView>(R.id.tv_test_info) }

    /**
     * Read once when the activity is constructed, shown in tvTestInfo and sent unchanged to every
     * device; later changes in BleCache are not picked up while the screen stays open.
     */
    private val mSettings = BleCache.getObjectNotNull(BleKey.TEST_INFO_SET, BleTestInfoSet::class.java)

    /**
     * Addresses skipped by startSet; cleared when a round finds no device left and by
     * clearHistory.
     */
    private val failedList = mutableListOf<String>()
    private var deviceAddress = ""
    /**
     * True from startSet until stopSet. While it is set, a stopped scan starts the next device, or
     * calls autoStart if the list is empty.
     */
    private var isAutoSet = false

    /**
     * Low-latency scan with a stop delay of 4; filter and listener both hold this activity.
     */
    private val mScanner: DeviceScanner by lazy {
        ScanFilterFactory.createFilter(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelay(4).withFilter(TestInfoScanFilter(this))
            .withCallback(TestInfoScanListener(this))
    }

    private fun autoStart() {
        // This posts on mHandler, but startSearch removes only mConnectedFailRunnable, so it does
        // not cancel this one.
        mHandler.postDelayed({
            // Clearing the scores lets addresses that reached 8 pass the filter again in the
            // rescan.
            AppLogger.log("$TAG list is empty! ConnectedFailMap clear")
            mConnectedFailMap.clear()
            startSearch(etOldBleName)
        }, 3000)
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initList(): List<BleDevice> = mutableListOf()

    override fun initItem(holder: BaseViewHolder, item: BleDevice, position: Int) {
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        val ivRssi = holder.getView<ImageView>(R.id.iv_rssi)
        // Icon level is the negated RSSI: -72 dBm gives level 72.
        ivRssi.setImageLevel(-item.mRssi)
    }

    override fun initView() {
        super.initView()
        AppLogger.log("$TAG Settings=${mSettings}")
        tvTestInfo.text = mSettings.toString()
        btStartSet.isVisible = false
        btStopSet.isVisible = false
        // Tapping a device stores its known name prefix in the field and rescans, so later scans
        // keep only that prefix.
        mListView.setOnItemClickListener { _, _, position, _ ->
            etOldBleName.setText(DeviceStatus.matchKnownPrefix(mList[position].mName))
            startSearch(etOldBleName)
        }
        // Counter of stored done addresses; 0 when nothing is stored.
        val record = Gson().fromJson<TestInfoSetRecord>(
            SpStore.userSp.getString(TestInfoSetRecord::class.java.name),
            TestInfoSetRecord::class.java
        ) ?: TestInfoSetRecord()
        tvAlreadySet.text = "${record.addresses.size}"
    }

    override fun itemLayoutId(): Int = R.layout.item_device

    override fun layoutId(): Int = R.layout.activity_developer_test_info_set

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    override fun onDestroy() {
        // Restores bind, OTA and direct-connect flags and unregisters the callback; clearing the
        // handler then stops any pending send, timeout, watchdog or autoStart.
        BleConnector.apply {
            setNeedBind(true)
            setOtaMode(false)
            setMConnectDirectly(false)
            removeHandleCallback(mBleHandleCallback)
        }
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.reset()
    }


    /**
     * Each missing precondition asks the user and returns: location permission, Bluetooth on,
     * location service on; only then is a scan started.
     */
    fun startSearch(v: View) {
        // 清除连接超时的延时任务
        mHandler.removeCallbacks(mConnectedFailRunnable)
        if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            requestLocationPermission()
            return
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
            return
        }
        if (!isLocationEnabled()) {
            locationServerRemind()
            return
        }
        ToastUtils.showLong(R.string.search_device_remind)
        if(etSignal.text.toString().isEmpty()){
            // The default signal is 100, stored as -100, so nearly any device passes: one at -95
            // dBm is kept, one at -100 is not.
            etSignal.setText("100")
        }
        SpStore.userSp.put("DEVELOPER_SIGNAL_VALUE", -Integer.parseInt(etSignal.text.toString()))
        SpStore.userSp.put("DEVELOPER_UPDATE_BLE_NAME", etOldBleName.text.toString())

        // Each scan starts from an empty list and a zero count.
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        mScanner.scanLeDevice(true)
    }

    fun startSet(v: View) {
        // Any current binding is dropped before a device is picked.
        BleConnector.unbind()
        AppLogger.log("$TAG startSet failedList=${failedList}")
        AppLogger.log("$TAG startSet mConnectedFailMap=${mConnectedFailMap}")
        // An empty list only shows a toast and leaves isAutoSet as it was.
        if (mList.isEmpty()) {
            ToastUtils.showLong("没有搜索到设备")
            return
        }
        isAutoSet = true
        // mList is sorted strongest first, so this picks the strongest address not in failedList.
        val ble = mList.firstOrNull {
            !failedList.contains(it.mBluetoothDevice.address)
        }
        ble?.let {
            if (mLoadingPopup == null) {
                mLoadingPopup = LoadPopup(mContext)
            }
            mLoadingPopup?.showOnContent()

            // The 30-second watchdog is posted before connecting; the next startSearch removes it.
            mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))
            btStopSet.isVisible = true
            deviceAddress = it.mBluetoothDevice.address
            BleConnector.apply {
                setNeedBind(false)
                // Direct connection is turned on here and off again in onDestroy, with binding off
                // for these connections.
                setMConnectDirectly(true)
                setBleDevice(it).connect(true)
            }
            AppLogger.log("$TAG ${isAutoSet} connect new device -> $it")
        } ?: run {
            // No device left: failedList is emptied so the next round may retry every listed
            // device, and autoStart rescans after 3 seconds with the scores cleared. isAutoSet
            // stays true.
            AppLogger.log("$TAG no device")
            ToastUtils.showLong("没有可用的设备，请检查一下该设备是否支持或者是否已升级到最新固件")
            failedList.clear()
            autoStart()
        }
    }

    /**
     * Only clears the flag and hides the button; a device in flight still finishes, but the next
     * scan stop starts nothing.
     */
    fun stopSet(v: View) {
        ToastUtils.showLong("已关闭，如果正在搜索设备请等待设备搜索完毕")
        isAutoSet = false
        btStopSet.isVisible = false
    }

    /**
     * Resets the stored record, failedList and the scores, so every device can be listed and
     * picked again.
     */
    fun clearHistory(v: View) {
        SpStore.userSp.remove(TestInfoSetRecord::class.java.name)
        tvAlreadySet.text = "0"
        startSearch(etOldBleName)
        failedList.clear()
        mConnectedFailMap.clear()
    }

    /**
     * Per-address trouble score: +8 when the 30-second watchdog fires, +1 for each session that
     * goes off. With a stored name prefix the filter rejects scores of 8 or more, so one watchdog
     * timeout or eight session drops exclude a device; 3 drops then a timeout give 11. Cleared by
     * autoStart and clearHistory.
     */
    private val mConnectedFailMap = hashMapOf<String, Int>()
    private val mHandler = Handler()

    /**
     * Acts only while the popup shows, meaning the device in flight has neither succeeded nor
     * timed out. It adds 8 to the address's score, closes the link and rescans, but does not add
     * to failedList, so only a name-filtered scan leaves the device out.
     */
    private val mConnectedFailRunnable = Runnable {
        AppLogger.log("$TAG mConnectedFailRunnable $deviceAddress")
        mLoadingPopup?.takeIf { it.isShowing }?.let {
            mConnectedFailMap[deviceAddress] = mConnectedFailMap[deviceAddress]?.plus(8) ?: 8
            mLoadingPopup?.dismiss()
            AppLogger.log("$TAG ConnectedFailTime $deviceAddress ${mConnectedFailMap[deviceAddress]} -> skip")
            BleConnector.closeConnection(true)
            startSearch(etOldBleName)
        }
    }


    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onCommandReply(key: BleKey, flag: BleKeyFlag, success: Boolean) {
            // Only a successful TEST_INFO_SET reply counts; after a failed one, the 5-second
            // timeout in onDeviceConnected gives up on the device.
            if (key == BleKey.TEST_INFO_SET && success) {
                mLoadingPopup?.dismiss()
                AppLogger.log("$TAG info set success $deviceAddress")
                // Closing, recording and rescanning run 100 ms later on mHandler. The record is
                // read, appended and written back, then parsed again for the counter.
                mHandler.postDelayed({
                    BleConnector.closeConnection(true)
                    // 记录已设置过的设备地址
                    val record = Gson().fromJson<TestInfoSetRecord>(
                        SpStore.userSp.getString(TestInfoSetRecord::class.java.name),
                        TestInfoSetRecord::class.java
                    ) ?: TestInfoSetRecord()
                    record.addresses.add(deviceAddress)
                    SpStore.userSp.put(TestInfoSetRecord::class.java.name, Gson().toJson(record))

                    val recordInfo = Gson().fromJson<TestInfoSetRecord>(
                        SpStore.userSp.getString(TestInfoSetRecord::class.java.name),
                        TestInfoSetRecord::class.java
                    ) ?: TestInfoSetRecord()
                    tvAlreadySet.text = "${recordInfo.addresses.size}"
                    ToastUtils.showLong("自动开始下一次操作，请稍等...")
                    mLoadingPopup?.dismiss()
                    startSearch(etOldBleName)
                }, 100)
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopSet.isVisible = true
            AppLogger.log("$TAG onDeviceConnected -> $device")

            // 5 seconds after connecting, a SESSION create and update with random ints are always
            // sent, followed by the settings object.
            mHandler.postDelayed({
                BleConnector.apply {
                    sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                    sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                    sendObject(BleKey.TEST_INFO_SET, BleKeyFlag.UPDATE, mSettings)
                }
                // 5 more seconds later, an address already in the record means success and nothing
                // happens; otherwise the link is closed, the address goes into failedList and a
                // rescan starts.
                mHandler.postDelayed({
                    val record = Gson().fromJson<TestInfoSetRecord>(
                        SpStore.userSp.getString(TestInfoSetRecord::class.java.name),
                        TestInfoSetRecord::class.java
                    ) ?: TestInfoSetRecord()
                    if (record.addresses.contains(deviceAddress)) return@postDelayed
                    mLoadingPopup?.dismiss()
                    AppLogger.log("$TAG force closeConnection $deviceAddress")
                    BleConnector.closeConnection(true)
                    failedList.add(deviceAddress)
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showLong("自动开始下一次操作，请稍等...")
                        startSearch(etOldBleName)
                    }
                }, 5 * 1000)
            }, 5 * 1000)
        }

        override fun onSessionStateChange(isSessionOn: Boolean) {
            // Each time the session goes off, the current address's score rises by 1, and a
            // missing entry starts at 1. Any exception from the update is printed and ignored.
            if (!isSessionOn) try {
                AppLogger.log("$TAG ConnectedFailTime $deviceAddress -> ${mConnectedFailMap[deviceAddress]}")
                mConnectedFailMap[deviceAddress] = mConnectedFailMap[deviceAddress]?.plus(1) ?: 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun requestEnableBluetooth() {
        // Asks the system to turn Bluetooth on with request code 1.
        WindowUtils.requestAction(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    private fun requestLocationPermission() {
        // From API 29 the background-location popup is shown; below that a grant starts a search,
        // a denial asks again and any other status shows the reminder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
        } else {
            PermissionUtils.permission("LOCATION").requestPermission { status ->
                when (status) {
                    PermissionStatus.GRANTED -> {
                        startSearch(tvAlreadySet)
                    }

                    PermissionStatus.DENIED -> {
                        requestLocationPermission()
                    }

                    else -> {
                        permissionRemind()
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        // Built once and reused; its settings button requests fine and background location with
        // request code 3.
        if (mPermissionBackgroundPopup == null) {
            val popup = MessagePopup(this)
            popup.setTitleRes(R.string.background_set_remind)
            popup.setNegativeButton(R.string.cancel)
            popup.setPositiveButton(R.string.settings) {
                mContext.requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ), 3
                )
                true
            }
            mPermissionBackgroundPopup = popup
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    /**
     * Takes the activity only to read mConnectedFailMap.
     */
    class TestInfoScanFilter(private val activity: DeveloperTestInfoSetActivity) : DeviceFilter {
        /**
         * Same rules as the temperature filter, but the default threshold is -100. When a name is
         * stored, the failure count of the scanned device's address is also read. A missing entry
         * counts as 0, and at 8 or more that device does not pass.
         */
        override fun matches(device: BleDevice): Boolean {
            val bleName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            return if (bleName.isEmpty()) {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)
            } else device.mRssi > SpStore.userSp.getInt(
                "DEVELOPER_SIGNAL_VALUE",
                -100
            ) && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp.getString(
                "DEVELOPER_UPDATE_BLE_NAME", ""
            ) && (activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0) < 8
        }

    }

    class TestInfoScanListener(
        private val activity: DeveloperTestInfoSetActivity
    ) :
        BleScanListener {
        override fun onDeviceFound(device: BleDevice) {
            // A device already listed or stored as done is not added; the record is parsed again
            // for each new device.
            if (!activity.mList.contains(device)) {
                val wrapper =
                    Gson().fromJson<TestInfoSetRecord>(
                        SpStore.userSp.getString(
                            TestInfoSetRecord::class.java.name,
                            ""
                        ), TestInfoSetRecord::class.java
                    )
                // Without a stored record, fall back to a fresh default one (the record the done
                // devices are written to)
                val list = (wrapper ?: TestInfoSetRecord()).addresses
                if (list.contains(device.mBluetoothDevice.address)) return
                activity.mList.add(device)
                if (activity.mList.size > 1) activity.mList.sortWith(TestInfoRssiComparator())
                activity.tvSearchNumber.text =
                    activity.getString(R.string.device_found, activity.mList.size)
                activity.mListAdapter.notifyDataSetChanged()
            }
        }

        /**
         * In auto mode the start button stays hidden, and a stopped scan either starts the next
         * device or, with nothing found, calls autoStart; otherwise the button is shown.
         */
        override fun onScanStateChanged(scanning: Boolean) {
            if (scanning) activity.btStartSet.visibility = View.GONE
            else {
                if (activity.isAutoSet) {
                    activity.btStartSet.visibility = View.GONE
                    if (activity.mList.isEmpty()) {
                        activity.autoStart()
                    } else activity.startSet(activity.etOldBleName)
                } else activity.btStartSet.visibility = View.VISIBLE
            }
        }

        override fun onScanFinished() {
        }

        class TestInfoRssiComparator : Comparator<BleDevice> {
            override fun compare(first: BleDevice?, second: BleDevice?): Int {
                // Negated RSSI ascending puts the strongest first: -50 becomes 50 and -80 becomes
                // 80, so the -50 device sorts ahead.
                return compareValues(-first!!.mRssi, -second!!.mRssi)
            }

        }
    }

}
