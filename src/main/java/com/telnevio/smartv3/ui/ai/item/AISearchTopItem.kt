package com.telnevio.smartv3.ui.ai.item

import android.widget.LinearLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/**
 * The search history above SearchFuncActivity's results, newest first: a tapped entry is searched
 * again (search_top_change), the clear button asks to clear the history (search_clear_records).
 * Hidden while the history is empty.
 */
class AISearchTopItem(private val records: List<String>) : BaseDslItem() {

    private lateinit var list: LinearLayout

    override fun layoutId() = R.layout.ai_item_search_top

    override fun bindView(itemHolder: DslViewHolder) {
        list = itemHolder.v<LinearLayout>(R.id.ll_records)!!
        itemHolder.click(R.id.iv_clear) { LiveEventKeys.postEvent("search_clear_records", "") }
    }

    override fun initView() {
        itemHidden = records.isEmpty()
        list.removeAllViews()
        records.asReversed().forEach { record ->
            list.addView(TextView(list.context).apply {
                text = record
                setOnClickListener { LiveEventKeys.postEvent("search_top_change", record) }
            })
        }
    }
}
