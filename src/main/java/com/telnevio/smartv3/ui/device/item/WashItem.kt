/*
 * Shows the wash setting's switch state, taken from the cached BleWashSettings while a device is
 * bound and blank otherwise. The row is hidden when DeviceStatus.isWashSetSupported() is false.
 * The "wash_set_change" handler calls initView, so the text and visibility follow later changes.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.formatSwitchState
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWashSettings

class WashItem : BaseDeviceItem() {
    override fun layoutId() = R.layout.device_item_wash

    override val initEvent: Boolean = true

    override fun initView() {
        itemHidden = !DeviceStatus.isWashSetSupported()
        if (BleConnector.isBound()) {
            val bleInfo = BleCache.getObjectNotNull(BleKey.WASH_SET, BleWashSettings::class.java)
            tvRight?.text = bleInfo.mEnabled.formatSwitchState()
        } else {
            tvRight?.text = ""
        }
    }

    @EventTag(tag = "wash_set_change")
    fun onWashSetChange(data: Any) {
        initView()
    }

}
