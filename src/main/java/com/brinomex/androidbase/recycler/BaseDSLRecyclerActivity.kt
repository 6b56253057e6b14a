package com.brinomex.androidbase.recycler

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.base.BaseActivity

/**
 * A screen whose list is a DslAdapter on the RecyclerView recyclerViewId() of its layout, with the
 * SwipeRefreshLayout refreshLayoutId() (0: none) calling onRefresh(). initView() sets them up and
 * then calls onInitBaseLayoutAfter(); renderAdapter {} changes the items.
 */
abstract class BaseDSLRecyclerActivity : BaseActivity() {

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
        adapterStatus = DslAdapterStatusItem()
        return adapterStatus
    }

    /**
     * 如果重写，必须在重写方法里加super.initView()
     */
    @CallSuper
    override fun initView() {
        dslViewHolder = DslViewHolder(findViewById(android.R.id.content))
        recyclerView = findViewById(recyclerViewId())
        recyclerView.layoutManager = LinearLayoutManager(this)
        dslAdapter = DslAdapter()
        dslAdapter.dslAdapterStatusItem = adapterStatusItem()
        recyclerView.adapter = dslAdapter
        if (refreshLayoutId() != 0) {
            refreshLayout = findViewById(refreshLayoutId())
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

    fun renderAdapter(action: DslAdapter.(DslAdapter) -> Unit) {
        dslAdapter.render { action(this) }
    }
}
