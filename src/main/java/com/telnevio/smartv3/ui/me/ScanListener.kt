/*
 * Handles scan events for the key-setting screen and fills the activity's device list. Each found
 * device must pass a duplicate check, a model-prefix check, a failure-count check and a history
 * check. A device that passes is added, the list is re-sorted by signal strength, and the count
 * label and adapter are refreshed. When a scan stops in auto mode, an empty list schedules another
 * search after two seconds; otherwise setting starts right away.
 */
package com.telnevio.smartv3.ui.me

import android.text.TextUtils
import android.view.View
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.TuyaKeyHistory
import com.brinomex.baseble.scanner.BleDevice
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R

class ScanListener(private val activity: DeveloperTuyaKeySetStartActivity) : BleScanListener {
    override fun onDeviceFound(bleDevice: BleDevice) {
        val bleAddr = bleDevice.mBluetoothDevice.address
        // 1.已添加
        if (activity.mList.contains(bleDevice)) {
            return
        }
        if (!TextUtils.isEmpty(activity.filterName)) {
            // 2.指定固件但型号不匹配
            val pre = DeviceStatus.matchKnownPrefix(bleDevice.mName)
            // With a non-empty filterName, a device is kept only when its known-prefix result
            // equals filterName exactly.
            if (pre != activity.filterName) return
        }

        // 3.连接超时设备
        if (bleAddr != "9B:02:00:00:18:00" && bleAddr != "E0:36:15:00:08:00") {
            val count =
                activity.mConnectedFailMap[bleAddr] ?: 0
            // Skips devices with four or more recorded connection failures; the two addresses
            // above are exempt from this limit.
            if (count >= 4) {
                AppLogger.info("${activity.TAG} $bleAddr When the connection times out, skip first")
                return
            }
        }

        // 4.已经修改
        val userSp = SpStore.userSp
        // If nothing is stored, Gson returns null, so an empty TuyaKeyHistory is used and no
        // device is excluded.
        val addresses =
            Gson().fromJson(
                userSp.getString(TuyaKeyHistory::class.java.name),
                TuyaKeyHistory::class.java
            ) ?: TuyaKeyHistory()
        // Addresses already in the stored history are excluded, so a device that was already
        // handled is not offered again.
        if (addresses.items.contains(bleAddr)) {
            AppLogger.info("${activity.TAG} $bleAddr The operation was successful")
            return
        }

        activity.mList.add(bleDevice)
        // A single entry needs no sorting.
        if (activity.mList.size > 1) {
            activity.mList.sortWith(RssiComparator())
        }
        activity.tvSearchNumber.text = activity.getString(R.string.device_found, activity.mList.size)
        activity.mListAdapter.notifyDataSetChanged()
    }

    override fun onScanStateChanged(scanState: Boolean) {
        if (scanState) {
            activity.btStartSet.visibility = View.GONE
        } else {
            // 扫描停止
            if (activity.isAutoSet) {
                activity.btStartSet.visibility = View.GONE
                if (activity.mList.isEmpty()) {
                    AppLogger.info("${activity.TAG} The search is empty, try again later")
                    ToastUtils.showLong("没有搜到设备，正在重试...")
                    // Posted on the activity's handler, so onDestroy drops a pending retry.
                    activity.mHandler.postDelayed({
                        retryStartSearch(activity)
                    }, 2000)

                } else {
                    val oldBleName = activity.etOldBleName
                    activity.startSet(oldBleName)
                }
            } else {
                activity.btStartSet.visibility = View.VISIBLE
            }
        }
    }

    override fun onScanFinished() {

    }

    /**
     * 定义一个比较，按照信号强度
     */
    class RssiComparator : Comparator<BleDevice> {
        override fun compare(o1: BleDevice?, o2: BleDevice?): Int {
            // Negating both RSSIs puts stronger signals first, so -40 sorts before -70; a null
            // device throws here.
            return compareValues(-o1!!.mRssi, -o2!!.mRssi)
        }

    }

    companion object {

        fun retryStartSearch(activity: DeveloperTuyaKeySetStartActivity) {
            val oldBleName = activity.etOldBleName
            // Restarts the search with the activity's old name; the delayed retry after an empty
            // scan calls this.
            activity.startSearch(oldBleName)
        }
    }
}
