package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.brinomex.baseble.scanner.BleDevice

class DeveloperFontRepairStartActivity {
    // ========== Scan Callback ==========
    class FontRepairScanCallback(private val activity: DeveloperFontRepairStartActivity) : BleScanListener {

        /**
         * No saved-address check here. Every device that passes the filter is listed once,
         * strongest first.
         */
        override fun onDeviceFound(device: BleDevice) {
            activity.apply {
                if (!mList.contains(device)) {
                    mList.add(device)

                    // Sort by signal strength descending
                    if (mList.size > 1) {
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
            // The threshold comes from developerSp (default -60). A device at exactly the
            // threshold is rejected.
            return device.mRssi > SpStore.developerSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
        }
    }
}
