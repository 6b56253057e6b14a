/*
 * Sorts BLE devices by descending RSSI, so -40 comes before -70.
 */
package com.telnevio.smartv3.ui.me

import com.brinomex.baseble.scanner.BleDevice

class RssiComparator : Comparator<BleDevice> {

    override fun compare(o1: BleDevice, o2: BleDevice): Int {
        return compareValues(-o1.mRssi, -o2.mRssi)
    }
}
