// Stand-in for the DslAdapter library (no registry serves it): the last row of a DslAdapter while
// loading more is enabled. Shown in its normal state it asks onLoadMore for the next page, once
// until setLoadMore() reports the outcome.
package com.angcyo.dsladapter

open class DslLoadMoreItem : DslAdapterItem() {

    companion object {
        const val LOAD_MORE_NORMAL = 0
        const val LOAD_MORE_ERROR = 1
        const val LOAD_MORE_NO_MORE = 2
    }

    var itemStateEnable: Boolean = false

    var itemState: Int = LOAD_MORE_NORMAL

    var onLoadMore: ((DslViewHolder) -> Unit)? = null

    /** true from the request of a page until setLoadMore() */
    var isLoadMoreRunning = false

    val itemStateLayoutMap: MutableMap<Int, Int> = hashMapOf(
        LOAD_MORE_NORMAL to R.layout.base_loading_layout,
        LOAD_MORE_ERROR to R.layout.base_error_layout,
        LOAD_MORE_NO_MORE to R.layout.base_no_more_layout
    )

    fun stateLayoutId(): Int = itemStateLayoutMap[itemState] ?: -1

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem) {
        super.onItemBind(itemHolder, itemPosition, adapterItem)
        if (itemState == LOAD_MORE_NORMAL && !isLoadMoreRunning) {
            onLoadMore?.let {
                isLoadMoreRunning = true
                // the callback changes the adapter, which RecyclerView refuses during a bind
                itemHolder.post { it(itemHolder) }
            }
        }
    }
}
