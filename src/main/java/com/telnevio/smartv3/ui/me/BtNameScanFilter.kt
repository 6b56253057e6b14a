/*
 * Passes a device when its RSSI is strictly above the threshold stored in userSp, which defaults
 * to -60. If a target name is stored, the device's normalized name must also equal it. For
 * example, with the default, -60 is rejected and -59 is accepted.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleNameUtils
import com.android.mltcode.paycertificationapi.ScanFilter
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.scanner.BleDevice

/**
 * 蓝牙名称过滤器: 过滤基于名称的设备搜索
 */
class BtNameScanFilter : ScanFilter {

    /**
     * 按信号强度和蓝牙名称过滤设备
     */
    override fun filter(device: BleDevice): Boolean {
        return if (SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
                .isEmpty()
        ) {
            device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
        } else {
            (device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)) &&
                    BleNameUtils.normalizeName(device.mName) ==
                    SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
        }
    }
}
