package com.brinomex.androidbase.dsl

import com.android.mltcode.paycertificationapi.EventBusProvider
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder

/**
 * A DslAdapter item with its layout from layoutId(). Each bind calls bindView(itemHolder), which
 * keeps the views, then initView(), which fills them (and may hide the item).
 */
abstract class BaseDslItem : DslAdapterItem() {

    /**
     * true: the item's @EventTag methods receive the events posted once it has been bound (they
     * refresh the bound views).
     */
    open val initEvent: Boolean = false

    private var eventRegistered = false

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
        if (initEvent && !eventRegistered) {
            eventRegistered = true
            EventBusProvider.getDefault().register(this)
        }
    }
}
