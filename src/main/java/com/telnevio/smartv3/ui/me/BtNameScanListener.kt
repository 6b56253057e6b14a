/*
 * Collects found devices for DeveloperBtNameStartActivity, skipping repeats and addresses on the
 * blocked list stored in userSp. It keeps the list sorted strongest first and refreshes the count
 * label and adapter. When a scan stops, it shows the start button again and, in auto mode, starts
 * renaming right away.
 */
package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.BlockedAddressConfig
import com.android.mltcode.paycertificationapi.ScanListener
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.scanner.BleDevice
import com.google.gson.Gson
import com.telnevio.smartv3.R

/**
 * 蓝牙名称设置扫描监听
 * @param activity
 */
class BtNameScanListener(private val activity: DeveloperBtNameStartActivity) : ScanListener {
    override fun onScanStart() {
    }

    /**
     * 设备发现回调
     * @param device
     */
    override fun onDeviceFound(device: BleDevice) {
        if (this.activity.mList.contains(device)) return
        val sp = SpStore.userSp
        // The blocked list is read and parsed again on every discovery, so edits saved during a
        // scan apply at once. A null parse result falls back to an empty default config.
        val obj = Gson().fromJson(
            sp.getString(BlockedAddressConfig::class.java.name), BlockedAddressConfig::class.java
        ) ?: BlockedAddressConfig()
        val list = obj.blockedAddresses
        // A blocked device is dropped before it is added, so it never affects the count or the
        // sort.
        if (list.contains(device.mBluetoothDevice.address)) return
        activity.mList.add(device)
        if (activity.mList.size > 1) {
            activity.mList.sortWith(BtNameRssiComparator())
        }
        activity.tvSearchNumber.text = activity.getString(R.string.device_found, activity.mList.size)
        activity.mListAdapter.notifyDataSetChanged()
    }

    /**
     * 扫描状态变化回调
     * @param state
     */
    override fun onScanStateChanged(state: Boolean) {
        if (state) {
            this.activity.btStartBtName.visibility = View.GONE
        } else {
            this.activity.btStartBtName.visibility = View.VISIBLE
            // The button is made visible before auto renaming starts, so it stays visible after
            // this call.
            if (this.activity.isAutoBtName) {
                activity.startBtName(activity.etOldBleName)
            }
        }
    }
}
