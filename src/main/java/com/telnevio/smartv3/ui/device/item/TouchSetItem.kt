package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

class TouchSetItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_touch_set

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
        itemHidden = !DeviceStatus.supportsTouchSet()
    }
}
