package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceFilter
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.brinomex.baseble.scanner.BleDevice

class DeviceSignalFilter(private val activity: DeveloperAirPressureValueStartActivity) :
    DeviceFilter {
    override fun matches(device: BleDevice): Boolean {

        val addressName = SpStore.userSp()
            .getString("DEVELOPER_UPDATE_BLE_NAME", "")

        // An empty saved name turns off name matching. Then only signal strength counts, against
        // the saved threshold (default -100).
        if(addressName.isEmpty()){
            return device.mRssi>SpStore.userSp()
                .getInt("DEVELOPER_SIGNAL_VALUE",-100)
        }else{

            // The comparison is strict, so an RSSI equal to the threshold is rejected. The failure
            // count is looked up by this device's address.
            return device.mRssi>SpStore.userSp()
                .getInt("DEVELOPER_SIGNAL_VALUE",-100)
                    && DeviceStatus.matchKnownPrefix(device.mName) == SpStore.userSp().getString(
                "DEVELOPER_UPDATE_BLE_NAME","") && ((activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0) < 8)

        }


    }
}
