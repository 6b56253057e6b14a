/*
 * Helpers and a base fragment for lists built with DslAdapter. Both GridLayoutManager extensions
 * build a span lookup and install it on the manager. While the adapter shows a status, every
 * position spans the whole row. Otherwise an item's itemSpanCount is used, where -1 means the
 * whole row and a missing item or value means one span. BaseDSLRecyclerFragment wires up the
 * adapter, its status item and an optional refresh layout in initView(), and renderAdapter()
 * passes changes through DslAdapter.render.
 */
package com.brinomex.androidbase.recycler

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.base.BaseFragment

/**
 * 创建一个主体Item可以根据adapter的status, 横跨layout的spanSizeLookup
 */
fun GridLayoutManager.createAdapterSpanSizeLookup(dslAdapter: DslAdapter): GridLayoutManager.SpanSizeLookup {
    // spanCount is captured once here, so if the manager's span count changes later, the lookup
    // keeps returning the old full-row width.
    val spanCount = spanCount
    return object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (dslAdapter.isAdapterStatus()) {
                spanCount
            } else {
                // getItemData may give null. With spanCount 3, an itemSpanCount of -1 gives 3, a
                // value of 2 gives 2, and a null item or null value gives 1.
                val item = dslAdapter.getItemData(position)
                item?.itemSpanCount?.let {
                    // -1 表示横跨整行
                    if (it == -1) {
                        spanCount
                    } else {
                        it
                    }
                } ?: 1
            }
        }
    }.also {
        // The lookup is installed on the manager here, so callers only need to keep the returned
        // object if they want it.
        spanSizeLookup = it
    }
}

/**
 * 动态的创建一个RecyclerView.createSpanSizeLookup
 */
fun GridLayoutManager.createRecyclerSpanSizeLookup(recyclerView: RecyclerView): GridLayoutManager.SpanSizeLookup {
    val spanCount = spanCount
    return object : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // Unlike createAdapterSpanSizeLookup, this reads the adapter on every call, so the
            // adapter can be attached or swapped later. A missing or non-DslAdapter adapter gives
            // 1 for every position.
            val adapter: DslAdapter? = recyclerView.adapter as? DslAdapter
            return if (adapter?.isAdapterStatus() == true) {
                spanCount
            } else {
                adapter?.getItemData(position)?.itemSpanCount?.let {
                    // -1 表示横跨整行
                    if (it == -1) {
                        spanCount
                    } else {
                        it
                    }
                } ?: 1
            }
        }
    }.also {
        spanSizeLookup = it
    }
}

/**
 * Fragment counterpart of BaseDSLRecyclerActivity: the DslAdapter list on the RecyclerView
 * recyclerViewId() of the fragment's view, the SwipeRefreshLayout refreshLayoutId() (0: none)
 * calling onRefresh(). initView() sets them up and then calls onInitBaseLayoutAfter().
 */
abstract class BaseDSLRecyclerFragment : BaseFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var dslAdapter: DslAdapter
    lateinit var dslViewHolder: DslViewHolder
    lateinit var adapterStatus: DslAdapterStatusItem

    abstract fun recyclerViewId(): Int

    abstract fun refreshLayoutId(): Int

    /**
     * The item shown while the adapter has a status (empty, loading, error).
     */
    open fun adapterStatusItem(): DslAdapterStatusItem {
        // This also stores the item in adapterStatus, so an override that skips super leaves that
        // lateinit field unset.
        adapterStatus = DslAdapterStatusItem()
        return adapterStatus
    }

    @CallSuper
    override fun initView() {
        dslViewHolder = DslViewHolder(mView)
        recyclerView = mView.findViewById(recyclerViewId())
        // The layout manager is always linear here; a grid using the span helpers above has to be
        // set after this line, for example in onInitBaseLayoutAfter().
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        dslAdapter = DslAdapter()
        dslAdapter.dslAdapterStatusItem = adapterStatusItem()
        recyclerView.adapter = dslAdapter
        // When refreshLayoutId() returns 0, refreshLayout is never initialized, so touching it
        // afterwards throws.
        if (refreshLayoutId() != 0) {
            refreshLayout = mView.findViewById(refreshLayoutId())
            refreshLayout.setOnRefreshListener { onRefresh() }
        }
        onInitBaseLayoutAfter()
    }

    /**
     * Runs at the end of initView(), once the list is set up.
     */
    open fun onInitBaseLayoutAfter() {
    }

    /**
     * The user pulled the refresh layout; the subclass ends the refresh (refreshLayout.isRefreshing).
     */
    open fun onRefresh() {
    }

    /**
     * Inside render, action gets the adapter as both receiver and argument, so its body can use
     * either this or it.
     */
    fun renderAdapter(action: DslAdapter.(DslAdapter) -> Unit) {
        dslAdapter.render { action(this) }
    }
}
