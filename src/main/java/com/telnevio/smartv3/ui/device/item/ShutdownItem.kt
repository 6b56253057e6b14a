/*
 * Shutdown row that is shown only when DeviceStatus.hasSpecialSupport() returns true.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

class ShutdownItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_shutdown

    override fun bindView(itemHolder: DslViewHolder) {
        // When DeviceStatus.isB10OrB11() is true, the icon is swapped to icon_shutdown_2;
        // otherwise the layout's own icon stays.
        if (DeviceStatus.isB10OrB11()) {
            itemHolder.img(R.id.iv)?.setImageResource(R.drawable.icon_shutdown_2)
        }
    }

    override fun initView() {
        itemHidden = !DeviceStatus.hasSpecialSupport()
    }
}
