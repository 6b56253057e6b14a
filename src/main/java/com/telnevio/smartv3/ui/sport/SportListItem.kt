/*
 * A DSL list item that shows an optional title above a two-column grid of sport modes. It builds
 * one SportListInfoItem per mode from that mode's workout icon and name, and passes clicks to
 * sportItemClick with the mode.
 */
package com.telnevio.smartv3.ui.sport

import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.model.getWorkoutName
import com.telnevio.smartv3.util.booleanToVisibility

/**
 * bindView里面, 布局ID是Item的布局ID.
 */

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class SportListItem(
    val title: String,
    val sportList: List<Int>
) : BaseDslItem() {

    /**
     * This is read when a cell is clicked, not at bind time, so setting it after binding still
     * takes effect.
     */
    var sportItemClick: ((Int) -> Unit)? = null

    override fun initView() {

    }

    override fun bindView(itemHolder: DslViewHolder) {
        itemHolder.tv(R.id.tv_title)?.run {
            // An empty title hides the header row.
            visibility = booleanToVisibility(title.isNotEmpty())
            text = title
        }

        itemHolder.rv(R.id.recycler_view)?.apply {
            setItemViewCacheSize(100)
            itemAnimator = null

            layoutManager = GridLayoutManager(itemHolder.context, 2)
            // A fresh adapter is built on every bind, so the nested grid always matches the
            // current sportList and nothing is reused between binds.
            val typeAdapter = DslAdapter()
            typeAdapter.clearAllItems()
            typeAdapter.render {
                sportList.forEach { sportMode ->
                    val iconResID = itemHolder.context.getWorkoutImage(SportRecordData().apply { mMode = sportMode })
                    val textResID = itemHolder.context.getWorkoutName(SportRecordData().apply { mMode = sportMode })
                    // Adds the item to this adapter and returns it
                    dslItem(SportListInfoItem(sportMode, iconResID, textResID)).itemClick = {
                        sportItemClick?.invoke(sportMode)
                    }
                }
            }
            adapter = typeAdapter
        }
    }

    override fun layoutId() = R.layout.sport_type_list_item
}
