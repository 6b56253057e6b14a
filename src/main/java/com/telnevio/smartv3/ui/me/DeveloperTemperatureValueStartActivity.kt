package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.StringListWrapper
import com.brinomex.baseble.scanner.BleDevice
import com.google.gson.Gson
import com.telnevio.smartv3.R
import java.util.Comparator

class DeveloperTemperatureValueStartActivity {
    class TemperatureScanFilter : DeviceFilter {
        override fun matches(device: BleDevice): Boolean {
            val bleName = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            // An empty stored name means only signal strength is checked. Otherwise the name's
            // known prefix must also equal the stored name exactly. RSSI must be strictly above
            // the stored threshold, -60 by default, so a device at exactly -60 is rejected.
            return if (bleName.isEmpty()) {
                device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
            } else device.mRssi > SpStore.userSp.getInt(
                "DEVELOPER_SIGNAL_VALUE",
                -60
            ) && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp.getString(
                "DEVELOPER_UPDATE_BLE_NAME", ""
            )
        }

    }

    class TemperatureScanListener(private val activity: DeveloperTemperatureValueStartActivity) :
        BleScanListener {
        override fun onDeviceFound(device: BleDevice) {
            if (!activity.mList.contains(device)) {
                val wrapper =
                    Gson().fromJson<StringListWrapper>(
                        SpStore.userSp.getString(
                            StringListWrapper::class.java.name,
                            ""
                        ), StringListWrapper::class.java
                    )
                // Without a stored list, fall back to a fresh default wrapper
                val list = (wrapper ?: StringListWrapper()).getList()
                // Addresses in the list saved under the wrapper's class name are skipped and never
                // reach mList.
                if (list.contains(device.mBluetoothDevice.address)) return
                activity.mList.add(device)
                if (activity.mList.size > 1) activity.mList.sortWith(TemperatureRssiComparator())
                activity.tvSearchNumber.text =
                    activity.getString(R.string.device_found, activity.mList.size)
                activity.mListAdapter.notifyDataSetChanged()
            }
        }

        override fun onScanStateChanged(scanning: Boolean) {
            if (scanning) activity.btStartTemperatureValue.visibility = View.GONE
            else {
                activity.btStartTemperatureValue.visibility = View.VISIBLE
                // In auto mode, starting proceeds as soon as scanning stops, with no tap needed.
                if (activity.isAutoTemperatureValue) {
                    activity.startTemperatureValue(activity.etOldBleName)
                }
            }
        }

        override fun onScanFinished() {
        }

        class TemperatureRssiComparator : Comparator<BleDevice> {
            override fun compare(first: BleDevice?, second: BleDevice?): Int {
                // Negating RSSI sorts strongest first: -40 becomes 40 and sorts before -70, which
                // becomes 70.
                return compareValues(-first!!.mRssi, -second!!.mRssi)
            }

        }
    }
}
