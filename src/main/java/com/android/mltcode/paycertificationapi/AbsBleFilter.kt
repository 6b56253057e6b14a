package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice

/**
 * A scan filter written as its parts: the raw scan record, the parsed device and onBle (the
 * device again, for filters that decide on it alone). A device passes when every part says so;
 * a part not overridden lets everything through.
 */
abstract class AbsBleFilter : BleDeviceFilter {

    open fun filter(scanRecord: ByteArray): Boolean = true

    open fun filter(bleDevice: BleDevice): Boolean = true

    open fun onBle(bleDevice: BleDevice): Boolean = true

    override fun matches(bleDevice: BleDevice): Boolean =
        filter(bleDevice.mScanRecord ?: ByteArray(0)) && filter(bleDevice) && onBle(bleDevice)
}
