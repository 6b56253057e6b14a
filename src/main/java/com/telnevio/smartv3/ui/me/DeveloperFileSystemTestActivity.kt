package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceList
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.brinomex.baseble.scanner.BleDevice
import com.google.gson.Gson
import com.telnevio.smartv3.R

class DeveloperFileSystemTestActivity {
    // ========== Scan Callback ==========
    class FileSystemScanCallback(
        private val activity: DeveloperFileSystemTestActivity
    ) : BleScanListener {

        override fun onDeviceFound(device: BleDevice) {
            activity.apply {
                if (!mList.contains(device)) {
                    // Skip devices whose address is already in the saved list
                    val defaultList = DeviceList()
                    val savedList = Gson().fromJson(
                        SpStore.userSp.getString(DeviceList::class.java.name),
                        DeviceList::class.java
                    )
                    // Addresses already in the saved DeviceList are skipped. A null from fromJson
                    // falls back to the empty list.
                    if (!(savedList ?: defaultList).itemsList.contains(device.mBluetoothDevice.address)) {
                        mList.add(device)

                        // Sort by signal strength descending
                        if (mList.size > 1) {
                            // Strongest first: -45 sorts ahead of -80.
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
                    // In auto mode the button stays hidden. An empty result goes to autoStart,
                    // otherwise startSet runs on the found list.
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
        override fun matches(device: BleDevice): Boolean {
            val beforeBtName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            // The default of -100 lets almost any device through when no threshold is stored.
            return if (beforeBtName.isEmpty()) {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)
            } else {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)
                        && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
                        && (activity.mConnectedFailMap[activity.deviceAddress] ?: 0) < 8
            }
        }
    }
}
