/*
 * Decides from a device's stored operation records whether to connect to it or skip it. An error,
 * or a null or empty result, starts a connection to the device through BleConnector. A non-empty
 * result adds the activity's deviceAddress to the stored address record and updates the count on
 * screen. It then dismisses the loading popup and starts a new search. BleScanListener ignores
 * that address from then on.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceAddressRecord
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.brinomex.baseble.scanner.BleDevice
import com.google.gson.Gson
import com.telnevio.smartv3.model.BleOpRecord
import com.valrevia.smable3.component.BleConnector

class SearchOpRecordHandler(private val device: BleDevice,private val activity:DeveloperAirPressureValueStartActivity) :
    ResponseHandler<Array<BleOpRecord>> {
    override fun handleError(error: String) {
        BleConnector.setBleDevice(device).connect(true)
        AppLogger.d("${activity.TAG} searchOpRecord -> error, connect new device -> $device")
    }

    override fun handleResponse(response: Array<BleOpRecord>?) {
        if (response.isNullOrEmpty()) {
            BleConnector.setBleDevice(device).connect(true)
            AppLogger.d("${activity.TAG} searchOpRecord -> connect new device -> $device")
        } else {

            val deviceAddressRecord=(Gson().fromJson(
                SpStore.userSp().getString(DeviceAddressRecord::class.java.name),
                DeviceAddressRecord::class.java
            ))?: DeviceAddressRecord()

            deviceAddressRecord.addresses().add(activity.deviceAddress)
            SpStore.userSp().put(DeviceAddressRecord::class.java.name, Gson().toJson(deviceAddressRecord))
            // The record is read back after saving, so the number shown is the stored count and
            // not the in-memory copy.
            val savedRecord=(Gson().fromJson(
                SpStore.userSp().getString(DeviceAddressRecord::class.java.name),
                DeviceAddressRecord::class.java
            ))?: DeviceAddressRecord()
            activity.tvAlreadyAirPressureValue.text=savedRecord.addresses().size.toString()
            AppLogger.d("${activity.TAG} searchOpRecord -> skip device -> $device")
            activity.mLoadingPopup?.dismiss()
            activity.startSearch(activity.etOldBleName)
        }
    }
}
