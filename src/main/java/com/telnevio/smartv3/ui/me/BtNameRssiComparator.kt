/*
 * Sorts devices strongest first: -50 becomes 50 and -80 becomes 80, so -50 ranks ahead.
 */
package com.telnevio.smartv3.ui.me

import com.brinomex.baseble.scanner.BleDevice

/**
 * 按信号强度从强到弱排序
 */
class BtNameRssiComparator : Comparator<BleDevice> {
    override fun compare(o1: BleDevice, o2: BleDevice): Int {
        return compareValues(-o1.mRssi, -o2.mRssi)
    }
}
