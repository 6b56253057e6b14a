/*
 * Settings row shown only when a device is bound and DeviceStatus.getScheduleMaxOrDefault() is
 * positive. A maximum of 0 or below hides it, and so does having no bound device.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector

class ScheduleItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_schedule

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
        itemHidden = !BleConnector.isBound() || DeviceStatus.getScheduleMaxOrDefault() <= 0
    }
}
