/*
 * Accepts a device whose RSSI is above the stored threshold, which defaults to -100 here rather
 * than -60. If a target name is saved in userSp, the normalized name must also match. The address
 * must also have fewer than 8 entries in the activity's failure map, and an absent address counts
 * as 0. For example, 7 failures passes and 8 is rejected.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleNameUtils
import com.android.mltcode.paycertificationapi.ScanFilter
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.scanner.BleDevice

/**
 * 文件系统地址设置过滤器: 过滤基于名称的设备搜索
 * @param activity
 */
class FileSystemScanFilter(private val activity: DeveloperFileSystemTestActivity) : ScanFilter {

    /**
     * 按信号强度、蓝牙名称和连接失败次数过滤设备
     */
    override fun filter(device: BleDevice): Boolean {
        return if (SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
                .isEmpty()
        ) {
            device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)
        } else {
            (device.mRssi > SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)) &&
                    BleNameUtils.normalizeName(device.mName) ==
                    SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME", "") &&
                    ((activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0) < 8) // 连接失败不足 8 次
        }
    }
}
