/*
 * Streams a chosen file to nearby devices one after another under the FAT_BIN_FILE key, optionally
 * shuts each one down, and keeps finished addresses in a stored DeviceList. onChoose and
 * onActivityResult set mFileUrl; startSearch stores the threshold and name and scans through
 * FileSystemScanFilter and FileSystemScanCallback. When a scan stops with isAutoSet on, startSet
 * connects to the first listed device under a 30 second watchdog; session keys go out 5 seconds
 * after connecting, and an opened session starts the stream 1 second later. A complete stream goes
 * through syncFileDone to syncExit, which records the address and searches again; failures raise
 * the device's count in mConnectedFailMap.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceList
import com.android.mltcode.paycertificationapi.DeviceScanner
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WindowUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStreamPacket
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter

class DeveloperFileSystemTestActivity : BaseListFunctionActivity<BleDevice>() {

    private val TAG = "FileSystemTest"
    /**
     * While true, every scan stop calls either startSet or, on an empty list, autoStart; stopSet
     * clears it.
     */
    var isAutoSet = false // 是否自动刷机
    private val cbShutdown by lazy { findViewById<CheckBox>(R.id.cb_shutdown) }
    /**
     * Set by syncFileDone before the shutdown step and cleared by startSearch; sendSessionKeys
     * reads it so that a reconnection made only to shut the device down sends SHUTDOWN.
     */
    private var isStartShutdown = false

    /**
     * Stays null until a file is picked; startSet refuses to run without it, and sendFatBinFile
     * relies on it being set.
     */
    private var mFileUrl: Uri? = null

    //连接超时后跳过当前设备
    private val mConnectedFailRunnable = Runnable {
        AppLogger.d("$TAG mConnectedFailRunnable ${deviceAddress}")
        if (mLoadingPopup?.isShowing == true) {
            // Adding 8 takes the count straight to the filter's cutoff, so 0 becomes 8 and
            // FileSystemScanFilter drops this address from later scans until the map is cleared.
            mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 8
            mLoadingPopup?.dismiss()
            AppLogger.d("$TAG ConnectedFailTime $deviceAddress ${mConnectedFailMap[deviceAddress]} -> skip")
            BleConnector.closeConnection(true)
            startSearch(etOldBleName)
        }
    }

    //刷机失败的设备列表
    private val failedList: MutableList<String> = mutableListOf()
    private var mLoadingPopup: LoadPopup? = null
    var deviceAddress = ""

    //记录设备连接失败的次数
    val mConnectedFailMap = HashMap<String, Int>()

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // Used when a shutdown was sent on reconnection; 3 seconds later it finishes the round
        // through syncExit.
        private fun forceExit(activity: DeveloperFileSystemTestActivity) {
            activity.apply {
                mLoadingPopup?.dismiss()
                AppLogger.d("$TAG force exit")
                syncExit()
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            // The session keys are sent 5 seconds after the link comes up.
            btStopSet.visibility = View.VISIBLE
            AppLogger.d("$TAG onDeviceConnected -> $device")
            mHandler.postDelayed({
                sendSessionKeys(this@DeveloperFileSystemTestActivity)
            }, TimeUnit.SECONDS.toMillis(5))
        }

        private fun sendFatBinFile(activity: DeveloperFileSystemTestActivity) {
            activity.apply {
                mLoadingPopup?.dismiss()
                // The stream is opened from the chosen document; when the resolver returns null,
                // no progress popup appears and nothing is sent.
                val inputStream = contentResolver.openInputStream(mFileUrl!!)
                if (inputStream != null) {
                    mProgressPop = ProgressPopup(activity).apply { setTitleRes(R.string.syncing) }
                    mProgressPop?.setProgress(0)
                    mProgressPop?.showOnContent()
                    BleConnector.sendStream(BleKey.FAT_BIN_FILE, inputStream)
                }
            }
        }

        private fun sendSessionKeys(activity: DeveloperFileSystemTestActivity) {
            // A new session is opened with random CREATE and UPDATE values. On the shutdown
            // reconnection, SHUTDOWN follows and forceExit is scheduled 3 seconds later.
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
            val isPressForShutdown = activity.isStartShutdown
            if (isPressForShutdown) {
                BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                mHandler.postDelayed({
                    forceExit(activity)
                }, TimeUnit.SECONDS.toMillis(3))
            }
        }

        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, isSuccess: Boolean) {
            when (bleKey) {
                // Any SHUTDOWN reply, successful or not, ends the round through syncExit.
                BleKey.SHUTDOWN -> {
                    mLoadingPopup?.dismiss()
                    AppLogger.d("$TAG shutdown success")
                    syncExit()
                }
                else -> {
                }
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // A timeout on any command gives the device a count of 10, so the filter skips it, and
            // the search restarts.
            mConnectedFailMap[deviceAddress] = 10
            reStart()
        }

        override fun onSessionStateChange(isOpen: Boolean) {
            try {
                if (isOpen) {
                    // An opened session means the link works, so the 30 second watchdog is
                    // cancelled. BUFFER_MAX_SIZE is set on the BleStreamPacket type itself, not
                    // per stream, and the stream starts 1 second later.
                    mHandler.removeCallbacks(mConnectedFailRunnable)
                    BleStreamPacket.BUFFER_MAX_SIZE = 1000
                    mHandler.postDelayed({
                        sendFatBinFile(this@DeveloperFileSystemTestActivity)
                    }, TimeUnit.SECONDS.toMillis(1))
                } else {
                    AppLogger.d("$TAG ConnectedFailTime $deviceAddress -> ${mConnectedFailMap[deviceAddress]}")
                    // Each closed session adds 1, so eight closes without other penalties are
                    // enough for the filter to drop the address.
                    mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 1
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        override fun onStreamProgress(isEnd: Boolean, bytesPerPacket: Int, totalBytes: Int, writtenBytes: Int, bleKey: BleKey) {
            if (isEnd) {
                // isEnd is the connector's status, true for every accepted packet. Progress is
                // written as a percentage. For example, 1500 of 2000 bytes gives 75. With 0 total
                // bytes the division is NaN and toInt gives 0.
                mProgressPop?.setProgress((writtenBytes.toFloat() / totalBytes * 100).toInt())
                // Completion is detected when written bytes equal the total; the popup is dropped
                // before syncFileDone so it is not reused.
                if (totalBytes == writtenBytes) {
                    mProgressPop?.dismiss()
                    mProgressPop = null
                    syncFileDone()
                }
            } else {
                // A false status means the stream failed or was stopped. The device gets count
                // 10 and the search restarts.
                mConnectedFailMap[deviceAddress] = 10
                reStart()
            }
        }
    }

    /**
     * Built for each stream by sendFatBinFile, and set to null when a stream completes or
     * syncFailed runs.
     */
    private var mProgressPop: ProgressPopup? = null

    /**
     * The signal icon level is the negated RSSI, so -62 dBm gives level 62.
     */
    override fun initItem(holder: BaseViewHolder, item: BleDevice, position: Int) {
        item.let { bleDevice ->
            holder.setText(R.id.tv_name, bleDevice.mName)
            holder.setText(R.id.tv_address, bleDevice.mBluetoothDevice.address)
            (holder.getView(R.id.iv_rssi) as ImageView).setImageLevel(-bleDevice.mRssi)
        }
    }

    //发送时设备搜不到，自动开始下一次操作
    fun autoStart() {
        // After a 3 second pause the fail counts are cleared, so devices dropped for failures can
        // match the filter again, and a new search starts.
        mHandler.postDelayed({
            AppLogger.d("$TAG list is empty! ConnectedFailMap clear")
            mConnectedFailMap.clear()
            startSearch(etOldBleName)
        }, TimeUnit.SECONDS.toMillis(3))
    }

    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }

    @RequiresApi(29)
    private fun permissionBackgroundLocationRemind() {
        if (mPermissionBackgroundPopup == null) {
            // Built once and reused; the settings button requests fine and background location
            // with request code 3.
            val w = MessagePopup(this)
            w.setTitleRes(R.string.background_set_remind)
            w.setNegativeButton(R.string.cancel)
            w.setPositiveButton(R.string.settings) {
                mContext.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        3
                )
                true
            }
            mPermissionBackgroundPopup = w
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    val btStartSet by lazy { findViewById<AppCompatButton>(R.id.bt_start_set) }
    private val btStopSet by lazy { findViewById<AppCompatButton>(R.id.bt_stop_set) }
    private val etSignal by lazy { findViewById<EditText>(R.id.et_signal) }
    val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }
    private val tvAlreadySet by lazy { findViewById<TextView>(R.id.tv_already_set) }
    val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }

    /**
     * Dismisses both popups, unbinds and searches again; where a device should be skipped, the
     * caller sets its fail count first.
     */
    private fun reStart() {
        AppLogger.d("$TAG reStart")
        mLoadingPopup?.dismiss()
        mProgressPop?.dismiss()

        BleConnector.apply {
            unbind()
            startSearch(etOldBleName)
        }
    }

    private fun requestEnableBluetooth() {
        WindowUtils.startForResult(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    /**
     * From API 29 only the reminder popup is shown; below it the location group is requested, a
     * grant starts the search, a denial asks again and other statuses show permissionRemind.
     */
    private fun requestLocationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
        } else {
            PermissionRequester.request(PermissionUtils.permission("LOCATION")) { status ->
                when (status) {
                    PermissionStatus.GRANTED -> startSearch(tvAlreadySet)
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

    override fun initList(): MutableList<BleDevice> {
        return ArrayList()
    }

    //正常一轮操作结束
    private fun syncExit() {
        AppLogger.d("$TAG -> syncExit")
        // The link is closed, then the address is appended to the stored JSON list. The list is
        // read back to show the count, so the figure matches what was written.
        BleConnector.closeConnection(true)
        val deviceList = Gson().fromJson(SpStore.getUserSp().getString(DeviceList::class.java.name), DeviceList::class.java)
                ?: DeviceList()
        deviceList.list.add(deviceAddress)
        SpStore.getUserSp().put(DeviceList::class.java.name, Gson().toJson(deviceList))
        val list = Gson().fromJson(SpStore.getUserSp().getString(DeviceList::class.java.name), DeviceList::class.java)
                ?: DeviceList()
        tvAlreadySet.text = list.list.size.toString()
        ToastUtils.showLong("自动开始下一次操作，请稍等...")
        mLoadingPopup?.dismiss()
        startSearch(etOldBleName)
    }

    /**
     * Drops the progress popup and reports the failure with a toast.
     */
    private fun syncFailed(what: Int = 0) {
        mProgressPop?.dismiss()
        mProgressPop = null
        ToastUtils.showLong(R.string.sync_failed)
    }

    private fun syncFileDone() {
        // With the checkbox set, a 25 second fallback ends the round if the loading popup is still
        // showing. SHUTDOWN is sent at once when the connector is available; otherwise the device
        // is reconnected after 10 seconds, and sendSessionKeys sends SHUTDOWN because
        // isStartShutdown is set.
        if (cbShutdown.isChecked) {
            AppLogger.d("$TAG start shutdown")
            mLoadingPopup = LoadPopup(mContext).apply { titleText = "正在关机" }
            mLoadingPopup?.showOnContent()
            mHandler.postDelayed({
                if (mLoadingPopup?.isShowing == true) {
                    mLoadingPopup?.dismiss()
                    AppLogger.d("$TAG shutdown time out force exit!")
                    syncExit()
                }
            }, TimeUnit.SECONDS.toMillis(25))

            isStartShutdown = true
            if (BleConnector.isAvailable()) {
                BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                return
            } else {
                mHandler.postDelayed({
                    BleConnector.setAddress(deviceAddress).connect(true)
                }, TimeUnit.SECONDS.toMillis(10))
            }
        } else {
            syncExit()
        }
    }

    private val mHandler = Handler()
    private val mScanner: DeviceScanner by lazy {
        // The filter and the callback each hold this activity to read its fail map, list and
        // flags.
        ScanFilterFactory.createFilter(scanMode = ScanMode.LOW_LATENCY)
                .withStopDelay(4)
                .withFilter(FileSystemScanFilter(this))
                .withCallback(FileSystemScanCallback(this))
    }

    /**
     * Removes the stored list, empties failedList and the fail counts, and starts a fresh search.
     */
    fun clearHistory(view : View) {
        SpStore.getUserSp().remove(DeviceList::class.java.name)
        tvAlreadySet.text = "0"
        startSearch(etOldBleName)
        failedList.clear()
        mConnectedFailMap.clear()
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        btStartSet.visibility = View.GONE
        btStopSet.visibility = View.GONE
        // Tapping a row puts the known prefix of its name into the old-name field and rescans, so
        // later scans keep only that prefix.
        mListView.setOnItemClickListener { adapterView, view, i, l ->
            etOldBleName.setText(DeviceStatus.matchKnownPrefix(mList[i].mName))
            startSearch(etOldBleName)
        }
        val list = Gson().fromJson(SpStore.getUserSp().getString(DeviceList::class.java.name), DeviceList::class.java)
                ?: DeviceList()
        tvAlreadySet.text = list.list.size.toString()
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_file_system_test
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_device
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is accepted as long as the result is OK; a null data intent leaves
        // mFileUrl null.
        if (resultCode == RESULT_OK) {
            mFileUrl = data?.data
            AppLogger.d("$TAG onActivityResult mFileUrl=$mFileUrl")
            tvInfo.text = mFileUrl.toString()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    fun onChoose(v: View) {
        // Opens the system picker for any openable file, with request code 123.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        val chooser = Intent.createChooser(intent, "Choose a file")
        startActivityForResult(chooser, 123)
    }

    override fun onDestroy() {
        // The connector flags changed by startSet are restored before the callback is removed, and
        // all pending handler tasks are dropped so no timer acts after destruction.
        BleConnector.apply {
            needBind = true
            otaMode = false
            mConnectDirectly = false
            removeHandleCallback(mBleHandleCallback)
        }
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.reset()
    }

    fun startSearch(view: View) {
        mHandler.removeCallbacks(mConnectedFailRunnable)
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission()
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
        } else if (!isLocationEnabled()) {
            locationServerRemind()
        } else {
            ToastUtils.showLong(com.telnevio.smartv3.R.string.search_device_remind)
            // An empty signal field becomes 100 and is stored as -100, so devices stronger than
            // -100 pass. isStartShutdown is reset so the next device's session does not send
            // SHUTDOWN.
            if (etSignal.text.toString().isEmpty()) {
                etSignal.setText("100")
            }
            SpStore.getUserSp().put("DEVELOPER_SIGNAL_VALUE", -etSignal.text.toString().toInt())
            SpStore.getUserSp().put("DEVELOPER_UPDATE_BLE_NAME", etOldBleName.text.toString())
            mList.clear()
            mListAdapter.notifyDataSetChanged()
            tvSearchNumber.text = getString(com.telnevio.smartv3.R.string.device_found, mList.size)
            mScanner.scanLeDevice(true)
            isStartShutdown = false
        }
    }

    fun startSet(view: View) {
        if (mFileUrl == null) {
            ToastUtils.showLong("请选择文件")
            return
        }
        // Any existing binding is dropped before the next device is picked.
        BleConnector.unbind()
        AppLogger.d("$TAG startSet failedList=$failedList")
        AppLogger.d("$TAG startSet mConnectedFailMap=$mConnectedFailMap")
        if (mList.isEmpty()) {
            ToastUtils.showLong("没有搜索到设备")
            return
        }
        isAutoSet = true
        // FileSystemScanCallback keeps mList strongest first, so this picks the strongest device
        // not in failedList. When none is left, failedList is cleared and autoStart retries after
        // 3 seconds.
        val device = mList.firstOrNull { !failedList.contains(it.mBluetoothDevice.address) }
        if (device == null) {
            AppLogger.d("$TAG no device")
            ToastUtils.showLong("没有可用的设备，请检查一下该设备是否支持或者是否已升级到最新固件")
            failedList.clear()
            autoStart()
            return
        }
        // A new loading popup is made for each device; the watchdog skips the device only if the
        // popup is still showing after 30 seconds.
        mLoadingPopup = LoadPopup(mContext).apply {
            titleText = "正在连接"
        }
        mLoadingPopup?.showOnContent()
        //30s连接不上的话，进行下一个
        mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))
        btStopSet.visibility = View.VISIBLE
        deviceAddress = device.mBluetoothDevice.address
        BleConnector.apply {
            // Binding is turned off and a direct connection is requested; onDestroy puts both
            // back.
            needBind = false
            mConnectDirectly = true
            setBleDevice(device).connect(true)
        }
        AppLogger.d("$TAG $isAutoSet connect new device -> $device")
    }

    fun stopSet(view: View) {
        // Clears the flag only; a transfer in progress continues, but the next scan stop starts no
        // device.
        ToastUtils.showLong("已关闭，如果正在搜索设备请等待设备搜索完毕")
        isAutoSet = false
        btStopSet.visibility = View.GONE
    }


    // ========== Scan Callback ==========
    class FileSystemScanCallback(
        private val activity: DeveloperFileSystemTestActivity
    ) : BleScanListener {

        override fun onDeviceFound(device: BleDevice) {
            activity.apply {
                // Addresses already in the stored DeviceList are not added, so finished devices
                // are not sent the file again.
                if (!mList.contains(device)) {
                    // Skip devices whose address is already in the saved list
                    val defaultList = DeviceList()
                    val savedList = Gson().fromJson(
                        SpStore.userSp.getString(DeviceList::class.java.name),
                        DeviceList::class.java
                    )
                    if (!(savedList ?: defaultList).list.contains(device.mBluetoothDevice.address)) {
                        mList.add(device)

                        // Sort by signal strength descending
                        if (mList.size > 1) {
                            // Ascending by negated RSSI is strongest first, so -70, -40 becomes
                            // -40, -70.
                            mList.sortWith(compareBy { -it.mRssi })
                        }

                        tvSearchNumber.text = getString(R.string.device_found, mList.size)
                        mListAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        override fun onScanStateChanged(scanning: Boolean) {
            activity.apply {
                if (scanning) {
                    btStartSet.visibility = View.GONE
                } else {
                    // In auto mode the start button stays hidden: an empty result calls autoStart
                    // for a retry in 3 seconds, otherwise startSet takes the next device. Outside
                    // auto mode the button reappears.
                    if (isAutoSet) {
                        btStartSet.visibility = View.GONE

                        if (mList.isEmpty()) {
                            autoStart()
                        } else {
                            startSet(etOldBleName)
                        }
                    } else {
                        btStartSet.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onScanFinished() {}
    }

    // ========== Scan Filter ==========
    class FileSystemScanFilter(private val activity: DeveloperFileSystemTestActivity) : DeviceFilter {
        /**
         * With no stored name, only the signal counts: the device must be strictly above the
         * stored threshold, default -100. With a name, its known prefix must equal the name and
         * its fail count must be under 8, so a single watchdog penalty of 8 is enough to reject
         * it.
         */
        override fun matches(device: BleDevice): Boolean {
            val beforeBtName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            return if (beforeBtName.isEmpty()) {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)
            } else {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)
                        && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
                        && (activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0) < 8
            }
        }
    }
}
