/*
 * Runs a developer loop that writes an entered temperature value to nearby BLE devices one at a
 * time. startSearch stores the signal threshold and name prefix in SpStore, clears the list and
 * starts a scan. The scan filter reads those values back, and the listener lists passing devices
 * strongest first, leaving out addresses already recorded as done. When a scan stops while the
 * auto flag is set, startTemperatureValue connects to the first device not in failedList. The
 * connector callback then sends the value, records the address on reply or marks it failed on
 * timeout, and calls startSearch again, which closes the loop; mList, deviceAddress, failedList
 * and the JSON address list stored under the StringListWrapper class name are the shared state.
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
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.StringListWrapper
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
import kotlin.random.Random
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import java.util.Comparator
import java.util.concurrent.TimeUnit

class DeveloperTemperatureValueStartActivity : BaseListFunctionActivity<BleDevice>() {
    override fun layoutId(): Int = R.layout.activity_developer_test_temperature_value_start
    override fun itemLayoutId(): Int = R.layout.item_device

    // 自动检测标记
    var isAutoTemperatureValue = false

    /**
     * Created on the first startTemperatureValue and reused. While it shows, the current device
     * has neither replied nor been given up on, which is what mConnectedFailRunnable tests.
     */
    private var mLoadingPopup: LoadPopup? = null

    /**
     * Carries the 3-second send delay, the 5-second reply timeout and the 30-second connect
     * watchdog; onDestroy removes everything still queued on it.
     */
    private val mHandler = Handler()

    private val btStartTemperatureValue: AppCompatButton by lazy { findViewById(R.id.bt_start_temperature_value) }
    private val btStopTemperatureValue: AppCompatButton by lazy { findViewById(R.id.bt_stop_temperature_value) }
    private val etOldBleName: EditText by lazy { findViewById(R.id.et_old_ble_name) }
    private val etSignal: EditText by lazy { findViewById(R.id.et_signal) }
    private val tvSearchNumber: TextView by lazy { findViewById(R.id.tv_search_number) }
    private val tvAlreadyTemperatureValue: TextView by lazy { findViewById(R.id.tv_already_temperature_value) }
    private val etTemperatureValue: EditText by lazy { findViewById(R.id.et_temperature_value) }

    /**
     * Registered in init and removed in onDestroy. Both methods read deviceAddress as it is when
     * they run, which is the address set by the latest startTemperatureValue.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        // 设备连接成功
        override fun onDeviceConnected(bluetoothDevice: BluetoothDevice) {

            // The stop button is shown again here so a run can be stopped while a device is being
            // handled.
            btStopTemperatureValue.visibility = View.VISIBLE
            LogUtils.d("onDeviceConnected -> $bluetoothDevice")
            // Sending starts 3 seconds after the link is up. A SESSION create and update with
            // random ints are sent first, but only when the connector is not already bound.
            mHandler.postDelayed({
                if (!BleConnector.isBound()) {
                    BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                    BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                }
                // The entered value is sent in tenths as an int16, e.g. "36.5" becomes 365. toInt
                // truncates, and empty or non-numeric text sends nothing, so the timeout below fires.
                val temperatureValue = etTemperatureValue.text.toString().toFloatOrNull()?.times(10)
                if (temperatureValue != null) {
                    BleConnector.sendInt16(BleKey.TEMPERATURE_VALUE, BleKeyFlag.UPDATE, temperatureValue.toInt())
                }
                // No reply within 5 seconds: mark the device as failed and move on
                mHandler.postDelayed({
                    // After the send, the reply path adds deviceAddress to the stored list;
                    // finding it there means the device succeeded and this timeout does nothing. A
                    // null parse result falls back to an empty wrapper.
                    val stringListWrapper = Gson().fromJson(
                        SpStore.userSp.getString(StringListWrapper::class.java.name),
                        StringListWrapper::class.java
                    ) ?: StringListWrapper()
                    if (stringListWrapper.list.contains(deviceAddress)) return@postDelayed
                    mLoadingPopup?.dismiss()
                    LogUtils.d("force closeConnection")
                    BleConnector.closeConnection(true)
                    BleCache.remove(BleKey.TEMPERATURE_VALUE)
                    // failedList keeps this address from being picked again by
                    // startTemperatureValue until clearTemperatureValueHistory empties it.
                    failedList.add(deviceAddress)
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showLong(R.string.auto_next_temperature_value)
                        startSearch(etOldBleName)
                    }
                }, 5000)
            }, 3000)
        }

        // 命令回复
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, save: Boolean) {
            // Any reply for TEMPERATURE_VALUE counts as success here; the third parameter is not
            // checked.
            if (bleKey == BleKey.TEMPERATURE_VALUE) {
                mLoadingPopup?.dismiss()
                LogUtils.d("Temperature Value success")
                BleConnector.closeConnection(true)
                BleCache.remove(BleKey.TEMPERATURE_VALUE)

                // Read-modify-write of the stored JSON list: parse, append this address, write
                // back. A missing value parses to null and starts a new wrapper, so the first
                // success gives a list of one.
                val stringListWrapper = Gson().fromJson(
                    SpStore.userSp.getString(StringListWrapper::class.java.name),
                    StringListWrapper::class.java
                ) ?: StringListWrapper()
                stringListWrapper.list.add(deviceAddress)
                SpStore.userSp.put(StringListWrapper::class.java.name, Gson().toJson(stringListWrapper))

                // The counter is parsed again from what was just written, so it shows the stored
                // count.
                tvAlreadyTemperatureValue.text = (Gson().fromJson(
                    SpStore.userSp.getString(StringListWrapper::class.java.name),
                    StringListWrapper::class.java
                ) ?: StringListWrapper()).list.size.toString()
                ToastUtils.showLong(R.string.auto_next_temperature_value)
                // The new scan no longer lists this address, since onDeviceFound skips stored
                // ones.
                startSearch(etOldBleName)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initItem(holder: BaseViewHolder, item: BleDevice, position: Int) {
        // The RSSI icon level is the negated signal, for example -60 dBm gives level 60.
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        (holder.getView(R.id.iv_rssi) as ImageView).setImageLevel(-item.mRssi)
    }

    override fun initList(): List<BleDevice> {
        return ArrayList()
    }

    override fun initView() {
        super.initView()

        // Both buttons start hidden; the start button appears when a scan stops, the stop button
        // when a run starts or a device connects.
        btStartTemperatureValue.visibility = View.GONE
        btStopTemperatureValue.visibility = View.GONE

        // Tapping a device narrows later scans to its known name prefix: the prefix goes into the
        // name field and startSearch stores it for the filter.
        mListView.setOnItemClickListener { _, _, position: Int, _ ->
            etOldBleName.setText(DeviceStatus.matchKnownPrefix(mList[position].mName))
            startSearch(etOldBleName)
        }

        // Shows how many addresses are stored as done, 0 when nothing is stored.
        tvAlreadyTemperatureValue.text =
            (Gson().fromJson(
                SpStore.userSp.getString(StringListWrapper::class.java.name),
                StringListWrapper::class.java
            ) ?: StringListWrapper()).list.size.toString()
    }

    // 清除已记录标记
    fun clearTemperatureValueHistory(view: View) {
        // Drops the stored done list and the in-memory failed list, so every device can be listed
        // and picked again.
        SpStore.userSp.remove(StringListWrapper::class.java.name)
        tvAlreadyTemperatureValue.text = "0"
        startSearch(etOldBleName)

        failedList.clear()
    }

    // 启动温度测试
    fun startTemperatureValue(view: View) {
        LogUtils.d("startTemperatureValue failedList=${failedList}")
        // A run needs at least one listed device and a number in the value field; if either is
        // missing, only a toast is shown.
        if (mList.isEmpty()) {
            ToastUtils.showLong(R.string.no_device_not_temperature_value)
            return
        }
        if (etTemperatureValue.text.toString().toFloatOrNull() == null) {
            ToastUtils.showLong("Please enter the temperature value")
            return
        }

        // The flag is set before the device lookup, so onScanStateChanged keeps starting new
        // rounds; it is cleared again only when no device is left.
        isAutoTemperatureValue = true
        // mList is sorted strongest first, so this takes the strongest device not yet failed: with
        // -45 (failed), -50 and -70 listed, the -50 device is chosen.
        val device = mList.firstOrNull { !failedList.contains(it.mBluetoothDevice.address) }

        if (device == null) {
            LogUtils.d("no device")
            ToastUtils.showLong(R.string.no_device_to_temperature_value)
            isAutoTemperatureValue = false
            return
        }

        if (mLoadingPopup == null) {
            mLoadingPopup = LoadPopup(mContext)
        }
        mLoadingPopup?.showOnContent()

        btStopTemperatureValue.visibility = View.VISIBLE
        // deviceAddress names the device in flight for the watchdog, the reply handler and the
        // 5-second timeout.
        deviceAddress = device.mBluetoothDevice.address
        // No link within 30 seconds: the device is marked failed and the run moves on
        mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))
        // Binding is turned off for these connections and turned back on in onDestroy.
        BleConnector.setNeedBind(false)
        BleConnector.setBleDevice(device).connect(true)
        LogUtils.d("$isAutoTemperatureValue connect new device -> $device")
    }

    // 停止温度测试
    fun stopTemperatureValue(view: View) {
        // Only clears the flag and hides the button. A device already being handled still
        // finishes, but the next scan stop does not start another.
        ToastUtils.showLong(R.string.close_auto_temperature_value_tip)
        isAutoTemperatureValue = false
        btStopTemperatureValue.visibility = View.GONE
    }

    /**
     * Addresses given up on during this screen's life; kept in memory only, unlike the stored done
     * list.
     */
    private val failedList = mutableListOf<String>()
    private var deviceAddress = ""

    // The popup still showing means the device has neither replied nor timed out after connecting
    private val mConnectedFailRunnable = Runnable {
        // Posted by startTemperatureValue and removed at the start of every startSearch, so it
        // only acts on the device it was posted for. It closes the link, marks the address failed
        // and rescans.
        if (mLoadingPopup?.isShowing == true) {
            mLoadingPopup?.dismiss()
            BleConnector.closeConnection(true)
            failedList.add(deviceAddress)
            startSearch(etOldBleName)
        }
    }

    /**
     * Built on first use with low-latency scanning, a stop delay of 10, the prefs-based filter and
     * a listener holding this activity.
     */
    private val mScanner by lazy {
        ScanFilterFactory.createFilter(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelay(10)
            .withFilter(TemperatureScanFilter())
            .withCallback(TemperatureScanListener(this))
    }

    // 权限申请 - 定位
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        // The popup is built once and reused. Its settings button asks for fine and background
        // location with request code 3.
        if (mPermissionBackgroundPopup == null) mPermissionBackgroundPopup = MessagePopup(this).apply {
            setTitleRes(R.string.background_set_remind)
            setNegativeButton(R.string.cancel)
            setPositiveButton(R.string.settings) {
                this@DeveloperTemperatureValueStartActivity.mContext.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    3
                )
                true
            }
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    // 开启蓝牙
    private fun requestEnableBluetooth() {
        WindowUtils.startActionForResult(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    // 开启定位
    private fun requestLocationPermission() {
        // From API 29 the background-location popup is shown. Below that, the LOCATION group is
        // requested: a grant starts a search, a denial asks again and any other status shows the
        // reminder.
        when {
            Build.VERSION.SDK_INT >= 29 -> permissionBackgroundLocationRemind()
            else -> {
                val permissionUtils = PermissionUtils.permission("LOCATION")
                permissionUtils.requestPermission {
                    when (it) {
                        PermissionStatus.GRANTED -> {
                            startSearch(tvAlreadyTemperatureValue)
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
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    // 开启搜索
    fun startSearch(view: View) {
        // A watchdog left from the previous device must not act on the next one
        mHandler.removeCallbacks(mConnectedFailRunnable)
        // Checks run in order: location permission, Bluetooth on, location service on. If one
        // fails, the user is asked and no scan starts.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission()
        } else {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                requestEnableBluetooth()
            } else {
                if (!isLocationEnabled()) {
                    locationServerRemind()
                } else {
                    ToastUtils.showLong(R.string.search_device_remind)
                    if (etSignal.text.toString().isEmpty()) {
                        // An empty signal field becomes 60 and is stored negated. With 60 the
                        // filter keeps devices stronger than -60 dBm, so -55 passes and -65 does
                        // not.
                        etSignal.setText("60")
                    }

                    SpStore.userSp.put(
                        "DEVELOPER_SIGNAL_VALUE",
                        -etSignal.text.toString().toInt()
                    )
                    // An empty name field means the filter checks signal only.
                    SpStore.userSp.put("DEVELOPER_UPDATE_BLE_NAME", etOldBleName.text.toString())

                    mList.clear()
                    mListAdapter.notifyDataSetChanged()
                    tvSearchNumber.text =
                        getString(
                            R.string.device_found, mList.size
                        )
                    mScanner.scanLeDevice(true)
                }
            }
        }
    }

    override fun onDestroy() {
        // Restores the connector's bind and OTA flags, unregisters the callback and drops all
        // queued delays, so no timeout or rescan runs after the screen is gone.
        BleConnector.setNeedBind(true)
        BleConnector.setOtaMode(false)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.reset()
    }

    /**
     * Reads threshold and prefix from SpStore on every match, so values stored by startSearch
     * apply to the next scan. The RSSI test is strict, with -60 when nothing is stored; a stored
     * prefix must equal matchKnownPrefix of the device name.
     */
    class TemperatureScanFilter : DeviceFilter {
        override fun matches(device: BleDevice): Boolean {
            val bleName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            return if (bleName.isEmpty()) {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
            } else device.mRssi > SpStore.userSp.getInt(
                "DEVELOPER_SIGNAL_VALUE",
                -60
            ) && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp.getString(
                "DEVELOPER_UPDATE_BLE_NAME", ""
            )
        }

    }

    class TemperatureScanListener(private val activity: DeveloperTemperatureValueStartActivity) :
        BleScanListener {
        override fun onDeviceFound(device: BleDevice) {
            // A device already in the list or stored as done is not added; the stored list is
            // parsed again for each new device.
            if (!activity.mList.contains(device)) {
                val wrapper =
                    Gson().fromJson<StringListWrapper>(
                        SpStore.userSp.getString(
                            StringListWrapper::class.java.name,
                            ""
                        ), StringListWrapper::class.java
                    )
                // Without a stored list, fall back to a fresh default wrapper
                val list = (wrapper ?: StringListWrapper()).list
                if (list.contains(device.mBluetoothDevice.address)) return
                activity.mList.add(device)
                if (activity.mList.size > 1) activity.mList.sortWith(TemperatureRssiComparator())
                activity.tvSearchNumber.text =
                    activity.getString(R.string.device_found, activity.mList.size)
                activity.mListAdapter.notifyDataSetChanged()
            }
        }

        /**
         * A stopped scan shows the start button and, in auto mode, starts the next device; this is
         * what chains rounds together.
         */
        override fun onScanStateChanged(scanning: Boolean) {
            if (scanning) activity.btStartTemperatureValue.visibility = View.GONE
            else {
                activity.btStartTemperatureValue.visibility = View.VISIBLE
                if (activity.isAutoTemperatureValue) {
                    activity.startTemperatureValue(activity.etOldBleName)
                }
            }
        }

        override fun onScanFinished() {
        }

        class TemperatureRssiComparator : Comparator<BleDevice> {
            override fun compare(first: BleDevice?, second: BleDevice?): Int {
                // Compares negated RSSI ascending, which puts the strongest first: -40 becomes 40
                // and -70 becomes 70, so the -40 device sorts ahead.
                return compareValues(-first!!.mRssi, -second!!.mRssi)
            }

        }
    }
}
