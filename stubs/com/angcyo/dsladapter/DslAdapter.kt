// Stand-in for the DslAdapter library (no registry serves it): a RecyclerView adapter over a list of
// DslAdapterItem. Hidden items are left out; while a status (empty, loading, error) is set, its status
// item is shown alone; with loading more enabled a DslLoadMoreItem ends the list.
package com.angcyo.dsladapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter(items: List<DslAdapterItem>? = null) : RecyclerView.Adapter<DslViewHolder>() {

    /** every item, hidden ones too */
    val dataItems = mutableListOf<DslAdapterItem>()

    /** the items shown (dataItems less the hidden ones), as of the last updateItemDepend() */
    val adapterItems = mutableListOf<DslAdapterItem>()

    var dslAdapterStatusItem: DslAdapterStatusItem = DslAdapterStatusItem()

    var dslLoadMoreItem: DslLoadMoreItem = DslLoadMoreItem()

    private var updatePosted = false

    init {
        items?.forEach { addLastItem(it) }
    }

    fun isAdapterStatus(): Boolean = dslAdapterStatusItem.itemState != DslAdapterStatusItem.ADAPTER_STATUS_NONE

    fun setAdapterStatus(status: Int) {
        if (dslAdapterStatusItem.itemState == status) return
        dslAdapterStatusItem.itemState = status
        notifyDataSetChanged()
    }

    fun setLoadMoreEnable(enable: Boolean) {
        if (dslLoadMoreItem.itemStateEnable == enable) return
        dslLoadMoreItem.itemStateEnable = enable
        notifyDataSetChanged()
    }

    /** reports the outcome of a load-more request: DslLoadMoreItem.LOAD_MORE_NORMAL, _ERROR or _NO_MORE */
    fun setLoadMore(state: Int) {
        dslLoadMoreItem.isLoadMoreRunning = false
        dslLoadMoreItem.itemState = state
        notifyDataSetChanged()
    }

    fun <T : DslAdapterItem> addLastItem(item: T): T {
        item.itemDslAdapter = this
        dataItems.add(item)
        updateItemDepend()
        return item
    }

    fun removeItem(item: DslAdapterItem) {
        if (dataItems.remove(item)) updateItemDepend()
    }

    fun removeItem(items: List<DslAdapterItem>) {
        if (dataItems.removeAll(items)) updateItemDepend()
    }

    fun clearItems() {
        dataItems.clear()
        updateItemDepend()
    }

    fun clearAllItems() {
        clearItems()
    }

    /** runs the changes in action, then shows the result */
    fun render(action: DslAdapter.() -> Unit) {
        action()
        updateItemDepend()
    }

    /** recomputes the shown items from dataItems and redraws the list */
    fun updateItemDepend() {
        adapterItems.clear()
        dataItems.filterTo(adapterItems) { !it.itemHidden }
        notifyDataSetChanged()
    }

    fun notifyDataChanged() {
        updateItemDepend()
    }

    fun notifyItemChanged(item: DslAdapterItem, payload: Any? = null) {
        val index = adapterItems.indexOf(item)
        if (index >= 0 && !isAdapterStatus()) notifyItemChanged(index, payload)
    }

    /** an item's itemHidden changed, maybe while its view is being bound: update once the bind is over */
    internal fun onItemHiddenChanged() {
        if (updatePosted) return
        updatePosted = true
        Handler(Looper.getMainLooper()).post {
            updatePosted = false
            updateItemDepend()
        }
    }

    /** the item shown at the position: the status item while a status is set */
    fun getItemData(position: Int): DslAdapterItem? = when {
        isAdapterStatus() -> if (position == 0) dslAdapterStatusItem else null
        position < adapterItems.size -> adapterItems[position]
        position == adapterItems.size && dslLoadMoreItem.itemStateEnable -> dslLoadMoreItem
        else -> null
    }

    override fun getItemCount(): Int = when {
        isAdapterStatus() -> 1
        dslLoadMoreItem.itemStateEnable -> adapterItems.size + 1
        else -> adapterItems.size
    }

    override fun getItemViewType(position: Int): Int = when (val item = getItemData(position)) {
        is DslAdapterStatusItem -> item.stateLayoutId()
        is DslLoadMoreItem -> item.stateLayoutId()
        else -> item?.itemLayoutId ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DslViewHolder =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItemData(position) ?: return
        item.itemBind(holder, position, item, payloads)
    }
}
