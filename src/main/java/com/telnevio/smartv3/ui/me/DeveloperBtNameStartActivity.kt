package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.AlreadyBtNameDeviceList
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.brinomex.baseble.scanner.BleDevice
import com.google.gson.Gson
import com.telnevio.smartv3.R

class DeveloperBtNameStartActivity {
    // ========== Scan Filter ==========
    class BtNameScanFilter : DeviceFilter {
        /**
         * An empty stored name passes any device stronger than the threshold (default -60).
         * Otherwise the name read by matchKnownPrefix must also equal the stored name. The
         * comparison is strict, so a device at exactly the threshold is dropped.
         */
        override fun matches(device: BleDevice): Boolean {
            val beforeBtName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            return if (beforeBtName.isEmpty()) {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
            } else {
                (device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
                        && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", ""))
            }
        }
    }

    // ========== Scan Callback ==========
    class BtScanCallback(
        private val activity: DeveloperBtNameStartActivity
    ) : BleScanListener {

        override fun onDeviceFound(device: BleDevice) {
            activity.apply {
                if (!mList.contains(device)) {
                    // Skip devices whose address is already in the saved list
                    val defaultList = AlreadyBtNameDeviceList()
                    // fromJson gives null when nothing is stored yet, so the empty default list is
                    // used instead.
                    val savedList = Gson().fromJson(
                        SpStore.userSp.getString(AlreadyBtNameDeviceList::class.java.name),
                        AlreadyBtNameDeviceList::class.java
                    )
                    if (!(savedList ?: defaultList).list.contains(device.mBluetoothDevice.address)) {
                        mList.add(device)

                        // Sort by signal strength descending
                        if (mList.size > 1) {
                            // Negating the RSSI puts the strongest first: -50 sorts ahead of -70.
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
                    btStartBtName.visibility = View.GONE
                } else {
                    btStartBtName.visibility = View.VISIBLE
                    // In auto mode the end of every scan starts renaming with etOldBleName.
                    if (isAutoBtName) startBtName(etOldBleName)
                }
            }
        }

        override fun onScanFinished() {}
    }
}
