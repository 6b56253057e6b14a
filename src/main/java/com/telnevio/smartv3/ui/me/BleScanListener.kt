/*
 * Handles BLE scan events for the air-pressure-value screen. It adds newly found devices to the
 * activity's list and decides what happens when scanning stops. A device is added only if it is
 * not already listed and its address is not in the DeviceAddressRecord stored as JSON in
 * preferences. When a scan ends in auto mode, it either starts on the list or calls autoStart
 * again. In manual mode it shows the start button.
 */
package com.telnevio.smartv3.ui.me

import android.view.View
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceAddressRecord
import com.android.mltcode.paycertificationapi.DeviceScanListener
import com.brinomex.baseble.scanner.BleDevice
import com.google.gson.Gson
import com.telnevio.smartv3.R

class BleScanListener(private val activity: DeveloperAirPressureValueStartActivity) :
    DeviceScanListener {

    override fun onDeviceFound(device: BleDevice) {

        if(!activity.mList.contains(device)){

            // The record is read again from preferences for each new device. If parsing yields
            // null, an empty record is used.
            val deviceAddressRecord=(Gson().fromJson(
                SpStore.userSp().getString(DeviceAddressRecord::class.java.name),
                DeviceAddressRecord::class.java
            ))?: DeviceAddressRecord()

           // Skip devices whose address has already been handled
           if(!deviceAddressRecord.addresses().contains(device.mBluetoothDevice.address)){
               activity.mList.add(device)

               // With a single device there is nothing to order, so the sort is skipped.
               if (activity.mList.size > 1) {
                   activity.mList.sortWith(RssiComparator())
               }
               activity.tvSearchNumber.text =
                   activity.getString(R.string.device_found, activity.mList.size)
               activity.mListAdapter.notifyDataSetChanged()
           }

        }

    }

    override fun onScanFinished() {
    }

    override fun onScanStateChanged(scanning: Boolean) {
        if (scanning) {
            activity.btStartAirPressureValue.visibility = View.GONE
        } else {

            if (activity.isAutoAirPressureValue) {
                activity.btStartAirPressureValue.visibility = View.GONE
                // Auto mode hides the button in both branches, so the user cannot start a second
                // run by hand.
                if (activity.mList.isNotEmpty()) {
                    activity.startAirPressureValue(
                       activity.etOldBleName
                    )
                } else {
                    activity.autoStart()
                }
            } else {
                activity.btStartAirPressureValue.visibility = View.VISIBLE
            }

        }
    }
}
