// Stand-in for the DslAdapter library (no registry serves it): one item of a DslAdapter list, which
// names its layout and binds its view holder.
package com.angcyo.dsladapter

import android.view.View

open class DslAdapterItem {

    /** the layout inflated for the item; it is also the item's view type */
    var itemLayoutId: Int = -1

    var itemData: Any? = null

    var itemTag: String? = null

    /** columns taken in a grid; -1 takes the whole row (see createAdapterSpanSizeLookup) */
    var itemSpanCount: Int = 1

    var itemIsHover: Boolean = false

    /** a hidden item stays in dataItems but is not shown; changing it updates the adapter */
    var itemHidden: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            itemDslAdapter?.onItemHiddenChanged()
        }

    var itemClick: ((View) -> Unit)? = null

    var itemBindOverride: ((itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit)? = null

    /** the adapter that shows the item, set when it is added */
    var itemDslAdapter: DslAdapter? = null

    var itemUpdateFlag: Boolean = false

    /** directions (ItemTouchHelper.LEFT / RIGHT) in which the item opens its swipe menu; 0: none */
    var itemSwipeMenuFlag: Int = 0

    var itemSwipeMenuType: Int = 1

    var itemSwipeMenuEnable: Boolean = true

    /** the helper that opened or may open this item's swipe menu */
    var _itemSwipeMenuHelper: SwipeMenuHelper? = null

    fun itemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        onItemBind(itemHolder, itemPosition, adapterItem)
        itemBindOverride?.invoke(itemHolder, itemPosition, adapterItem, payloads)
    }

    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem) {
        itemHolder.itemView.setOnClickListener { itemClick?.invoke(it) }
    }

    /** rebinds the item's view (with the payload, if any) */
    fun updateAdapterItem(payload: Any? = null) {
        itemUpdateFlag = true
        itemDslAdapter?.notifyItemChanged(this, payload)
    }
}
