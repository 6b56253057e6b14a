package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice

/** A scan filter in the form that decides in onDeviceFound: true keeps the device. */
interface ScanFilter : BleDeviceFilter {
    fun onDeviceFound(device: BleDevice): Boolean

    override fun matches(bleDevice: BleDevice): Boolean = onDeviceFound(bleDevice)
}
