/*
 * Scans for Bluetooth LE watches, lists them, and pairs the one the user picks, either from the
 * list or from a QR code. Scanning starts when the window is attached, through onPermissionScan
 * and scan(). scan() checks permissions, the adapter and the location service in turn, seeds the
 * list with matching system-bonded devices, then starts mScanner, whose results arrive through
 * addBleDevice. A chosen device goes to connectDevice, which may show a prompt, hand off to
 * AutoBindActivity, or connect and show PairConfirmDialog. mBleHandleCallback then reacts to the
 * link, and bindDone stores records and closes the screen.
 */
package com.telnevio.smartv3.ui.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BindSuccessNotifier
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceScanner
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.PairConfirmDialog
import com.android.mltcode.paycertificationapi.PermissionHelper2
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.QrCodeScanner
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WindowUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.biz.LocationServiceManager
import com.telnevio.smartv3.biz.fitness_site.hyky.HykyManager
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.model.DeviceLaseRecord
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.ui.device.model.AddDeviceViewModel
import com.telnevio.smartv3.util.isLocationServiceEnabled
import com.telnevio.smartv3.view.PagerIndicator
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.component.ConnectorManage
import com.valrevia.smable3.entity.BleDeviceInfo
import java.util.Timer
import java.util.TimerTask

class AddDeviceActivity : BaseListFunctionActivity<BleDevice>() {
    /**
     * Time of the last immediate list rebuild; starting at 0 makes the first scanned device update
     * the list at once.
     */
    private var lastUpdateTime = 0L
    /**
     * Set by connectDevice and dismissed by the BLE callbacks, onDestroy or its own confirm
     * action; back presses check it.
     */
    private var mConfirmPopup: PairConfirmDialog? = null
    private val pagerIndicator: PagerIndicator by lazy { findViewById<PagerIndicator>(R.id.pager_indicator) }
    private val tvScanTitle: TextView by lazy { findViewById<TextView>(R.id.tv_minute) }
    private val tvScanTip: TextView by lazy { findViewById<TextView>(R.id.tv2) }
    private val tvBottom2: TextView by lazy { findViewById<TextView>(R.id.tv_bottom2) }
    private val empty: PFMedium by lazy { findViewById<PFMedium>(R.id.empty) }
    private val ivScanBg: ImageView by lazy { findViewById<ImageView>(R.id.iv_scan_bg) }

    /**
     * Created straight from NewInstanceFactory, not through a ViewModelStore, so every activity
     * instance gets a new view model.
     */
    private val viewModel = ViewModelProvider.NewInstanceFactory().create(AddDeviceViewModel::class.java)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Throttle window in milliseconds for list rebuilds driven by addBleDevice.
     */
    private val DEVICE_UPDATE_INTERVAL  = 100L
    /**
     * Snapshot of the online device models; init replaces it when a load succeeds, and scan()
     * keeps a bonded device only if its name matches a bleName here or a legacy name.
     */
    var mOnlineDeviceList = DeviceCapabilities.onlineDevices
    /**
     * Built on first use: a low-latency scan with a stop delay of 10, whose filter and callback
     * both get this activity.
     */
    private val mScanner: DeviceScanner by lazy {
        ScanFilterFactory
            .createFilter(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelay(10)
            .withFilter(DeviceFilter(this))
            .withCallback(ScanListener(this))
    }
    /**
     * A single instance, so removeCallbacks in addBleDevice can cancel a pending rebuild before
     * reposting it.
     */
    private val updateRunnable = Runnable { updateDeviceList() }

    /**
     * Devices reported by the scanner since the last scan() call; scan() clears it, and
     * updateDeviceList appends it after the other entries.
     */
    private val mCacheSortByList = mutableListOf<BleDevice>()
    /**
     * Drops a device already present in either list, using BleDevice equality. Example: a device
     * at time T updates the list at once and sets lastUpdateTime to T; one at T+30 is only 30 ms
     * later, so the rebuild is posted for T+130; another at T+60 cancels that post and reposts for
     * T+160. The delayed run does not update lastUpdateTime, so the next device after T+100
     * rebuilds at once.
     */
    fun addBleDevice(device: BleDevice) {
        if (mList.contains(device) || mCacheSortByList.contains(device)) {
            return
        }
        mCacheSortByList.add(device)
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastUpdateTime >= DEVICE_UPDATE_INTERVAL) {
            updateDeviceList()
            lastUpdateTime = currentTime
        } else {
            handler.removeCallbacks(updateRunnable)
            handler.postDelayed(updateRunnable, DEVICE_UPDATE_INTERVAL)
        }
    }
    /**
     * Registered in init and removed in onDestroy, so it only hears connector events while this
     * screen exists.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        // A failed identity step closes the dialog and the connection, which leaves the user on
        // the device list.
        override fun onIdentityCreate(isSuccess: Boolean, info: BleDeviceInfo?) {
            if (isSuccess) BindSuccessNotifier.notifyBindSuccess()
            else {
                mConfirmPopup?.dismiss()
                BleConnector.closeConnection(true)
            }
        }

        // A firmware version reply counts as a finished bind here: the dialog closes, a stored
        // check flag is reset, and bindDone runs. The classic connection is added only for
        // supported devices that are not set to skip it.
        override fun onReadFirmwareVersion(version: String) {
            mConfirmPopup?.dismiss()
            SpStore.userSp.put("CHECK_FIRMWARE_VERSION", false)
            if (DeviceCapabilities.isSupportedDevice() && !AndroidVersionConfig.skipClassicConnect()) {
                BleConnector.connectClassic()
            }

            bindDone()
        }

        // Losing the session closes the pairing dialog but leaves the activity open.
        override fun onSessionStateChange(active: Boolean) {
            if (!active) {
                mConfirmPopup?.dismiss()
            }
        }
    }

    /**
     * The RSSI is negated to give the image level, so a device at -60 dBm shows level 60; bonded
     * devices seeded with rssi 0 get level 0.
     */
    override fun initItem(holder: BaseViewHolder, item: BleDevice, position: Int) {
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        (holder.getView(R.id.iv_rssi) as ImageView).setImageLevel(-item.mRssi)
    }

    /**
     * Runs once the bind is done. It checks device info, may start AGPS sync, stores the last
     * bound watch and the paired list, clears the translation language choices, may start location
     * updates, uploads device info, and finishes the activity.
     */
    private fun bindDone() {
        // 发送消息 绑定成功 加载其他信息
        AppLogger.log("AddDeviceActivity bindDone")
        // the server's configuration of the watch's model (DeviceStatus.getDeviceConfigInfo)
        DeviceInfoChecker.checkDeviceInfo()
        if (DeviceCapabilities.supportsSyncAgpsInBackground()) {
            AGPSInitializer.startSync(false)
        }
        // Stores the just-bound watch as JSON under a key built from the record class name.
        SpStore.defaultSp.put(
            "LAST_BIND_DEVICE_DATA_" + DeviceLaseRecord::class.java.name,
            Gson().toJson(
                DeviceLaseRecord().apply {
                    bleName = BleCache.mBleName
                    flag = BleCache.mFirmwareFlag
                    bleVersion = BleCache.getString(BleKey.FIRMWARE_VERSION)
                    mac = BleCache.mBleAddress
                }
            ), false
        )
        // every watch paired stays listed for MultiDeviceManagerActivity (bind_device_list), this one last
        val paired = MultiDeviceManagerActivity.pairedWatches().filter { it.mac != BleCache.mBleAddress } +
            DeviceLaseRecord(BleCache.mBleName, BleCache.mFirmwareFlag, BleCache.getString(BleKey.FIRMWARE_VERSION), BleCache.mBleAddress)
        // Entries with the current MAC are filtered out before it is appended, so pairing the same
        // watch again moves it to the end rather than adding a duplicate.
        SpStore.defaultSp.put(MultiDeviceManagerActivity.BIND_DEVICE_LIST, Gson().toJson(paired), false)
        // With app sport or voice support, finish() runs from a Timer thread after 300 ms, and
        // RefreshMainTask runs at 1000 ms, after the activity has already closed. No result is set
        // on this path, unlike the else branch.
        if (DeviceCapabilities.supportsAppSport() || DeviceCapabilities.supportsVoice()) {
            AppLogger.log("addDeviceActivity " + DeviceCapabilities.supportsAppSport() + " " + DeviceCapabilities.supportsVoice() + " ")
            scheduleOnce(RefreshMainTask(), 1000)
            scheduleOnce(object : TimerTask() {
                override fun run() {
                    EventTracker.track("code_pair_change")
                    finish()
                }
            }, 300)
        } else {
            setResult(RESULT_OK)
            finish()
        }
        // Language choices are kept per device store, so they are removed and the new watch starts
        // without the previous one's pair.
        SpStore.deviceSp.remove("AI_TRANSLATION_LEFT_LANGUAGE_" + LanguageTranslationData::class.java.name, false)
        SpStore.deviceSp.remove("AI_TRANSLATION_RIGHT_LANGUAGE_" + LanguageTranslationData::class.java.name, false)

        // Location updates start only when the capability check passes and fine location is
        // already granted; no permission is asked for here.
        if (DeviceCapabilities.alwaysSupported() && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationServiceManager.getInstance().apply {
                startService()
                requestLocation(0, 0)
            }
        }
        HykyManager.instance.uploadDeviceInfo()
    }

    /**
     * Chooses one of three paths for the picked device: a blocking prompt, a handoff to
     * AutoBindActivity, or connecting here with the pairing dialog. The first two return without
     * connecting.
     */
    private fun connectDevice(
        bleName: String?,
        bleAddress: String
    ) {
        LogUtils.d("connectDevice -> $bleName, $bleAddress")
        // The positive button only calls the config's confirm hook and returns true; no connection
        // is made from this prompt.
        if (AndroidVersionConfig.shouldPromptBeforeConnect(bleName)) {
            MessagePopup(this).apply {
                cancelOnTouchOutside = false
                setTitle(bleName!!)
                setContentRes(AndroidVersionConfig.connectPromptMessageRes())
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.confirm) {
                    AndroidVersionConfig.onConnectPromptConfirmed(this@AddDeviceActivity)
                    true
                }
                showOnContent()
            }
            return
        }
        if (AndroidVersionConfig.shouldRefreshDeviceInfo()) {
            BleConnector.refreshDeviceInfo = true
        }
        // Auto-bind models are handed the address in mArg0; mArg2 and mArg3 are put as explicit
        // nulls.
        if (DeviceCapabilities.isAutoBindDevice(bleName)) {
            val bundle = Bundle()
            bundle.putString("mArg0", bleAddress)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            startActivity(Intent(this@AddDeviceActivity, AutoBindActivity::class.java).also { it.putExtras(bundle) })
            return
        }

        // The connection starts before the dialog is shown, so the identity callbacks can dismiss
        // it. Another watch while one is bound (or once watches were switched) gets its own
        // connector and cache (ConnectorManage), so it binds instead of taking the bound one's id.
        if (BleConnector.isBound() || ConnectorManage.isMultiDevice) ConnectorManage.connect(bleAddress)
        else BleConnector.setAddress(bleAddress).connect(true)
        // Confirming sends IDENTITY with flag UPDATE and value 0x10, then closes the connection
        // after 200 ms on a timer thread.
        mConfirmPopup = PairConfirmDialog(this).apply {
            setTipVisible(DeviceCapabilities.supportedNames.contains(bleName))
            setOnConfirm {
                dismiss()
                BleConnector.sendInt8(BleKey.IDENTITY, BleKeyFlag.UPDATE, 0x10)
                scheduleOnce(CloseConnectionTask(), 200)
            }
            // Non-legacy names, and the three named model checks, get a spinning loading icon;
            // other legacy names get their model picture instead.
            if (!DeviceCapabilities.legacyDeviceNames.contains(bleName) || DeviceCapabilities.isMaston3() || DeviceCapabilities.isRn01() || DeviceCapabilities.isBc01Prototype()) {
                iconView.setImageResource(R.drawable.pair_loading)

                iconView.imageTintList = ColorResolver.getColorStateList(this@AddDeviceActivity, R.color.text_color)

                // Rotates from 360 to 0 degrees around the icon's centre, which turns it
                // counter-clockwise. Each turn takes 1800 ms at constant speed and repeats without
                // end.
                val rotationAnimation = RotateAnimation(
                    360F, 0F,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotationAnimation.repeatCount = Animation.INFINITE
                rotationAnimation.duration = 1800
                rotationAnimation.interpolator = LinearInterpolator()
                iconView.startAnimation(rotationAnimation)
            } else {
                iconView.setImageResource(DeviceCapabilities.getPairImageResId(bleName))
            }
        }
        mConfirmPopup?.showAtBottom(rootView)
    }

    private fun doScanResult(scanResult: String) {
        try {
            val uri = Uri.parse(scanResult)
            val bleName = uri.getQueryParameter("name")
            val bleAddress = uri.getQueryParameter("mac").let {
                if (TextUtils.isEmpty(it)) uri.getQueryParameter("MAC") else it
            }
            LogUtils.d("doScanResult -> $bleName , $bleAddress")
            if (TextUtils.isEmpty(bleName) && TextUtils.isEmpty(bleAddress)) {
                Toast.makeText(this, R.string.qrcode_failed, Toast.LENGTH_LONG).show()
                return
            }
            // Scanning the QR code of the watch already bound only shows a toast, so its
            // connection is not restarted.
            if (BleConnector.isBound() && bleAddress == BleCache.mBleAddress) {
                AppLogger.log("doScanResult , ${BleConnector.isBound()} -> ${BleCache.mBleAddress} = $bleAddress")
                Toast.makeText(this, R.string.qrcode_failed_connected, Toast.LENGTH_LONG).show()
                return
            }
            connectDevice(bleName, bleAddress!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.qrcode_failed, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Request code 1 is matched in onActivityResult, which restarts scan() once the user turns
     * Bluetooth on.
     */
    private fun requestEnableBluetooth() {
        try {
            WindowUtils.startActionForResult(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
        } catch (e: Exception) {
            ToastUtils.showLong("Please turn on bluetooth")
            AppLogger.logError("requestEnableBluetooth -> ${e.message}")
        }
    }

    /**
     * Only a grant resumes scanning; a denial leaves the screen idle until the user retries from
     * the bottom button.
     */
    private fun requestLocationPermission() {
        PermissionHelper2.requestLocationWithExplanation(this) { granted ->
            if (granted) {
                scan()
            }
        }
    }

    /**
     * On Android 10 and up, when the config needs background location and it is missing, the
     * request goes first; its callback then calls scan().
     */
    private fun onPermissionScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            !PermissionUtils.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
            AndroidVersionConfig.needsBackgroundLocation()
        ) {
            requestLocationPermission()
        } else {
            scan()
        }
    }

    /**
     * Puts the UI in its searching state and restarts the background GIF when Glide has loaded it
     * as a GifDrawable.
     */
    fun onScanStarted() {
        pagerIndicator.setAnimating(true)
        tvScanTitle.setText(R.string.searching)
        tvScanTip.setText(R.string.close_device_to_your_phone)
        tvBottom2.visibility = View.GONE
        empty.visibility = View.GONE
        mListView.visibility = View.VISIBLE

        // 启动扫描背景 GIF 动画
        if (ivScanBg.drawable is GifDrawable) {
            (ivScanBg.drawable as GifDrawable).start()
        }
    }

    /**
     * The empty view replaces the list only when nothing was found; otherwise the found devices
     * stay visible.
     */
    fun onScanStopped() {
        pagerIndicator.setAnimating(false)
        tvScanTitle.setText(R.string.search_complete)
        tvScanTip.setText("")
        tvBottom2.visibility = View.VISIBLE
        if (mList.isEmpty()) {
            empty.visibility = View.VISIBLE
            mListView.visibility = View.GONE
        }

        // 停止扫描背景 GIF 动画
        if (ivScanBg.drawable is GifDrawable) {
            (ivScanBg.drawable as GifDrawable).apply {
                if (isRunning) {
                    stop()
                }
            }
        }
    }

    /**
     * Each gate asks for what is missing and returns; the permission callbacks and
     * onActivityResult call scan() again, so the checks run in order until every one passes.
     */
    private fun scan() {

        if (!PermissionUtils.isGranted(PermissionConstants.LOCATION)) {
            requestLocationPermission()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionHelper2.isBluetoothGranted(this)) {
            PermissionHelper2.requestBluetoothPermission(this) { granted ->
                if (granted) {
                    scan()
                }
            }
            return
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
            return
        }
        if (!isLocationServiceEnabled()) {
            locationServerRemind()
            return
        }

        // Watches already bonded to the system may not advertise, so known models among them are
        // seeded with rssi 0 before scanning starts.
        mList.clear()
        val systemBondedDevices = BluetoothAdapter.getDefaultAdapter().bondedDevices
        for (device in systemBondedDevices) {
            if (device != null && !TextUtils.isEmpty(device.name)) {
                val bleDevice = BleDevice(device, rssi = 0, scanRecord = null, name = device.name, type = device.type, address = device.address)
                AppLogger.log("onDeviceFound -> from system bonded $bleDevice")
                if (DeviceCapabilities.legacyDeviceNames.contains(bleDevice.mName) || mOnlineDeviceList.any { it.bleName == bleDevice.mName }) {
                    mList.add(bleDevice)
                }
            }
        }
        // Clearing the cache here lets addBleDevice accept devices again for a fresh scan.
        mCacheSortByList.clear()
        mListAdapter.notifyDataSetChanged()

        mScanner.scanLeDevice(true)
    }

    /**
     * Rebuilds the visible list from the entries put in mList another way, followed by the sorted
     * cache.
     */
    private fun updateDeviceList() {
        // Entries not in the cache, such as the seeded bonded devices, stay first and the sorted
        // cache follows. Example: mList [B, X] and cache [X, Y] give [B] followed by the sorted
        // cache, so X is not listed twice.
        if (mCacheSortByList.size > 1) {
            mCacheSortByList.sortWith(RssiComparator())
        }
        val kept = mList.filter { !mCacheSortByList.contains(it) }
        mList.clear()
        mList.addAll(kept)
        mList.addAll(mCacheSortByList)
        mListAdapter.notifyDataSetChanged()
    }

    /**
     * Each call gets its own Timer, which is cancelled after the task runs, even when the task
     * throws, so no timer thread is left behind. Tasks run on that timer thread, not on the main
     * thread.
     */
    private fun scheduleOnce(task: TimerTask, delay: Long) {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }, delay)
    }

    fun helpBindClick(view: View) {
        AndroidVersionConfig.openBindHelp(mContext)
    }

    /**
     * The device list comes from either the view model or DeviceInfoChecker, chosen by config; the
     * snapshot changes only on success.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (AndroidVersionConfig.useNewDeviceList()) {
            viewModel.getNewDeviceListObject() {
                if (it) {
                    mOnlineDeviceList = DeviceCapabilities.onlineDevices
                }
            }
        } else {
            DeviceInfoChecker.loadOnlineDevices() {
                if (it) {
                    mOnlineDeviceList = DeviceCapabilities.onlineDevices
                }
            }
        }
    }

    override fun initList(): MutableList<BleDevice> = mutableListOf()

    /**
     * The QR button in the title bar is shown only when QR binding is supported.
     */
    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.add_device)

        findViewById<ImageView>(R.id.abh_title_right).apply {
            setImageResource(R.drawable.ic_scan)
            setVisibility(if (AndroidVersionConfig.supportsQrCodeBind()) View.VISIBLE else View.GONE)
            imageTintList = ColorResolver.getColorStateList(this@AddDeviceActivity, R.color.text_color)
        }

        // Stops scanning and stores the clicked device before connecting, so scan results cannot
        // change the list during pairing.
        mListView.setOnItemClickListener { _, _, position, _ ->
            run {
                mScanner.scanLeDevice(false)
                SpStore.defaultSp.put(
                    "LAST_CLICK_DEVICE_DATA_" + DeviceLaseRecord::class.java.name, Gson().toJson(
                        DeviceLaseRecord().apply {
                            bleName = mList[position].mName
                            mac = mList[position].mBluetoothDevice.address
                        }
                    ), false
                )
                connectDevice(
                    bleName = mList[position].mName,
                    bleAddress = mList[position].mBluetoothDevice.address
                )
            }
        }

        // Loaded without memory or disk cache; onScanStarted and onScanStopped control the GIF
        // once it is loaded.
        Glide.with(this)
            .load(R.drawable.bg_scan)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ivScanBg)
    }

    override fun itemLayoutId(): Int = R.layout.item_device

    override fun layoutId(): Int = R.layout.activity_add_device

    /**
     * Only the Bluetooth enable request (code 1) with RESULT_OK resumes scanning.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            scan()
        }
    }

    /**
     * The first scan is started here, once the window is attached, rather than in init or
     * initView.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onPermissionScan()
    }

    fun onBottomLeftClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun onBottomRightClick(view: View) {
        scan()
    }

    /**
     * Closes the dialog, resets the scanner and unregisters the callback, so later connector
     * events do not reach this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mConfirmPopup?.dismiss()
        mScanner.reset()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    /**
     * While the pairing dialog is showing, back calls its notifyConfirm instead of leaving the
     * screen.
     */
    override fun onHandleBackPressed() {
        if ((mConfirmPopup != null) && mConfirmPopup!!.isShowing) {
            mConfirmPopup?.notifyConfirm()
        } else {
            super.onHandleBackPressed()
        }
    }

    fun onTitleLeftClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The camera permission is asked for with an explanation; a null scan result shows the failure
     * toast, and any other result goes to doScanResult.
     */
    fun onTitleRightClick(view: View) {
        PermissionRequester.requestWithExplanation(
            PermissionUtils.permission(PermissionConstants.CAMERA),
            getString(R.string.camera_explain_title),
            getString(R.string.camera_explain_content)) { status ->
            if (status == PermissionStatus.GRANTED) {
                QrCodeScanner.scan(this@AddDeviceActivity, false) {
                    it?.let { doScanResult(it) } ?: ToastUtils.showLong(R.string.qrcode_failed)
                }
            }
        }
    }
}
