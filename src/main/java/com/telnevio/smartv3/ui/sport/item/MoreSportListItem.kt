/*
 * Shows a two-column grid of shortcuts inside a list item: one opens the heart-rate zone screen
 * and one opens the user's sport records. bindView stores the context and the inner RecyclerView,
 * then gives it a grid layout and spacing. initView then builds the entries and the adapter, so it
 * does nothing until bindView has found the RecyclerView.
 */
package com.telnevio.smartv3.ui.sport.item

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.otherdevice.jl.view.CommonDecoration
import com.telnevio.smartv3.ui.sport.HeartRateZonesActivity
import com.telnevio.smartv3.ui.sport.MySportRecordActivity
import com.telnevio.smartv3.util.getStringRes

class MoreSportListItem : BaseDslItem() {
    /**
     * Set in bindView and read later by initView and the click handlers; because it is lateinit,
     * reading it before bindView throws.
     */
    private lateinit var mContext: Context
    private var mRecyclerView: RecyclerView? = null

    override fun layoutId(): Int {
        return R.layout.sport_item_more
    }

    @SuppressLint("RestrictedApi")
    override fun bindView(itemHolder: DslViewHolder) {
        mContext = itemHolder.context
        mRecyclerView = itemHolder.v(R.id.start_recyclerview)
        mRecyclerView?.layoutManager = GridLayoutManager(itemHolder.context, 2)

        val horizontalMargin = mContext.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        mRecyclerView?.apply {
            // The same view can be bound more than once, so the decoration is added only when none
            // exists; without this check each bind would stack another margin.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    CommonDecoration(
                        mContext, 0, ContextCompat.getColor(mContext, R.color.transparent), horizontalMargin
                    )
                )
            }
        }
    }

    override fun initView() {
        // Each entry pairs a drawable resource with its label text, and that label also decides
        // where a tap leads.
        val list = mutableListOf<Pair<Int, String>>()
        list.add(Pair(R.drawable.icon_heart_rate_zones, getStringRes(R.string.hr_zone)))
        list.add(Pair(R.drawable.icon_my_records, getStringRes(R.string.sports_my_records)))

        mRecyclerView?.adapter = object : CommonAdapter<Pair<Int, String>>(
            mContext, R.layout.sport_more_list_item, list
        ) {
            override fun convert(itemHolder: ViewHolder, item: Pair<Int, String>, position: Int) {
                itemHolder.setImageResource(R.id.start_more_icon_im, item.first)
                itemHolder.setText(R.id.start_more_text_name, item.second)

                itemHolder.itemView.setOnClickListener {
                    val intent: Intent
                    // The target is picked by comparing label text: the heart-rate zone label
                    // opens HeartRateZonesActivity, and every other label (here only the records
                    // entry) opens MySportRecordActivity.
                    if (item.second == getStringRes(R.string.hr_zone)) {
                        intent = Intent(mContext, HeartRateZonesActivity::class.java)
                    } else {
                        intent = Intent(mContext, MySportRecordActivity::class.java)
                    }
                    mContext.startActivity(intent)
                }
            }
        }
    }
}
