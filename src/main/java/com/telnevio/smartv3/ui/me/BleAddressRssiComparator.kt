/*
 * Orders scan results strongest signal first by negating RSSI, so -40 precedes -70.
 */
package com.telnevio.smartv3.ui.me

import com.brinomex.baseble.scanner.BleDevice

/**
 * 按信号强度从强到弱排序
 */
class BleAddressRssiComparator : Comparator<BleDevice> {
    override fun compare(o1: BleDevice, o2: BleDevice): Int {
        return compareValues(-o1.mRssi, -o2.mRssi)
    }
}
