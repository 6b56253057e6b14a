/*
 * Scans for nearby BLE devices, connects to the strongest one that passes a signal and name
 * filter, and rewrites its BLE address, then closes the connection and scans again. startSearch
 * saves the signal threshold and target name to SpStore, and ScanFilter reads them back for every
 * device found; BleScanCallback fills mList sorted by signal and, when a scan stops while
 * isAutoSet is true, calls startSet. After connecting, mBleHandleCallback waits, then either
 * writes the typed address or asks the server for one, and sendMac writes it or shuts the device
 * down before reStart begins the next round. mConnectedFailMap counts session drops so the filter
 * can skip devices that keep failing.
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MacOtaToolsData
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WindowUtils
import com.android.mltcode.paycertificationapi.requestPermission
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAddressSettings
import com.valrevia.smable3.entity.BleAlipaySettings
import kotlin.random.Random
import android.app.Activity
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class DeveloperBleAddressSetStartActivity : BaseListFunctionActivity<BleDevice>() {
    private val TAG = "AddressSet"
    private val etOldBleName: EditText by lazy { findViewById(R.id.et_old_ble_name) }
    private val etAddress: EditText by lazy { findViewById(R.id.et_address) }
    private val btStartSet: AppCompatButton by lazy { findViewById(R.id.bt_start_set) }
    private val btStopSet: AppCompatButton by lazy { findViewById(R.id.bt_stop_set) }
    private val etSignal: EditText by lazy { findViewById(R.id.et_signal) }
    val tvSearchNumber: TextView by lazy { findViewById(R.id.tv_search_number) }

    /**
     * Target MAC as bare hex without colons; left empty when the typed address is not a valid
     * Bluetooth address, which sends onDeviceConnected to the server lookup instead.
     */
    private var toMac = ""
    /**
     * Colon-form address of the device last picked by startSet; it is the key that
     * onSessionStateChange increments in mConnectedFailMap.
     */
    var deviceAddress = ""
    private var deviceName = ""
    private val cbAlipay: CheckBox by lazy { findViewById(R.id.cb_alipay) }

    /**
     * While true, every scan stop either starts another set on the strongest device or schedules a
     * new search, so the screen keeps looping until stopSet clears it.
     */
    var isAutoSet:Boolean = false
    private val mScanner by lazy {
        ScanFilterFactory.createFilter(scanMode = ScanMode.LOW_LATENCY).withStopDelay(10)
            .withFilter(ScanFilter(this))
            .withCallback(BleScanCallback(this))
    }
    /**
     * Session-drop count per colon-form address; it is never cleared during the activity's life,
     * so once a device reaches 8 drops ScanFilter rejects it whenever a target name is set.
     */
    val mConnectedFailMap = hashMapOf<String, Int>()
    /**
     * Runs every delayed step (connect wait, shutdown wait, re-search); onDestroy removes all its
     * pending tasks.
     */
    val mHandler = Handler()

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onDeviceConnected(bluetoothDevice: BluetoothDevice) {
            btStopSet.visibility = View.VISIBLE
            AppLogger.log("$TAG onDeviceConnected -> $bluetoothDevice")
            // The 4 s wait runs before any command is sent; the device passed in is captured and
            // used when the task runs.
            mHandler.postDelayed({
                // startSet turns binding off, so when the connector is not bound a session is
                // created and updated here with random values before any setting is written.
                if (!BleConnector.isBound()) {
                    BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                    BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                }
                // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", the same form as toMac and the
                // server's address, so sendMac can compare them as strings.
                val mac = bluetoothDevice.address.replace(":", "")
                if (TextUtils.isEmpty(toMac)) {
                    AppLogger.log("$TAG onDeviceConnected -> use internet")
                    macOtaToolsFind(deviceName, mac)
                } else {
                    AppLogger.log("$TAG onDeviceConnected -> write direct")
                    sendMac(mac, toMac)
                }
            }, 4000L)
        }

        override fun onSessionStateChange(resumed: Boolean) {
            // A drop is charged to deviceAddress, the device chosen by the last startSet, not to a
            // device taken from this callback.
            if (!resumed) {
                try {
                    mConnectedFailMap[deviceAddress] = 1 + (mConnectedFailMap[deviceAddress] ?: 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private var mLoadingPopup: LoadPopup? = null

    /**
     * Posted to the UI thread because reStart, which calls this, also runs from network callbacks.
     */
    private fun dismissLoadPopup() {
        runOnUiThread {
            mLoadingPopup?.dismiss()
        }
    }

    override fun initItem(holder: BaseViewHolder, item: BleDevice, position: Int) {
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        // The level is the negated RSSI, so -70 dBm shows level 70.
        holder.getView<ImageView>(R.id.iv_rssi).setImageLevel(-item.mRssi)
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initList(): List<BleDevice> = ArrayList()

    override fun initView() {
        super.initView()
        btStartSet.visibility = View.GONE
        btStopSet.visibility = View.GONE

        // Tapping a row fills the name field with that device's known name prefix and rescans, so
        // the filter then only accepts devices with that prefix.
        mListView.setOnItemClickListener { _, _, position, _ ->
            etOldBleName.setText(DeviceStatus.matchKnownPrefix(mList[position].mName))
            startSearch(etOldBleName)
        }
    }

    override fun itemLayoutId(): Int = R.layout.item_device

    override fun layoutId(): Int = R.layout.activity_developer_test_ble_address_set_start

    /**
     * The first scan starts once the window is attached, going through the same permission and
     * Bluetooth checks as a manual search.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    /**
     * Restores the connector's bind and OTA flags, unregisters the callback and closes the link;
     * clearing the handler keeps pending delayed reStart calls from scanning after the screen is
     * gone.
     */
    override fun onDestroy() {
        BleConnector.setNeedBind(true)
        BleConnector.setOtaMode(false)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        BleConnector.closeConnection(true)
        super.onDestroy()
        mScanner.reset()
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun requestEnableBluetooth() =
        WindowUtils.startActivityForResult(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)

    /**
     * From Android Q on, a popup asks for fine and background location; below Q, a denied request
     * asks again by recursion, and any status other than granted or denied shows the settings
     * reminder.
     */
    private fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
        } else {
            PermissionUtils.permission("LOCATION").requestPermission { status ->
                when (status) {
                    PermissionStatus.GRANTED -> startSearch(etOldBleName)
                    PermissionStatus.DENIED -> requestLocationPermission()
                    else -> permissionRemind()
                }
            }
        }
    }

    /**
     * The checks run in order (fine location permission, Bluetooth on, location service on), and
     * the first one that fails prompts the user and returns without scanning.
     */
    fun startSearch(view: View) {
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission(); return
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth(); return
        }
        if (!isLocationEnabled()) {
            locationServerRemind(); return
        }

        ToastUtils.showLong(R.string.search_device_remind)

        // An empty threshold field defaults to 80.
        if (etSignal.text.toString().isEmpty()) {
            etSignal.setText("80")
        }

        // The threshold is stored negated: 80 is saved as -80, so ScanFilter accepts devices with
        // RSSI above -80 dBm.
        val signalValue = etSignal.text.toString().toInt()
        SpStore.developerSp.put("DEVELOPER_SIGNAL_VALUE", -signalValue)
        SpStore.developerSp.put("DEVELOPER_UPDATE_BLE_NAME", etOldBleName.text.toString())

        // The list and its counter are reset before each scan so results from earlier rounds are
        // not set again.
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        mScanner.scanLeDevice(true)
    }

    /**
     * Targets mList[0], which is the strongest device because BleScanCallback keeps the list
     * sorted by signal.
     */
    fun startSet(view: View) {
        toMac = ""
        val toAddress: String = etAddress.text.toString()
        // "11:22:33:44:55:66" passes and becomes "112233445566"; input without colons fails the
        // check and leaves toMac empty.
        if (BluetoothAdapter.checkBluetoothAddress(toAddress)) {
            toMac = toAddress.replace(":", "")
        }

        if (mList.isEmpty()) {
            ToastUtils.showLong("No device!")
            return
        }

        showLoadPopup()
        isAutoSet = true
        val device = mList[0]
        btStopSet.visibility = View.VISIBLE
        deviceAddress = device.mBluetoothDevice.address
        deviceName = device.mName
        // With binding off, the connector does not bind on connect; onDeviceConnected opens the
        // session itself instead.
        BleConnector.setNeedBind(false)
        BleConnector.setBleDevice(device).connect(true)
        AppLogger.log("$TAG $isAutoSet connect new device -> ${device.mName} $device")
    }

    /**
     * Only stops the loop: a connection or delayed step already in progress still finishes, and
     * the next scan stop shows the start button instead of setting again.
     */
    fun stopSet(view: View) {
        isAutoSet = false
        btStopSet.visibility = View.GONE
    }

    /**
     * Posts the phone's device ID, the device name and its current bare MAC with flag 1 and state
     * 0; a non-empty macAddress in the reply is passed to sendMac as the target, while an error or
     * an empty reply restarts the search.
     */
    private fun macOtaToolsFind(bleName: String, address: String) {
        val map = HashMap<String, String>()
        map["userPin"] = DeviceUtils.getUniqueDeviceId()
        map["bleName"] = bleName
        map["macAddress"] = address
        map["flag"] = "1"
        map["state"] = "0"
        val callback = object : ResultCallback<MacOtaToolsData> {
            override fun handleError(error: String) {
                AppLogger.log("$TAG macOtaToolsFind handleError -> $error")
                reStart()
            }

            override fun handleResponse(info: MacOtaToolsData?) {
                AppLogger.log("$TAG macOtaToolsFind handleResponse -> $info")
                if (info != null && !TextUtils.isEmpty(info.macAddress)) {
                    val entity = info.macAddress ?: ""
                    sendMac(address, entity)
                } else {
                    ToastUtils.showLong("没有可用的地址...")
                    reStart()
                }
            }
        }
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/mac_ota_tools/find")
        NetWorkUtils.printParam("$baseUrl/mac_ota_tools/find", map)
        NetWorkUtils.post(baseUrl, "/mac_ota_tools/find", map, callback)
    }

    /**
     * With isAutoSet still true, the scan started here calls startSet again when it stops, closing
     * the loop.
     */
    private fun reStart() {
        AppLogger.log("$TAG reStart")
        dismissLoadPopup()
        BleConnector.closeConnection(true)
        startSearch(etOldBleName)
    }

    /**
     *  显示loading
     */
    private fun showLoadPopup() {
        // One popup is created lazily and reused; a second call while it is showing does nothing.
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadPopup(mContext)
        }
        if (mLoadingPopup?.isShowing == true) {
            return
        }
        mLoadingPopup?.showOnContent()
    }

    /**
     * Equal addresses mean the device already has its target, so it is only shut down, and after 5
     * s the cached SHUTDOWN command is dropped and the search restarts.
     */
    private fun sendMac(mac: String, entity: String) {
        if (mac == entity) {
            AppLogger.log("$TAG sendMac handleResponse -> Shutdown directly")
            BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
            mHandler.postDelayed({
                AppLogger.log("$TAG Shutdown success! Force closeConnection!")
                BleCache.remove(BleKey.SHUTDOWN)
                reStart()
            }, 5000L)
        } else {
            AppLogger.log("$TAG sendMac handleResponse -> Ble address settings")
            // The checkbox picks which command carries the address; in both cases the hex target
            // is turned into bytes, e.g. "112233445566" into six bytes.
            if (cbAlipay.isChecked) {
                val macBytes = ConvertUtils.hexString2Bytes(entity)
                BleConnector.sendObject(
                    BleKey.ALIPAY_SET,
                    BleKeyFlag.UPDATE,
                    BleAlipaySettings(0, 0, macBytes)
                )
            } else {
                val macBytes = ConvertUtils.hexString2Bytes(entity)
                BleConnector.sendObject(
                    BleKey.BLE_ADDRESS_SET,
                    BleKeyFlag.UPDATE,
                    BleAddressSettings(macBytes)
                )
            }
            // After 4 s both cached address commands are dropped, whichever one was sent, and the
            // loop restarts.
            mHandler.postDelayed({
                AppLogger.log("$TAG sendMac -> Ble address settings! Force closeConnection!")
                BleCache.remove(BleKey.BLE_ADDRESS_SET)
                BleCache.remove(BleKey.ALIPAY_SET)
                reStart()
            }, 4000L)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        // The popup is built once and reused; its settings button asks for fine and background
        // location together under request code 3.
        if (null == mPermissionBackgroundPopup) {
            mPermissionBackgroundPopup = MessagePopup(this).apply {
                setTitleRes(R.string.background_set_remind)
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.settings) {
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


    /**
     * Forwards errors, along with the popup, to NetWorkUtils.errorData; a null response is
     * replaced by an empty Response whose code is NO_RESPONSE before being checked, and the popup
     * is then dismissed.
     */
    class MacOtaToolsFindHandler(
        private val activity: Activity?,
        private val callback: ResultCallback<Response<MacOtaToolsData>>?,
        private val window: LoadPopup?
    ) : ResultCallback<Response<MacOtaToolsData>> {
        override fun handleError(error: String) {
            NetWorkUtils.errorData(error, callback, window)
        }

        override fun handleResponse(responseData: Response<MacOtaToolsData>?) {
            LogUtils.d("responseData$responseData")
            val clone: Response<MacOtaToolsData> = responseData ?: Response()
            if (responseData == null)
                clone.code = NetWorkUtils.NO_RESPONSE
            NetWorkUtils.responseWhenCheck(activity, clone, callback)
            window?.dismiss()
        }
    }

    /**
     * Adapts the networking library's parsed listener to ResultCallback; onError reports the code
     * from the error body when it parses as a Response, otherwise the library's error code, and
     * the text "null" when the error itself is null.
     */
    class MacOtaToolsFindListener(private val callback: ResultCallback<Response<MacOtaToolsData>>) :
        ParsedRequestListener<Response<MacOtaToolsData>> {
        override fun onResponse(response: Response<MacOtaToolsData>) {
            callback.handleResponse(response);
        }

        override fun onError(error: ANError?) {
            LogUtils.d("errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, ${error?.errorDetail}")
            val errorResponseBody: Response<*>? =
                error?.getErrorAsObject(Response::class.java)
            val code =
                if (error != null && errorResponseBody != null) errorResponseBody.code else error?.errorCode
            callback.handleError(code.toString())
        }
    }

    /**
     * Scan callback.
     */
    class BleScanCallback(private val activity: DeveloperBleAddressSetStartActivity) :
        BleScanListener {

        override fun onDeviceFound(device: BleDevice) {
            // Devices already in the list are skipped, so each device is counted once per scan as
            // far as BleDevice equality goes.
            if (activity.mList.contains(device)) return
            activity.mList.add(device)
            if (activity.mList.size > 1) {
                activity.mList.sortWith(RssiComparator())
            }
            activity.tvSearchNumber.text =
                activity.getString(R.string.device_found, activity.mList.size)
            activity.mListAdapter.notifyDataSetChanged()
        }

        override fun onScanFinished() {}
        /**
         * Starting a scan hides the start button; when a scan stops in auto mode, an empty list
         * schedules a new search after 2 s, otherwise the strongest device is set at once.
         */
        override fun onScanStateChanged(scanning: Boolean) {
            if (scanning) {
                activity.btStartSet.visibility = View.GONE
            } else {

                if (activity.isAutoSet) {
                    activity.btStartSet.visibility = View.GONE
                    if (activity.mList.isEmpty()) {
                        activity.mHandler.postDelayed({
                            searchOldBleName(activity)
                        }, 2000)
                    } else {
                        activity.startSet(activity.etOldBleName)
                    }
                } else {
                    activity.btStartSet.visibility = View.VISIBLE
                }
            }
        }

        /** Orders devices by signal strength, strongest first. */
        class RssiComparator : Comparator<BleDevice?> {
            override fun compare(d1: BleDevice?, d2: BleDevice?): Int {
                // Negating puts stronger devices first: -50 and -70 compare as 50 against 70, so
                // -50 sorts ahead; null entries throw.
                return (-d1!!.mRssi).compareTo(-d2!!.mRssi)
            }
        }

        companion object {
            /**
             * Reruns the search through the old-name field, so the saved name filter stays the
             * same.
             */
            fun searchOldBleName(activity: DeveloperBleAddressSetStartActivity) {
                val oldBleName = activity.etOldBleName
                activity.startSearch(oldBleName)
            }
        }
    }

    /**
     * Accepts devices above the signal threshold; when a target name is set, the name must
     * also match and the device must have failed to connect fewer than 8 times.
     */
    class ScanFilter(private val activity: DeveloperBleAddressSetStartActivity) : DeviceFilter {
        override fun matches(device: BleDevice): Boolean {
            val bleNameStr =
                SpStore.developerSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            if (bleNameStr.isEmpty()) {
                // With no name saved, only the signal counts and failure counts are ignored; with
                // a saved threshold of -80, RSSI -75 passes and -85 fails, and -60 is used if no
                // threshold was ever saved.
                return device.mRssi > SpStore.developerSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
            } else if (device.mRssi > SpStore.developerSp.getInt(
                    "DEVELOPER_SIGNAL_VALUE",
                    -60
                ) && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.developerSp.getString(
                    "DEVELOPER_UPDATE_BLE_NAME", ""
                ) && (activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0) < 8
            ) {
                return true
            }

            return false
        }

    }
}
