// Stand-in for the DslAdapter library (no registry serves it): the item a DslAdapter shows alone
// while its status is not STATE_NONE (empty, loading, error), from the layout mapped to the state.
package com.angcyo.dsladapter

open class DslAdapterStatusItem : DslAdapterItem() {

    companion object {
        const val ADAPTER_STATUS_NONE = 0
        const val ADAPTER_STATUS_EMPTY = 1
        const val ADAPTER_STATUS_LOADING = 2
        const val ADAPTER_STATUS_ERROR = 3
    }

    var itemState: Int = ADAPTER_STATUS_NONE

    val itemStateLayoutMap: MutableMap<Int, Int> = hashMapOf(
        ADAPTER_STATUS_EMPTY to R.layout.base_empty_layout,
        ADAPTER_STATUS_LOADING to R.layout.base_loading_layout,
        ADAPTER_STATUS_ERROR to R.layout.base_error_layout
    )

    fun stateLayoutId(): Int = itemStateLayoutMap[itemState] ?: -1

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem) {
        super.onItemBind(itemHolder, itemPosition, adapterItem)
        _onBindStateLayout(itemHolder, itemState)
    }

    /** binds the layout of the given state; nothing to do for the plain layouts */
    open fun _onBindStateLayout(itemHolder: DslViewHolder, state: Int) {
    }
}
