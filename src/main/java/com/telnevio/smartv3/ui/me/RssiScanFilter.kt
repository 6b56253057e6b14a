/*
 * Accepts a scanned device only when its RSSI is above the negated activity threshold; for
 * example, an rssi of 70 keeps devices above -70.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleDeviceFilter
import com.brinomex.baseble.scanner.BleDevice

class RssiScanFilter(private val activity: DeveloperTuyaKeySetStartActivity) : BleDeviceFilter {

    override fun matches(bleDevice: BleDevice): Boolean {
        return bleDevice.mRssi > -activity.rssi
    }

}
