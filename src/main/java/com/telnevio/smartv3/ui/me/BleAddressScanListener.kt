/*
 * Reacts to scan events for DeveloperBleAddressSetStartActivity by keeping its device list free of
 * repeats and sorted strongest signal first, then refreshing the count label and adapter. When a
 * scan stops in auto mode, it either searches again after a delay if nothing was found or starts
 * setup with the old-name field.
 */
package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.ScanListener
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.R

/**
 * 蓝牙地址设置扫描监听
 * @param activity
 */
class BleAddressScanListener(private val activity: DeveloperBleAddressSetStartActivity) : ScanListener {
    override fun onScanStart() {
    }

    /**
     * 设备发现回调
     * @param device
     */
    override fun onDeviceFound(device: BleDevice) {
        // A device already in the list is skipped, using BleDevice's own equality, so repeated
        // sightings are not added twice.
        if (this.activity.mList.contains(device)) return
        activity.mList.add(device)
        if (activity.mList.size > 1) {
            activity.mList.sortWith(BleAddressRssiComparator())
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
            if (this.activity.isAutoSet) {
                this.activity.btStartSet.visibility = View.GONE
                // With auto mode on and no results, this retries every 2000 ms through mHandler
                // until a scan finds something.
                if (activity.mList.isEmpty()) {
                    activity.mHandler.postDelayed({ startSearchFromOldName(activity) }, 2000)
                } else {
                    activity.startSet(activity.etOldBleName)
                }
            } else {
                this.activity.btStartSet.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The static helper gives the delayed retry a single entry point that takes the activity as an
     * argument.
     */
    companion object {
        // 按旧蓝牙名称重新搜索
        fun startSearchFromOldName(activity: DeveloperBleAddressSetStartActivity) {
            activity.startSearch(activity.etOldBleName)
        }
    }
}
