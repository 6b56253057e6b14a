package com.telnevio.smartv3.ui.status.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/** The audio (Ximalaya) entry card: only its layout; the tab opens the audio module on a tap. */
class XmlyAudioItem : BaseDslItem() {

    override fun layoutId() = R.layout.status_item_xmly_audio

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
    }
}
