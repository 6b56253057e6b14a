/*
 * Settings row marked @Deprecated, so any use of it draws a compiler warning. Its visibility
 * follows the boolean returned by AndroidVersionConfig.getAiAssistantName(), and the row is hidden
 * when that is false.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

@Deprecated("已废弃")
class ShockSettingsItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_shock_settings

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
        itemHidden = !AndroidVersionConfig.getAiAssistantName()
    }
}
