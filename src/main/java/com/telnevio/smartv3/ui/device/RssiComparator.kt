/*
 * Sorts BLE devices by descending RSSI, so a device at -40 comes before one at -70.
 */
package com.telnevio.smartv3.ui.device

import com.brinomex.baseble.scanner.BleDevice

class RssiComparator : Comparator<BleDevice> {

    override fun compare(o1: BleDevice, o2: BleDevice): Int = compareValues(-o1.mRssi, -o2.mRssi)
}
