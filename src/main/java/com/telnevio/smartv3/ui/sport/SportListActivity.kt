/*
 * Shows the sport modes in two grids: a top grid loaded from SportTopListUtils, and a bottom grid
 * with every mode that is not in the top list. A button toggles edit mode. In edit mode, tapping a
 * top cell beyond the first four removes it, and tapping a bottom cell appends it while the top
 * list has fewer than eight entries. After each edit the bottom list is rebuilt. Leaving edit mode
 * saves mTopList. Outside edit mode, a tap opens AppStartSportActivity with the mode in the
 * "mArg1" extra.
 */
package com.telnevio.smartv3.ui.sport

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SportTopListUtils
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.model.getWorkoutName
import com.telnevio.smartv3.view.text.PFMedium

class SportListActivity : BaseActivity() {

    /**
     * Every bind in setViewHolder reads this flag, so both adapters are refreshed whenever it
     * flips.
     */
    var isEdit = false

    val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }
    val mHotRecyclerView by lazy { findViewById<RecyclerView>(R.id.top_recycler_view) }
    val mAllRecyclerView by lazy { findViewById<RecyclerView>(R.id.all_recycler_view) }
    val mChangeDataTypeBtn by lazy { findViewById<TextView>(R.id.change_data_type) }
    val spanCount = 4

    override fun layoutId(): Int {
        return R.layout.activity_sport_list_mode
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        abhTitleCenter.text = getString(R.string.all_sport)
        // mAllList and mBtnList are lateinit and are set here before the grids are built.
        // setHotListView assigns mTopList, so it must run before setAllList, because
        // setBtnListData reads mTopList.
        mAllList = SportTopListUtils.getAllSportTypes().toMutableList()
        mBtnList = mutableListOf()
        setHotListView()
        setAllList()
        mChangeDataTypeBtn.setOnClickListener {
            if (isEdit) {
                isEdit = false
                mChangeDataTypeBtn.text = getString(R.string.edit)
                // The top list is saved only on the switch from edit to view mode. Edits made
                // while isEdit is true stay in memory until then.
                SportTopListUtils.saveTopList(mTopList)

                EventTracker.trackEvent("SPORT_MODE_TOP_LIST_CHANGE")
            } else {
                mChangeDataTypeBtn.text = getString(R.string.save)
                isEdit = true
            }
            // A full refresh makes every cell re-check isEdit and show or hide its add or delete
            // badge.
            mHotRecyclerView?.adapter?.notifyDataSetChanged()
            mAllRecyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    private fun setAllList() {
        setBtnListData()
        mAllRecyclerView?.layoutManager = GridLayoutManager(this, spanCount)
        mAllRecyclerView?.adapter =
            object : CommonAdapter<Int>(mContext, R.layout.sport_start_list_item, mBtnList) {
                override fun convert(itemHolder: ViewHolder, mode: Int, pos: Int) {
                    setViewHolder(itemHolder, mode, pos, false)
                }
            }
    }

    /**
     * 显示底部Btn数据
     * */
    private fun setBtnListData() {
        // This refills the same list instance the bottom adapter holds, so a notify is enough to
        // show the change. For example, all [1,2,3,4] with top [2,4] gives [1,3].
        mBtnList.clear()
        mAllList.forEach {
            if (!mTopList.contains(it)) {
                mBtnList.add(it)
            }
        }
    }

    private fun setHotListView() {
        mTopList = SportTopListUtils.loadTopList().toMutableList()
        mHotRecyclerView?.layoutManager = GridLayoutManager(this, spanCount)
        mHotRecyclerView?.adapter =
            object : CommonAdapter<Int>(mContext, R.layout.sport_start_list_item, mTopList) {
                override fun convert(itemHolder: ViewHolder, mode: Int, pos: Int) {
                    setViewHolder(itemHolder, mode, pos, true)
                }
            }
    }

    /**
     * Binds one cell of either grid. isTop says which grid the cell is in, and so whether its
     * badge and click mean delete or add.
     */
    private fun setViewHolder(itemHolder: ViewHolder, mode: Int, pos: Int, isTop: Boolean) {
        itemHolder.setText(
            R.id.start_list_tv_name, getString(
                mContext.getWorkoutName(SportRecordData().apply { mMode = mode })
            )
        )
        itemHolder.setImageResource(
            R.id.start_list_icon_im, mContext.getWorkoutImage(SportRecordData().apply {
                mMode = mode
            })
        )
        // The icon background colour depends on SportTopListUtils.isTopListType for the mode, not
        // on which grid the cell is in.
        if (SportTopListUtils.isTopListType(mode)) {
            itemHolder.getView<View>(R.id.start_list_icon_im)
                .setBackgroundResource(R.drawable.shape_sport_oval_orange_bg)
        } else {
            itemHolder.getView<View>(R.id.start_list_icon_im)
                .setBackgroundResource(R.drawable.shape_sport_oval_green_bg)
        }
        val iconView = itemHolder.getView<ImageView>(R.id.start_list_icon_im_type)
        if (isEdit) {
            if (isTop) {
                iconView.setImageResource(R.drawable.sport_delete_mode_icon)
                // Positions 0 to 3 of the top grid get no delete badge, and the click handler
                // below also refuses to remove them.
                if (pos >= 4) {
                    iconView.visibility = View.VISIBLE
                } else {
                    iconView.visibility = View.GONE
                }
            } else {
                iconView.setImageResource(R.drawable.sport_add_mode_icon)
                if (mTopList.contains(mode)) {
                    iconView.visibility = View.GONE
                } else {
                    // The add badge shows only while the top list has room. The click handler
                    // enforces the same cap of eight.
                    if (mTopList.size < 8) {
                        iconView.visibility = View.VISIBLE
                    } else {
                        iconView.visibility = View.GONE
                    }
                }
            }
        } else {
            iconView.visibility = View.GONE
        }
        itemHolder.itemView.setOnClickListener {
            if (isEdit) {
                if (isTop) {
                    // The pos captured at bind time can be stale after an earlier removal, so the
                    // current index is looked up by mode.
                    val deletePos = mTopList.indexOf(mode)
                    if (deletePos != -1 && deletePos >= 4) {
                        mTopList.removeAt(deletePos)
                        mHotRecyclerView?.adapter?.notifyItemRemoved(deletePos)
                        setBtnListData()
                    }
                } else {
                    if (mTopList.size < 8) {
                        mTopList.add(mode)
                        // The mode is appended, so it lands at the last index. For example, with 5
                        // entries it is inserted at index 5.
                        mHotRecyclerView?.adapter?.notifyItemInserted(mTopList.size - 1)
                        setBtnListData()
                    }
                }
                // The bottom list was just rebuilt, so its whole grid is refreshed.
                mAllRecyclerView?.adapter?.notifyDataSetChanged()
            } else {
                val intent = Intent(mContext, AppStartSportActivity::class.java)
                intent.putExtra("mArg1", mode)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * The top adapter displays this list directly, and mBtnList is derived from it.
     */
    lateinit var mTopList: MutableList<Int>
    lateinit var mAllList: MutableList<Int>
    lateinit var mBtnList: MutableList<Int>
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
