/*
 * Supplies the navigator layout as a list item; binding and initialisation do nothing, so the row
 * shows only what its layout declares.
 */
package com.telnevio.smartv3.ui.sport.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

class NavigatorItem : BaseDslItem() {
    override fun layoutId(): Int {
        return R.layout.sport_item_navigator
    }

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
    }
}
