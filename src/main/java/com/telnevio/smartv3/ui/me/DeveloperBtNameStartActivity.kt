/*
 * Renames nearby devices one after another over Bluetooth and keeps the renamed addresses in user
 * preferences. startSearch stores the signal threshold and name prefix, then starts mScanner,
 * whose filter reads them back and whose callback fills mList strongest first. When a scan stops
 * with isAutoBtName set, startBtName connects to the first address not in failedList under a 30
 * second watchdog, and onDeviceConnected calls sendBtName 3 seconds later. A successful BT_NAME
 * reply records the address and searches again; the watchdog or sendBtName's 5 second timeout adds
 * the address to failedList and searches again, so each round ends in a new scan.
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
import com.android.mltcode.paycertificationapi.AbsBleCallback
import com.android.mltcode.paycertificationapi.AbsBleFilter
import com.android.mltcode.paycertificationapi.AbsBleScanner
import com.android.mltcode.paycertificationapi.AlreadyBtNameDeviceList
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.requestPermission
import com.android.mltcode.paycertificationapi.WindowUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.LogUtils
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
import com.valrevia.smable3.entity.BleBtName
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceStatus

class DeveloperBtNameStartActivity : BaseListFunctionActivity<BleDevice>() {

    /**
     * Set by startBtName once mList has devices, and cleared by stopBleName or when every listed
     * address has failed; while it is true, each scan stop reported to BtScanCallback starts the
     * next connection.
     */
    var isAutoBtName = false
    private val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }
    private val btStartBtName by lazy { findViewById<AppCompatButton>(R.id.bt_start_bt_name) }
    private val btStopBtName by lazy { findViewById<AppCompatButton>(R.id.bt_stop_bt_name) }
    private val etSignal by lazy { findViewById<EditText>(R.id.et_signal) }
    private val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }
    private val tvAlreadyBtName by lazy { findViewById<TextView>(R.id.tv_already_bt_name) }
    private val etBtName by lazy { findViewById<EditText>(R.id.et_bt_name) }

    /**
     * Created on the first startBtName and reused; while it is showing, a device is being renamed,
     * which is what mConnectedFailRunnable checks.
     */
    private var mLoadingPopup: LoadPopup? = null
    override fun itemLayoutId() = R.layout.item_device

    override fun layoutId() = R.layout.activity_developer_test_bt_name_start

    override fun initList() = arrayListOf<BleDevice>()

    /**
     * Each row shows name and address; the signal icon level is the negated RSSI, so a device at
     * -55 dBm gets level 55 and stronger devices get lower levels.
     */
    override fun initItem(holder: BaseViewHolder, item: BleDevice, position: Int) {
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        val imageView = holder.getView(R.id.iv_rssi) as ImageView
        imageView.setImageLevel(-item.mRssi)
    }


    override fun initView() {
        super.initView()
        btStartBtName.visibility = View.GONE
        btStopBtName.visibility = View.GONE
        // Tapping a row puts the known prefix of that device's name, as
        // DeviceStatus.matchKnownPrefix returns it, into the old-name field and rescans, so later
        // scans keep only names starting with it.
        mListView.setOnItemClickListener { _, _, position, _ ->
            etOldBleName.setText(DeviceStatus.matchKnownPrefix(mList[position].mName))
            startSearch(etOldBleName)
        }
        // Shows how many addresses the stored list holds when the screen opens.
        tvAlreadyBtName.text = getAlreadyBtNameListSize().toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first search starts as soon as the window is attached, without a button press.
        startSearch(etOldBleName)
    }

    override fun init(bundle: Bundle?) {
        // The connector callback is added here and removed in onDestroy, so BT_NAME replies and
        // connections reach this screen only while it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    @RequiresApi(29)
    private fun permissionBackgroundLocationRemind() {
        // The popup is built once and reused on later calls; its settings button asks for fine and
        // background location together, with request code 3.
        if (mPermissionBackgroundPopup == null) {
            mPermissionBackgroundPopup = MessagePopup(this).apply {
                setTitleRes(R.string.background_set_remind)
                setPositiveButton(R.string.cancel)
                setNegativeButton(R.string.settings) {
                    mContext.requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ), 3
                    )
                    true
                }
            }
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    private fun requestEnableBluetooth() {
        WindowUtils.startActionForResult(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }
    private fun requestLocationPermission() {
        // From API 29 only the reminder popup is shown; below 29 the location group is requested,
        // a grant starts the search, a denial asks again and any other status shows
        // permissionRemind.
        if (Build.VERSION.SDK_INT >= 29) {
            permissionBackgroundLocationRemind()
        } else {
            val permissionUtils = PermissionUtils.permission("LOCATION")
            permissionUtils.requestPermission { status ->
                when (status) {
                    PermissionStatus.GRANTED -> startSearch(tvAlreadyBtName)
                    PermissionStatus.DENIED -> requestLocationPermission()
                    else -> permissionRemind()
                }
            }

        }
    }
    override fun onDestroy() {
        BleConnector.apply {
            // startBtName turned binding off for the run; these values are put back before the
            // callback is removed.
            needBind = true
            otaMode = false
            removeHandleCallback(mBleHandleCallback)
        }
        // Dropping every pending task keeps the 30 second watchdog, the 3 second send and the 5
        // second timeout from firing after the screen is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.reset()
    }

    fun clearBtNameHistory(view: View) {
        // Clearing the stored list lets already renamed addresses be listed again; failedList is
        // emptied too, so devices skipped in this session are tried once more.
        SpStore.userSp.remove(AlreadyBtNameDeviceList::class.java.name)
        tvAlreadyBtName.text = "0"
        startSearch(etOldBleName)
        failedList.clear()
    }
    private val mScanner: AbsBleScanner by lazy {
        // Low-latency scan with a stop delay of 10 passed to withStopDelay; every raw scan record
        // is accepted, and the device filter below decides.
        ScanFilterFactory
            .createFilter(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelay(10)
            .withFilter(object : AbsBleFilter() {
                override fun filter(scanRecord: ByteArray): Boolean {
                    return true
                }

                // Uses the signal and name values stored by startSearch
                override fun filter(bleDevice: BleDevice): Boolean {
                    val signal = SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE")
                    val bleName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME")
                    // RSSI must be strictly above the stored threshold: with 60 typed in the
                    // field, -60 is stored, so a device at -59 passes and one at -60 does not. An
                    // empty stored prefix accepts every name, since startsWith("") is true.
                    return bleDevice.mRssi > signal && bleDevice.mName.startsWith(bleName)
                }
            })
            .withCallback(object : AbsBleCallback() {
                override fun onReady() {
                    LogUtils.d("onReady")
                    tvSearchNumber.text = getString(R.string.device_found, mList.size)
                }

                // The start button and the auto run follow the scan's state as BtScanCallback has it.
                override fun onScanStateChanged(start: Boolean) {
                    super.onScanStateChanged(start)
                    // A fresh BtScanCallback is built on each change; it holds nothing but the
                    // activity, so it acts the same as one reused instance.
                    BtScanCallback(this@DeveloperBtNameStartActivity).onScanStateChanged(start)
                }

                override fun onLeScan(bleDevice: BleDevice) {
                    LogUtils.d("onLeScan $bleDevice")
                    // Devices are deduplicated by address. A new one is added and the whole list
                    // is re-sorted by RSSI, strongest first; a repeat advertisement from a listed
                    // address is ignored, so its shown RSSI keeps the first value.
                    if (!mList.map { it.mBluetoothDevice.address }.contains(bleDevice.mBluetoothDevice.address)) {
                        mList.add(bleDevice)
                        mList.sortByDescending { it.mRssi }
                        mListAdapter.notifyDataSetChanged()
                        tvSearchNumber.text = getString(R.string.device_found, mList.size)
                    }
                }
            })
    }

    private fun getAlreadyBtNameListSize(): Int {
        // When the stored JSON parses to null, the empty fallback gives a count of 0, as after
        // clearBtNameHistory.
        val json = SpStore.userSp.getString(AlreadyBtNameDeviceList::class.java.name)
        var alreadyBtNameDeviceList =
            Gson().fromJson<AlreadyBtNameDeviceList>(json, AlreadyBtNameDeviceList::class.java)
        if (alreadyBtNameDeviceList == null) {
            alreadyBtNameDeviceList = AlreadyBtNameDeviceList()
        }
        return alreadyBtNameDeviceList.list.size
    }

    private fun alreadyBtNameContainsDeviceAddress(deviceString: String): Boolean {
        val json = SpStore.userSp.getString(AlreadyBtNameDeviceList::class.java.name)
        var alreadyBtNameDeviceList =
            Gson().fromJson<AlreadyBtNameDeviceList>(json, AlreadyBtNameDeviceList::class.java)
        if (alreadyBtNameDeviceList == null) {
            alreadyBtNameDeviceList = AlreadyBtNameDeviceList()
        }
        return alreadyBtNameDeviceList.list.contains(deviceString)
    }

    /**
     * The new name must have at least 2 characters. With an empty mList the method returns before
     * isAutoBtName is set, so no loop starts. Otherwise the first address not in failedList is
     * taken; since mList is sorted strongest first, that is the strongest unfailed device. If
     * every address has failed, the loop is switched off.
     */
    fun startBtName(view: View) {
        LogUtils.d("startTemperatureValue failedList=$failedList")
        if (TextUtils.isEmpty(etBtName.text.toString()) || etBtName.text.toString().length < 2) {
            ToastUtils.showLong("Please enter the bt name")
            return
        }
        var connectDevice: BleDevice? = null
        if (mList.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.no_device_not_bt_name)
            return
        }
        isAutoBtName = true
        for (device in mList) {
            if (failedList.contains(device.mBluetoothDevice.address)) {
                continue
            }
            connectDevice = device
            break
        }
        if (connectDevice == null) {
            LogUtils.d("no device")
            ToastUtils.showLong(R.string.no_device_to_bt_name)
            isAutoBtName = false
            return
        }
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadPopup(mContext)
        }
        mLoadingPopup?.showOnContent()
        btStopBtName.visibility = View.VISIBLE
        // deviceAddress must be set before the watchdog and the connection, because the watchdog,
        // the BT_NAME reply handler and the timeout all record this value.
        deviceAddress = connectDevice.mBluetoothDevice.address
        // No link within 30 seconds: the device is marked failed and the run moves on
        mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))

        BleConnector.apply {
            // Binding is turned off for the connection; sendBtName then opens a session itself
            // when the connector is not bound.
            needBind = false
            setBleDevice(connectDevice).connect(true)
        }
        LogUtils.d("$isAutoBtName connect new device -> $connectDevice")
    }

    /**
     * Created during construction with the no-argument constructor, so it posts to the Looper of
     * the thread that builds the activity.
     */
    private val mHandler = Handler()
    /**
     * Held only in memory: addresses added by the watchdog or the timeout are skipped by
     * startBtName until clearBtNameHistory empties the list or the screen is rebuilt.
     */
    private var failedList = mutableListOf<String>()
    private var deviceAddress = ""

    // The popup still showing means the device has neither replied nor timed out after connecting
    private val mConnectedFailRunnable = Runnable {
        if (mLoadingPopup?.isShowing == true) {
            mLoadingPopup?.dismiss()
            // The link is closed before the address is marked failed and the next search starts.
            BleConnector.closeConnection(true)
            failedList.add(deviceAddress)
            searchNextDevice(this@DeveloperBtNameStartActivity)
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // Only a successful BT_NAME reply is handled; a failed reply is ignored, leaving
        // sendBtName's 5 second timeout to skip the device. On success the cached BT_NAME entry is
        // removed, the address is appended to the stored JSON list, the count is refreshed and a
        // new search begins.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, isSuccess: Boolean) {
            when (bleKey) {
                BleKey.BT_NAME -> {
                    if (!isSuccess) return
                    mLoadingPopup?.dismiss()
                    LogUtils.d("Bt Name success")
                    BleConnector.closeConnection(true)
                    BleCache.remove(BleKey.BT_NAME)
                    SpStore.userSp.run {
                        val json =
                            SpStore.userSp.getString(AlreadyBtNameDeviceList::class.java.name)
                        var alreadyBtNameDeviceList =
                            Gson().fromJson<AlreadyBtNameDeviceList>(
                                json,
                                AlreadyBtNameDeviceList::class.java
                            )
                        if (alreadyBtNameDeviceList == null) {
                            alreadyBtNameDeviceList = AlreadyBtNameDeviceList()
                        }
                        // The address recorded is the one saved by startBtName, not one taken from
                        // the reply.
                        alreadyBtNameDeviceList.list.add(deviceAddress)
                        SpStore.userSp.put(
                            AlreadyBtNameDeviceList::class.java.name,
                            Gson().toJson(alreadyBtNameDeviceList)
                        )
                    }
                    tvAlreadyBtName.text = getAlreadyBtNameListSize().toString()
                    ToastUtils.showLong(R.string.auto_next_bt_name)
                    startSearch(etOldBleName)

                }
                else -> {}
            }
        }

        override fun onDeviceConnected(bluetoothDevice: BluetoothDevice) {
            btStopBtName.visibility = View.VISIBLE
            LogUtils.d("onDeviceConnected -> $bluetoothDevice")
            // The name is sent 3 seconds after the link comes up; if the screen is destroyed
            // first, onDestroy removes this task.
            mHandler.postDelayed({ sendBtName(this@DeveloperBtNameStartActivity) }, 3000)
        }

    }

    // Called when the device has not confirmed the new name in time: skip it and search again
    private fun handleBtNameTimeout(
        activity: DeveloperBtNameStartActivity
    ) {

        // The 5 second timer from sendBtName is not cancelled on success, so this check is what
        // keeps a renamed device, already stored by the reply handler, from being marked failed.
        if (alreadyBtNameContainsDeviceAddress(activity.deviceAddress)) {
            return
        }
        mLoadingPopup?.dismiss()
        LogUtils.d("force closeConnection")
        BleConnector.closeConnection(true)
        BleCache.remove(BleKey.BT_NAME)
        failedList.add(activity.deviceAddress)
        // The next search updates views and shows a toast, so it runs on the UI thread.
        ThreadUtils.runOnUiThread {
            searchNextDevice(activity)
        }
    }

    private fun searchNextDevice(activity: DeveloperBtNameStartActivity) {
        ToastUtils.showLong(R.string.auto_next_bt_name)
        activity.startSearch(etOldBleName)
    }

    private fun sendBtName(activity: DeveloperBtNameStartActivity) {

        // With binding turned off, a session is opened by sending CREATE and then UPDATE with
        // fresh random values before the name.
        if (!BleConnector.isBound()) {
            BleConnector.apply {
                sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
            }
        }
        val btName = activity.etBtName.text.toString()
        // Names shorter than two characters are rejected. startBtName applies the same check.
        if (TextUtils.isEmpty(btName) || btName.length < 2) {
            ToastUtils.showLong("请输入2-30长度的蓝牙名")
            return
        }
        BleConnector.sendObject(BleKey.BT_NAME, BleKeyFlag.UPDATE, BleBtName(text = btName))

        // If the device has not been recorded as renamed 5 seconds after sending,
        // handleBtNameTimeout closes the link and marks it failed.
        mHandler.postDelayed({
            handleBtNameTimeout(activity)
        }, 5000)
    }

    fun startSearch(view: View) {
        // A watchdog left from the previous device must not act on the next one
        mHandler.removeCallbacks(mConnectedFailRunnable)
        // The checks run in order: permission, Bluetooth on, location services on; the first one
        // that fails asks the user and returns without scanning.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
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
        if (etSignal.text.toString().isNotEmpty()) {
            // The field holds a magnitude and is stored negated, so 70 becomes -70. An empty field
            // is filled with 60, and -60 is stored.
            SpStore.userSp.put("DEVELOPER_SIGNAL_VALUE",-etSignal.text.toString().toInt())
        }else{
            etSignal.setText("60")
            SpStore.userSp.put("DEVELOPER_SIGNAL_VALUE",-60)
        }

        // The prefix is stored even when empty, in which case the filter accepts any name.
        SpStore.userSp.put("DEVELOPER_UPDATE_BLE_NAME",etOldBleName.text.toString())
        // The list is emptied before each scan, so devices from an earlier scan cannot be chosen.
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        mScanner.scanLeDevice(true)
    }

    /**
     * Only the loop flag and the stop button change; a rename already in progress and its timers
     * go on, but the next scan stop starts no new device.
     */
    fun stopBleName(view: View) {
        ToastUtils.showLong(R.string.close_auto_bt_name_tip)
        isAutoBtName = false
        btStopBtName.visibility = View.GONE
    }


    // ========== Scan Filter ==========
    class BtNameScanFilter : DeviceFilter {
        /**
         * Signal must be above the stored threshold, default -60. With a stored prefix, the
         * device's known prefix from DeviceStatus.matchKnownPrefix must equal it exactly, where
         * mScanner's filter uses startsWith.
         */
        override fun matches(device: BleDevice): Boolean {
            val beforeBtName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            return if (beforeBtName.isEmpty()) {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
            } else {
                (device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
                        && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", ""))
            }
        }
    }

    // ========== Scan Callback ==========
    class BtScanCallback(
        private val activity: DeveloperBtNameStartActivity
    ) : BleScanListener {

        /**
         * Devices whose address is in the stored renamed list are not added, so a second pass does
         * not rename them again.
         */
        override fun onDeviceFound(device: BleDevice) {
            activity.apply {
                if (!mList.contains(device)) {
                    // Skip devices whose address is already in the saved list
                    val defaultList = AlreadyBtNameDeviceList()
                    val savedList = Gson().fromJson(
                        SpStore.userSp.getString(AlreadyBtNameDeviceList::class.java.name),
                        AlreadyBtNameDeviceList::class.java
                    )
                    if (!(savedList ?: defaultList).list.contains(device.mBluetoothDevice.address)) {
                        mList.add(device)

                        // Sort by signal strength descending
                        if (mList.size > 1) {
                            // Sorting ascending by negated RSSI puts the strongest first: -70,
                            // -40, -55 becomes -40, -55, -70.
                            mList.sortWith(compareBy { -it.mRssi })
                        }

                        tvSearchNumber.text = getString(R.string.device_found, mList.size)
                        mListAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * This drives the loop: while scanning, the start button is hidden; when the scan stops it
         * reappears and, with isAutoBtName set, startBtName picks the next device.
         */
        override fun onScanStateChanged(scanning: Boolean) {
            activity.apply {
                if (scanning) {
                    btStartBtName.visibility = View.GONE
                } else {
                    btStartBtName.visibility = View.VISIBLE
                    if (isAutoBtName) startBtName(etOldBleName)
                }
            }
        }

        override fun onScanFinished() {}
    }
}
