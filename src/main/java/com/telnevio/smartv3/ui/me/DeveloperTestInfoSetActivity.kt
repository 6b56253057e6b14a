package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.TestInfoListWrapper
import com.brinomex.baseble.scanner.BleDevice
import com.google.gson.Gson
import com.telnevio.smartv3.R
import java.util.Comparator

class DeveloperTestInfoSetActivity {
    class TestInfoScanFilter(private val activity: DeveloperTestInfoSetActivity) : DeviceFilter {
        /**
         * Same rules as the temperature filter, but the default threshold is -100. When a name is
         * stored, the failure count is also read for activity.deviceAddress rather than for the
         * scanned device. A missing entry counts as 0, and at 8 or more no named match passes.
         */
        override fun matches(device: BleDevice): Boolean {
            val bleName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            return if (bleName.isEmpty()) {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)
            } else device.mRssi > SpStore.userSp.getInt(
                "DEVELOPER_SIGNAL_VALUE",
                -100
            ) && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp.getString(
                "DEVELOPER_UPDATE_BLE_NAME", ""
            ) && (activity.mConnectedFailMap[activity.deviceAddress] as Int? ?: 0) < 8
        }

    }

    class TestInfoScanListener(
        private val activity: DeveloperTestInfoSetActivity
    ) :
        BleScanListener {
        override fun onDeviceFound(device: BleDevice) {
            if (!activity.mList.contains(device)) {
                val wrapper =
                    Gson().fromJson<TestInfoListWrapper>(
                        SpStore.userSp.getString(
                            TestInfoListWrapper::class.java.name,
                            ""
                        ), TestInfoListWrapper::class.java
                    )
                // Without a stored list, fall back to a fresh default wrapper
                val list = (wrapper ?: TestInfoListWrapper()).getList()
                // Addresses already in the stored list are never added or counted.
                if (list.contains(device.mBluetoothDevice.address)) return
                activity.mList.add(device)
                if (activity.mList.size > 1) activity.mList.sortWith(TestInfoRssiComparator())
                activity.tvSearchNumber.text =
                    activity.getString(R.string.device_found, activity.mList.size)
                activity.mListAdapter.notifyDataSetChanged()
            }
        }

        override fun onScanStateChanged(scanning: Boolean) {
            if (scanning) activity.btStartSet.visibility = View.GONE
            else {
                // In auto mode the button stays hidden. An empty result calls autoStart again;
                // otherwise setting starts at once with etOldBleName.
                if (activity.isAutoSet) {
                    activity.btStartSet.visibility = View.GONE
                    if (activity.mList.isEmpty()) {
                        activity.autoStart()
                    } else activity.startSet(activity.etOldBleName)
                } else activity.btStartSet.visibility = View.VISIBLE
            }
        }

        override fun onScanFinished() {
        }

        class TestInfoRssiComparator : Comparator<BleDevice> {
            override fun compare(first: BleDevice?, second: BleDevice?): Int {
                // Negated RSSI gives descending order, so -50 sorts before -80.
                return compareValues(-first!!.mRssi, -second!!.mRssi)
            }

        }
    }

}
