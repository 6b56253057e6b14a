/*
 * Shows a grid of workout modes taken from SportTopListUtils.loadTopList(), with each cell showing
 * the mode's name and icon. Tapping a cell opens AppStartSportActivity for that mode, and a
 * separate "more" view opens SportListActivity. bindView caches the context, the RecyclerView and
 * the more view. initView then reads those cached fields to load the list and attach a new
 * adapter, so bindView must run before initView. The handler for the SPORT_MODE_TOP_LIST_CHANGE
 * event calls initView again, which rebuilds the grid from the current list.
 */
package com.telnevio.smartv3.ui.sport.item

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.SportTopListUtils
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.model.getWorkoutName
import com.telnevio.smartv3.ui.sport.AppStartSportActivity
import com.telnevio.smartv3.ui.sport.SportListActivity
import com.telnevio.smartv3.util.toDisplayText

// 开始运动界面
class StartSportListItem : BaseDslItem() {

    private var mRecyclerView: RecyclerView? = null
    private var mMoreList: View? = null
    /**
     * Set only in bindView; if initView runs before bindView, reading it throws because it is
     * lateinit.
     */
    private lateinit var mContext: Context
    /**
     * Column count, read only when bindView creates the GridLayoutManager, so a change takes
     * effect at the next bind.
     */
    var spanCount = 4
    var maxSize = 8

    override val initEvent = true

    @EventTag(tag = "SPORT_MODE_TOP_LIST_CHANGE")
    fun onListDataChange(data: Any) {
        // Ignores the event payload and reloads the whole list.
        initView()
    }

    override fun layoutId() = R.layout.sport_item_start


    override fun bindView(itemHolder: DslViewHolder) {
        mContext = itemHolder.context
        mRecyclerView = itemHolder.v(R.id.start_recyclerview)
        mRecyclerView?.layoutManager = GridLayoutManager(itemHolder.context, spanCount)
        mMoreList = itemHolder.v(R.id.sport_item_start_list_more)
    }

    override fun initView() {
        val list = SportTopListUtils.loadTopList()

        mMoreList?.setOnClickListener {
            mContext.startActivity(Intent(mContext, SportListActivity::class.java))
        }
        // Each call attaches a new adapter, so every cell is rebuilt from the freshly loaded list.
        mRecyclerView?.adapter = object : CommonAdapter<Int>(mContext, R.layout.sport_start_list_item, list) {
            override fun convert(itemHolder: ViewHolder, mode: Int, position: Int) {
                // getWorkoutName receives a throwaway SportRecordData with only mMode set and
                // returns a string resource id, which getString turns into the label.
                itemHolder.setText(
                    R.id.start_list_tv_name,
                    toDisplayText(mContext.getString(mContext.getWorkoutName(SportRecordData().apply { this.mMode = mode })))
                )
                itemHolder.setImageResource(
                    R.id.start_list_icon_im,
                    mContext.getWorkoutImage(SportRecordData().apply { this.mMode = mode })
                )
                // Modes for which isTopListType returns true get the orange circle; every other
                // mode gets the green one.
                if (SportTopListUtils.isTopListType(mode)) {
                    itemHolder.getView<ImageView>(R.id.start_list_icon_im).setBackgroundResource(R.drawable.shape_sport_oval_orange_bg)
                } else {
                    itemHolder.getView<ImageView>(R.id.start_list_icon_im).setBackgroundResource(R.drawable.shape_sport_oval_green_bg)
                }
                itemHolder.itemView.setOnClickListener {
                    // The chosen mode travels to the start screen as an Int extra under "mArg1".
                    mContext.startActivity(Intent(mContext, AppStartSportActivity::class.java).putExtra("mArg1", mode))
                }
            }
        }
    }

}
