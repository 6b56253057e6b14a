// Plain stand-in for the Status tab's ADP banner-ad card: the ad SDK is not in this build, so the card
// shows its empty ad container and loads nothing (FeatureFlags.FLAG_ADP is off, and the tab keeps it hidden).
package com.telnevio.smartv3.ui.status.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

class StatusADPBannerItem : BaseDslItem() {

    override fun layoutId() = R.layout.status_item_banner_adp

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
    }
}
