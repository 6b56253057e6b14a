/*
 * Supplies swipe-menu settings for a RecyclerView row by looking up its DslAdapterItem and reading
 * that item's swipe properties. Each per-row method goes through findItem and falls back to 0 or a
 * no-op when no item is found.
 */
package com.android.mltcode.paycertificationapi

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.Io

open class SwipeMenuCallback {

    /**
     * The same threshold for every row; override to vary it.
     */
    open fun getSwipeThreshold(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = 0.3f
    open fun getSwipeEscapeVelocity(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, defaultValue: Float
    ) = defaultValue

    open fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val item = findItem(recyclerView, viewHolder)
        if (item != null) {
            // Drag is always off; swipe directions come from itemSwipeMenuFlag only while
            // itemSwipeMenuEnable is true, so an enabled item with LEFT gives makeMovementFlags(0,
            // LEFT).
            return ItemTouchHelper.Callback.makeMovementFlags(
                0, if (item.itemSwipeMenuEnable) item.itemSwipeMenuFlag else 0
            )
        }
        return 0
    }

    /**
     * A missing item or width function yields 0; fractional widths are cut by toInt, so 120.7
     * becomes 120.
     */
    open fun getSwipeWidth(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        findItem(recyclerView, viewHolder)?.itemSwipeWidth?.invoke(viewHolder as DslViewHolder)?.toInt() ?: 0

    open fun getSwipeHeight(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        findItem(recyclerView, viewHolder)?.itemSwipeHeight?.invoke(viewHolder as DslViewHolder)?.toInt() ?: 0

    open fun swipeMenuTo(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dx: Float, dy: Float
    ) {
        findItem(recyclerView, viewHolder)?.itemSwipeMenuTo?.invoke(viewHolder as DslViewHolder, dx, dy)
    }

    fun findItem(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): DslAdapterItem? {
        return recyclerView.Io()?.get(viewHolder.adapterPosition, true, false)
    }
}
