/*
 * Settings row with an empty bindView that is shown only when DeviceStatus.needsSpecialHandling()
 * returns true. The class is open for subclassing.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

open class ResetItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_reset

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
        itemHidden = !DeviceStatus.needsSpecialHandling()
    }
}
