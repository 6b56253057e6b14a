package com.telnevio.smartv3.ui.device.dial

import com.android.mltcode.paycertificationapi.IntCallback
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

/**
 * 根据位置设置自定义表盘id并发送给设备
 * Sets the custom dial id from the given position and sends it to the device
 */
class DialIdSyncListener(private val activity: BaseDialCustomizeActivity) : IntCallback {
    override fun onValue(position: Int) {
        // Position 3 gives id 10000003. The position is stored first because the id is derived
        // from it.
        activity.mCurSyncDevicePosition = position
        //自定义表盘的id从10000000开始
        activity.mCurSyncDialId = BaseDialCustomizeActivity.CUSTOM_DIAL_ID + activity.mCurSyncDevicePosition
        BleConnector.sendInt32(BleKey.WATCHFACE_ID, BleKeyFlag.UPDATE, activity.mCurSyncDialId)
    }
}
