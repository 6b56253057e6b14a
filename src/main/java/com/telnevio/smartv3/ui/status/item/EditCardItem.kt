/*
 * Layout-only list item that inflates the edit-card layout; its view setup and binding hooks do
 * nothing.
 */
package com.telnevio.smartv3.ui.status.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

class EditCardItem : BaseDslItem() {
    override fun layoutId(): Int {
        return R.layout.status_item_edit_card
    }

    override fun initView() {

    }

    override fun bindView(itemHolder: DslViewHolder) {

    }
}
