/*
 * Scans for BLE devices that beat a signal threshold and can match a name prefix, lists them
 * strongest first, and exports the list to an .xls sheet that is offered through a share chooser.
 * startSearch checks permission, Bluetooth and location service, saves the threshold and name to
 * SpStore, clears the list and starts the lazily built scanner. BleNameFilter reads those saved
 * values on each match, and ScanCallback adds accepted devices and starts a new round whenever
 * scanning stops. The shared mScanStopped flag, set by onDestroy and startBtNameLog, is what stops
 * that restart loop.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.AbsBleScanner
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.BtNameSearchDeviceList
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.PathConfig
import com.android.mltcode.paycertificationapi.WindowUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.androidbase.io.Location
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.component.BleHandleCallback
import jxl.Workbook
import jxl.format.Alignment
import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.format.Colour
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import java.io.File
import java.io.FileOutputStream

class DeveloperBtNameSearchActivity : BaseListFunctionActivity<BleDevice>() {

    private val btStartBtName: AppCompatButton by lazy { findViewById<AppCompatButton>(R.id.bt_start_bt_name) }
    private val etOldBleName: EditText by lazy { findViewById<EditText>(R.id.et_old_ble_name) }
    private val etSignal: EditText by lazy { findViewById<EditText>(R.id.et_signal) }
    private val tvSearchNumber: TextView by lazy { findViewById<TextView>(R.id.tv_search_number) }
    private val tvAlreadyBtName: TextView by lazy { findViewById<TextView>(R.id.tv_already_bt_name) }

    private val mBleHandleCallback = object : BleHandleCallback {}

    /**
     * True once scanning was stopped on purpose; ScanCallback checks it before restarting, and
     * startSearch sets it back to false.
     */
    private var mScanStopped = false

    override fun initItem(holder: BaseViewHolder, item: BleDevice, position: Int) {
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        // The image level is the negated RSSI, so a device at -55 dBm gets level 55 and the
        // drawable's level ranges pick the icon.
        holder.getView<ImageView>(R.id.iv_rssi).setImageLevel(-item.mRssi)
    }

    /**
     * Reads SpStore on every match, so the values startSearch writes apply to the next device
     * without rebuilding the scanner. The comparison is strict: with the default -60, a device at
     * -60 is rejected and one at -59 passes.
     */
    private class BleNameFilter : DeviceFilter {
        override fun matches(device: BleDevice): Boolean {
            val userSp = SpStore.userSp
            var bleName =  userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            if (bleName.isEmpty()){
                //过滤信号值
                return  device.mRssi > userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
            }else{
                // The saved name is compared untrimmed and must equal the known prefix of the
                // device name exactly.
                return device.mRssi > userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60) &&
                        DeviceStatus.matchKnownPrefix(device.mName) == userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            }
        }
    }

    private val mScanner: AbsBleScanner by lazy {
        ScanFilterFactory.createFilter(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelay(30)
            .withFilter(BleNameFilter())
            .withCallback(ScanCallback(this))
    }
    /**
     * Holds the activity directly and reaches its list, views and adapter from scanner callbacks.
     */
    private class ScanCallback(private val activity: DeveloperBtNameSearchActivity) : BleScanListener {

        override fun onScanStateChanged(isScanning: Boolean) {
            // Starting a new round each time scanning stops keeps the scan going in back-to-back
            // rounds until the flag is set or the list holds 2000 devices.
            if (!isScanning && !activity.mScanStopped && activity.mList.size < 2000) {
                activity.gotoSearch()
            }
        }

        override fun onDeviceFound(device: BleDevice) {
            // Duplicates are skipped through mList.contains, so whatever equality BleDevice
            // defines decides what counts as already listed.
            if (!activity.mList.contains(device)) {
                // A field holding only spaces is not empty here, so the trimmed comparison below
                // runs against an empty string.
                var oldBleName = activity.etOldBleName.text.toString()
                var isAddData = false
                // With an empty name field every filtered device is accepted. Otherwise the known
                // prefix of the device name must equal the trimmed field text.
                if (oldBleName.isNullOrEmpty()){
                    isAddData = true
                }else{
                    if (DeviceStatus.matchKnownPrefix(device.mName) == activity.etOldBleName.text.toString().trim()) {
                        isAddData = true
                    }
                }
                if (!isAddData){
                    return
                }
                // Past 2000 entries new devices are dropped, though the sort and refresh below can
                // still run.
                if (activity.mList.size < 2000) {
                    activity.mList.add(device)
                    activity.tvSearchNumber.text = activity.getString(R.string.device_found, activity.mList.size)
                }
                // Without a name filter the list is always re-sorted; with one, only while it holds fewer than 100 devices
                if (activity.etOldBleName.text.toString().isNullOrEmpty() ||activity.mList.size < 100) {
                    if (activity.mList.size > 1) {
                        activity.mList.sortWith(RssiComparator())
                    }
                    activity.mListAdapter.notifyDataSetChanged()
                }
            }
        }

        class RssiComparator :Comparator<BleDevice> {
            override fun compare(ble1: BleDevice?, ble2: BleDevice?): Int {
                // Negating both values gives descending RSSI: -50 sorts before -70 because 50 is
                // less than 70. A null element throws through !!.
                return compareValues(-ble1!!.mRssi, -ble2!!.mRssi)
            }
        }

        override fun onScanFinished() {

        }

    }

    /**
     * Writes a header row from title, then one row per listed device (name, address with colons
     * removed, RSSI), then opens a share chooser for the file. Any exception is only printed, and
     * the finally block closes the stream even after the workbook has been closed.
     */
    private fun createExcel(path: String, fileName: String, title: Array<String>, sheetName: String) {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(path + File.separator + fileName)
            val workbook = Workbook.createWorkbook(fos)
            val sheet = workbook.createSheet(sheetName,0)
            var cellFormat: WritableCellFormat = WritableCellFormat()
            cellFormat.setAlignment(Alignment.CENTRE)
            cellFormat.setBorder(
                Border.ALL,
                BorderLineStyle.THIN,
                Colour.BLACK
            )

            (title.indices).forEach { y ->
                sheet.addCell(Label(y, 0, title[y], setHeader()))
            }

            for (y in 0 until mList.size) {
                sheet.addCell(Label(0, y + 1, mList[y].mName, cellFormat))
                sheet.addCell(Label(1, y + 1, mList[y].mAddress.replace(":",""), cellFormat))
                sheet.addCell(Label(2, y + 1, mList[y].mRssi.toString(), cellFormat))
                // Column widths are reset on every row, so the last device decides them: a last
                // name of 3 characters gives column 0 a width of 11.
                sheet.setColumnView(0, mList[y].mName.length + 8)
                sheet.setColumnView(1, mList[y].mAddress.length + 8)
            }
            // the cells reach the file on write; close ends it
            workbook.write()
            workbook.close()


            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, fileName)
            // The stream Uri is resolved through SdkBootstrap from the export root's share folder
            // and the same file name.
            intent.putExtra(
                Intent.EXTRA_STREAM,
                SdkBootstrap.getUriForFile(
                    SdkBootstrap.fileIn(
                        Location.EXTERNAL,
                        PathConfig.DEFAULT.exportRoot().resolve("share"),
                        fileName
                    )
                )
            )
            // A wildcard type lets any app that accepts a send show up in the chooser.
            intent.setType("*/*")
            startActivity(Intent.createChooser(intent, fileName))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        super.initView()
        btStartBtName.visibility = View.GONE
        // Tapping a device copies its known prefix into the name field and restarts the search, so
        // only that name is listed; the export button appears only after this.
        mListView.setOnItemClickListener { _, _, position, _ ->
            etOldBleName.setText(DeviceStatus.matchKnownPrefix(mList[position].mName))
            startSearch(etOldBleName)
            btStartBtName.visibility = View.VISIBLE
        }

        val userSp = SpStore.userSp
        val json = userSp.getString(BtNameSearchDeviceList::class.java.name)
        // Gson returns null for absent JSON, and an empty BtNameSearchDeviceList stands in, so the
        // count shows 0.
        var deviceLine =Gson().fromJson(json, BtNameSearchDeviceList::class.java)
        if (deviceLine == null) {
            deviceLine = BtNameSearchDeviceList()
        }
        tvAlreadyBtName.text = "${deviceLine.nameList.size}"
    }

    override fun initList(): MutableList<BleDevice> {
        return ArrayList()
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_device
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_test_bt_name_search
    }

    /**
     * Starts the first search once the window exists, so the views and list are ready.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is set before the scanner stops, so the resulting onScanStateChanged(false)
        // does not start a new round. If no search ever ran, this access builds the scanner first.
        mScanStopped = true
        mScanner.scanLeDevice(false)
    }

    /**
     * Each failed check shows a prompt and returns without scanning; only when permission,
     * Bluetooth and location service are all ready does the list get reset and scanning start.
     */
    @SuppressLint("MissingPermission")
    fun startSearch(view: View) {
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
        ToastUtils.showLong("搜索中...,请耐心等候搜索完毕")
        if (etSignal.text.toString().isNullOrEmpty()) {
            etSignal.setText("60")
        }
        // The threshold is saved negated: typing 70 stores -70. Text that is not an integer makes
        // toInt throw.
        SpStore.userSp.put("DEVELOPER_SIGNAL_VALUE", -(etSignal.text.toString().toInt()))
        SpStore.userSp.put("DEVELOPER_UPDATE_BLE_NAME", "${etOldBleName.text}")
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        // Clearing the flag before scanning lets ScanCallback restart rounds again after an
        // earlier stop.
        mScanStopped = false
        gotoSearch()
    }

    fun gotoSearch() {
        mScanner.scanLeDevice(true)
    }

    @SuppressLint("MissingPermission")
    fun startBtNameLog(view: View) {
        LogUtils.d("startTemperatureValue ")
        var bleName = etOldBleName.text.toString().trim()

        // With an empty list this only shows a toast and returns, and scanning keeps running.
        if (mList==null || mList.size ==0){
            ToastUtils.showLong("暂无数据")
            return
        }

        // Scanning stops before the export so the list does not change while rows are written.
        mScanStopped = true
        mScanner.scanLeDevice(false)
        val title = listOf<String>("蓝牙名", "蓝牙地址","信号值").toTypedArray()
        val dir = DialFileHelper.getShareDirectory(SdkBootstrap).absolutePath
        // The file name is the trimmed name field followed by the current milliseconds, for
        // example "ABC123.xls" for name ABC at 123 ms; an empty field leaves only the number.
        val fileName = "${bleName}${System.currentTimeMillis()}.xls"
        val sheetName = "工作表1"
        createExcel(dir, fileName, title, sheetName)

    }

    /**
     * Builds the header style: bold 10-point Arial, centred, wrapped, with thin black borders.
     * Each styling step that can throw is caught and printed on its own, so a failure still
     * returns the format.
     */
    fun setHeader(): WritableCellFormat? {
        var cellFont = WritableFont(
            WritableFont.ARIAL,
            10,
            WritableFont.BOLD
        )
        try {
            cellFont.setColour(Colour.BLACK)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var cellFormat: WritableCellFormat?

        cellFormat = WritableCellFormat(cellFont)

        try {
            cellFormat?.setAlignment(Alignment.CENTRE)
            cellFormat?.setWrap(true)
            cellFormat?.setBorder(
                Border.ALL,
                BorderLineStyle.THIN,
                Colour.BLACK
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cellFormat
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        // The popup is built once and reused; its settings button asks for fine and background
        // location together with request code 3.
        if (mPermissionBackgroundPopup == null) {
            mPermissionBackgroundPopup = MessagePopup(this).apply {
                setTitleRes(R.string.background_set_remind)
                setPositiveButton(R.string.cancel)
                setNegativeButton(R.string.settings) {
                    mContext.requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ),
                        3
                    )
                    true
                }
            }
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    private fun requestLocationPermission() {
        // From Android Q on, the popup flow is used; earlier versions go through
        // PermissionRequester.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
        } else {
            PermissionRequester.request(PermissionUtils.permission("LOCATION")) {
                when (it) {
                    PermissionStatus.GRANTED -> startSearch(tvAlreadyBtName)
                    // A denial asks again right away, and any other outcome shows permissionRemind
                    // instead.
                    PermissionStatus.DENIED -> requestLocationPermission()
                    else -> permissionRemind()
                }
            }
        }
    }

    private fun requestEnableBluetooth() {
        // Asks the system to turn Bluetooth on with request code 1; scanning does not start from
        // here.
        WindowUtils.requestActivity(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }
}
