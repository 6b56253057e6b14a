/*
 * Builds a vertical sport dashboard on a DSL-driven RecyclerView. Once the base layout is ready, a
 * linear layout manager is attached and showList fills the adapter. showList marks the adapter as
 * loading, then in a posted callback clears it, adds four sections in a fixed order, and resets
 * the status when rendering ends. The navigator section opens NavigatorActivity when clicked.
 */
package com.telnevio.smartv3.ui.sport.v2fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.NavigatorActivity
import com.telnevio.smartv3.ui.sport.item.MoreSportListItem
import com.telnevio.smartv3.ui.sport.item.NavigatorItem
import com.telnevio.smartv3.ui.sport.item.SportListRecordItem
import com.telnevio.smartv3.ui.sport.item.StartSportListItem

class SportListFragment : BaseDSLRecyclerFragment() {
    override fun layoutId(): Int = R.layout.fragment_sport_rv

    override fun recyclerViewId(): Int = R.id.rv

    override fun refreshLayoutId(): Int = 0

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun onInitBaseLayoutAfter() {
        super.onInitBaseLayoutAfter()
        // Set before showList so that the added items are laid out as a single vertical list.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        showList()
    }

    fun showList() {
        renderAdapter { dslAdapter ->
            // 2: loading status
            dslAdapter.setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_LOADING)

            // Filling is deferred until after the loading status is applied. Clearing first means
            // that calling showList again replaces the sections instead of duplicating them.
            dslViewHolder.post {
                dslAdapter.clearAllItems()

                StartSportListItem().apply {
                    spanCount = 4
                    maxSize = 8
                }.let {
                    dslAdapter.dslItem(it)
                }

                SportListRecordItem().let {
                    dslAdapter.dslItem(it)
                }

                MoreSportListItem().let {
                    dslAdapter.dslItem(it)
                }

                NavigatorItem().let {
                    // Starts the activity from the clicked view's own context rather than from the
                    // fragment.
                    it.itemClick = { view -> view.context.startActivity(Intent(view.context, NavigatorActivity::class.java)) }
                    dslAdapter.dslItem(it)
                }

                // The status goes back to none only in this render callback, after all four items
                // are added.
                dslAdapter.render {
                    // 0: default status
                    setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_NONE)
                }
            }
        }
    }
}
