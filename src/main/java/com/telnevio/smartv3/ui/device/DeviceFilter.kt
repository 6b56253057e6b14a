/*
 * Decides which scanned BLE devices the add-device screen lists. A device with no name, or with an
 * RSSI of -100 or lower, is always rejected. Unless AndroidVersionConfig says to show all devices,
 * a named device passes only if one of these holds: its name is a legacy name, it has a matching
 * known prefix, config allows it, or it appears as a bleName in the activity's online device list.
 */
package com.telnevio.smartv3.ui.device

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.BleDeviceFilter
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.model.DeviceOnlineInfo

class DeviceFilter(
    private val activity: AddDeviceActivity
) : BleDeviceFilter{
    override fun matches(device: BleDevice): Boolean {
        // The RSSI cutoff is inclusive: -100 is rejected and -99 passes.
        if (TextUtils.isEmpty(device.mName) || device.mRssi <= -100) {
            return false
        }

        if (!AndroidVersionConfig.isShowAllDevices()) { // 不区分名称
            if (!DeviceCapabilities.getLegacyDeviceNames().contains(device.mName)
                && TextUtils.isEmpty(DeviceCapabilities.findMatchingPrefix(device.mName!!))
                && !AndroidVersionConfig.isNameAllowed(
                    device.mName!!
                )
            ) {
                // The list is read from the activity on every call, so it reflects the activity's
                // list at the moment each device is checked.
                val deviceOnlineInfos: MutableList<DeviceOnlineInfo> = activity.mOnlineDeviceList
                var onlineInfo: DeviceOnlineInfo? = null
                for (info in deviceOnlineInfos) {
                    if (info.bleName == device.mName) {
                        onlineInfo = info
                        break
                    }
                }
                if (onlineInfo == null) { // 不包含名称
                    return false
                }
            }
        }
        return true
    }
}
