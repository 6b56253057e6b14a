/*
 * Settings row that binds nothing. initView hides it whenever DeviceStatus.canSendSmsQuickReply()
 * returns false and shows it otherwise.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

class SMSQuickReplyItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_sms_quick_reply

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
        itemHidden = !DeviceStatus.canSendSmsQuickReply()
    }
}
