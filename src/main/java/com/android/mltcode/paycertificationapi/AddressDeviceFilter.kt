/*
 * Matches a scanned BLE device when its Bluetooth address equals mAddress, ignoring letter case.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice

class AddressDeviceFilter(var mAddress: String) : BleDeviceFilter {

    override fun matches(device: BleDevice): Boolean {
        return mAddress.equals(device.mBluetoothDevice.address, true)
    }
}
