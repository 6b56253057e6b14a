/*
 * Matches a BLE device only when its mAddress exactly equals one of the stored addresses, so an
 * empty set matches nothing; the copy-on-write set lets threads add, remove and match at the same
 * time.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice
import java.util.concurrent.CopyOnWriteArraySet

class DeviceAddressFilter : DeviceFilter {
    private val addresses = CopyOnWriteArraySet<String>()

    override fun matches(device: BleDevice): Boolean {
        return addresses.contains(device.mAddress)
    }

    fun addAddress(address: String) {
        addresses.add(address)
    }

    fun removeAddress(address: String) {
        addresses.remove(address)
    }
}
