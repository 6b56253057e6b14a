package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleNameUtils
import com.android.mltcode.paycertificationapi.ScanFilter
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.scanner.BleDevice

/**
 * 蓝牙地址设置过滤器: 过滤基于名称的设备搜索
 * @param activity
 */
class BleAddressScanFilter(private val activity: DeveloperBleAddressSetStartActivity) : ScanFilter {

    /**
     * 按信号强度、蓝牙名称和连接失败次数过滤设备
     */
    override fun filter(device: BleDevice): Boolean {
        // An empty saved name means RSSI alone decides. Otherwise the normalized name must also
        // match, and the device's address needs fewer than 8 recorded failures.
        return if (SpStore.developerSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
                .isEmpty()
        ) {
            // The comparison is strict, so with the default of -60 a device at exactly -60 dBm is
            // rejected.
            device.mRssi > SpStore.developerSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
        } else {
            (device.mRssi > SpStore.developerSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)) &&
                    BleNameUtils.normalizeName(device.mName) ==
                    SpStore.developerSp.getString(
                        "DEVELOPER_UPDATE_BLE_NAME",
                        ""
                    ) &&
                    ((activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0) < 8)
        }
    }
}
