package com.brinomex.androidbase.dsl

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder

/**
 * A DslAdapter item with its layout from layoutId(). Each bind calls bindView(itemHolder), which
 * keeps the views, then initView(), which fills them (and may hide the item).
 */
abstract class BaseDslItem : DslAdapterItem() {

    /**
     * true: the item's @EventTag methods receive the events posted once it is shown.
     */
    open val initEvent: Boolean = false

    abstract fun layoutId(): Int

    abstract fun bindView(itemHolder: DslViewHolder)

    abstract fun initView()

    init {
        // the subclasses return a layout constant, readable before their own fields are set
        itemLayoutId = layoutId()
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem) {
        super.onItemBind(itemHolder, itemPosition, adapterItem)
        bindView(itemHolder)
        initView()
    }
}
