/*
 * Lists nearby devices whose signal is above the threshold kept in developer preferences,
 * strongest first. The scan starts when the window is attached and is reset on destroy, and
 * nothing here connects to a device.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.widget.ImageView
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity

/** Font repair: the watches near enough (the signal threshold of the developer settings), strongest first. */
class DeveloperFontRepairStartActivity : BaseListFunctionActivity<BleDevice>() {
    private val mScanner by lazy {
        ScanFilterFactory.createFilter(scanMode = ScanMode.LOW_LATENCY)
            .withFilter(FontRepairScanFilter())
            .withCallback(FontRepairScanCallback(this))
    }

    override fun layoutId() = R.layout.activity_developer_font_repair_start

    override fun itemLayoutId() = R.layout.item_device

    override fun initList(): MutableList<BleDevice> = ArrayList()

    override fun initItem(holder: BaseViewHolder, item: BleDevice, position: Int) {
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        // The signal icon level is the negated RSSI, so -48 dBm gives level 48.
        holder.getView<ImageView>(R.id.iv_rssi).setImageLevel(-item.mRssi)
    }

    override fun init(savedInstanceState: Bundle?) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mScanner.scanLeDevice(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mScanner.reset()
    }

    // ========== Scan Callback ==========
    class FontRepairScanCallback(private val activity: DeveloperFontRepairStartActivity) : BleScanListener {

        override fun onDeviceFound(device: BleDevice) {
            activity.apply {
                // A device already listed, by BleDevice equality, is not added twice.
                if (!mList.contains(device)) {
                    mList.add(device)

                    // Sort by signal strength descending
                    if (mList.size > 1) {
                        // Ascending by negated RSSI puts the strongest first, so -70, -45 becomes
                        // -45, -70.
                        mList.sortWith(compareBy { -it.mRssi })
                    }

                    mListAdapter.notifyDataSetChanged()
                }
            }
        }

        override fun onScanStateChanged(scanning: Boolean) {}

        override fun onScanFinished() {}
    }

    // ========== Scan Filter ==========
    class FontRepairScanFilter : DeviceFilter {
        override fun matches(device: BleDevice): Boolean {
            // The comparison is strictly greater: with the default -60, a device at -60 is left
            // out and one at -59 is kept.
            return device.mRssi > SpStore.developerSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
        }
    }
}
