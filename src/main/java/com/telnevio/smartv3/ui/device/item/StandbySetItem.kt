/*
 * Shows the standby setting as switch text, read as an Int from BleCache under STANDBY_SET, with 0
 * used when nothing is cached. The text is empty when no device is bound. There is no change
 * handler here, so the row only refreshes when initView runs again.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.formatSwitchState
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

class StandbySetItem : BaseDeviceItem() {
    override fun layoutId() = R.layout.device_item_standby_set

    override fun initView() {
        itemHidden = !DeviceStatus.supportsStandbySet()
        if (BleConnector.isBound()) {
            tvRight?.text = BleCache.getInt(BleKey.STANDBY_SET, 0).formatSwitchState()
        } else {
            tvRight?.text = ""
        }
    }
}
