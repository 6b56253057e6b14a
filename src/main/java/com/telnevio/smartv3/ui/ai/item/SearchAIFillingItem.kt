/*
 * Shows one AIFunction as a list row, writing its title into the tv_title view of the
 * ai_item_function_filling layout.
 */
package com.telnevio.smartv3.ui.ai.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIFunction

class SearchAIFillingItem : BaseDslItem() {

    override fun layoutId(): Int {
        return R.layout.ai_item_function_filling
    }

    override fun initView() {

    }

    override fun bindView(itemHolder: DslViewHolder) {
        // itemData must hold an AIFunction; any other value throws ClassCastException on this
        // cast.
        val item = itemData as AIFunction
        val tvTitle = itemHolder.tv(R.id.tv_title)
        tvTitle?.text = item.title
    }


}
