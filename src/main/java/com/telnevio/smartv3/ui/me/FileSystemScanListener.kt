/*
 * Feeds DeveloperFileSystemTestActivity's device list from scan callbacks, dropping repeats and
 * blocked addresses and keeping the strongest signal first. When a scan stops in auto mode, an
 * empty list calls autoStart() at once, with no delay, and a non-empty list starts setup with the
 * old-name field. Outside auto mode, the start button is shown again.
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
 * 文件系统地址设置扫描监听
 * @param activity
 */
class FileSystemScanListener(private val activity: DeveloperFileSystemTestActivity) : ScanListener {
    override fun onScanStart() {
    }

    /**
     * 设备发现回调
     * @param device
     */
    override fun onDeviceFound(device: BleDevice) {
        if (this.activity.mList.contains(device)) return
        val sp = SpStore.userSp
        // The blocked addresses are parsed from JSON stored under the config class's full name. A
        // null result is replaced by a default BlockedAddressConfig, so the contains check below
        // always has a list to read.
        val obj = Gson().fromJson(
            sp.getString(BlockedAddressConfig::class.java.name), BlockedAddressConfig::class.java
        ) ?: BlockedAddressConfig()
        val list = obj.blockedAddresses
        if (list.contains(device.mBluetoothDevice.address)) return
        activity.mList.add(device)
        // A single entry needs no sort. Each addition re-sorts the whole list, so order tracks
        // RSSI as devices arrive.
        if (activity.mList.size > 1) {
            activity.mList.sortWith(FileSystemRssiComparator())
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
            this.activity.btStartSet.visibility = View.GONE
        } else {
            // The button stays hidden throughout auto mode, so a manual start cannot run alongside
            // the automatic step.
            if (this.activity.isAutoSet) {
                this.activity.btStartSet.visibility = View.GONE
                if (activity.mList.isEmpty()) {
                    activity.autoStart()
                } else {
                    activity.startSet(activity.etOldBleName)
                }
            } else {
                this.activity.btStartSet.visibility = View.VISIBLE
            }
        }
    }
}
