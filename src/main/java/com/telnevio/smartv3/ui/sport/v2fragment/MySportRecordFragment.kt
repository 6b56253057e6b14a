/*
 * Lists a user's personal sport records for one mode. onInitBaseLayoutAfter queries the workouts
 * for mSportMode through WorkoutDao inside lifecycleScope. It turns them into MySportRecordList
 * entries, sets up the list's layout and spacing, and then calls showData. showData clears the
 * adapter and shows the loading state, then posts a second render that shows either the empty
 * layout or one item per record. Each item binds through initItemView, which indexes the shared
 * dataList by item position. Pull-to-refresh does not reload anything; it only hides the spinner
 * after one second.
 */
package com.telnevio.smartv3.ui.sport.v2fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mltcode.paycertificationapi.DateFormats
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WorkoutDao
import com.telnevio.smartv3.model.MySportRecordList
import com.telnevio.smartv3.model.MySportRecordModel
import com.telnevio.smartv3.ui.sport.SportDetailV2Activity
import com.telnevio.smartv3.util.DeviceItemDecoration
import kotlinx.coroutines.launch

class MySportRecordFragment : BaseDSLRecyclerFragment() {
    /**
     * init reads no arguments, so the caller must set this before onInitBaseLayoutAfter runs the
     * query; otherwise mode 0 is used.
     */
    var mSportMode = 0
    private val mWorkoutDao: WorkoutDao by lazy { MyDb.mDatabase.workoutDao() }

    /**
     * Stays empty until the query finishes, and showData treats an empty list as "no records".
     */
    private var dataList: List<MySportRecordList> = listOf()

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun findData(adapter: DslAdapter, items: List<MySportRecordList>) {
        // Items are added in dataList order, which initItemView relies on when it uses the item
        // position as an index into dataList.
        items.forEach { item ->
            adapter.dslItem(R.layout.item_sport_my_record) {

                itemSwipeMenuFlag = 4

                itemBindOverride = { itemHolder, itemPosition, _, _ ->
                    initItemView(itemHolder, itemPosition)
                }
            }
        }
    }

    private fun initItemView(itemHolder: DslViewHolder, i: Int) {
        // Throws if the position is outside dataList, so the adapter must hold exactly the items
        // built from this list.
        val item = dataList[i]
        val mIcon = itemHolder.v<TextView>(R.id.sport_my_record_icon)
        mIcon?.setBackgroundResource(item.icon)
        itemHolder.tv(R.id.sport_my_record_title)?.setText(item.title)
        itemHolder.tv(R.id.sport_my_record_value)?.setText(item.valueStr)
        // A time of 0 shows no time.
        if (item.time != 0L) {
            itemHolder.tv(R.id.sport_my_record_time)?.text = DateFormats.recordDateFormat().format(item.time)
        } else {
            itemHolder.tv(R.id.sport_my_record_time)?.text = ""
        }
        // Numbers of four or more digits get a smaller font, so 1200 is drawn at 14 and 999 at 17.
        if (item.iconInt >= 1000) {
            mIcon?.setTextSize(14f)
        } else {
            mIcon?.setTextSize(17f)
        }
        // An iconInt of 0 leaves the icon text blank.
        mIcon?.text = if (item.iconInt != 0) "${item.iconInt}" else ""

        itemHolder.click(R.id.root) {
            // A workoutId of -1 marks a record with no detail screen, so tapping it does nothing.
            if (item.workoutId != -1) {
                startActivity(
                        Intent(context, SportDetailV2Activity::class.java).apply {
                            val b = Bundle()
                            b.putInt("mArg1", item.workoutId)
                            putExtras(b)
                        })
            }
        }
    }

    private fun showData() {
        renderAdapter {
            clearAllItems()
            // status 2 while the list is being filled
            setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_LOADING)
            // status 1 shows the empty layout
            dslAdapterStatusItem.itemStateLayoutMap[DslAdapterStatusItem.ADAPTER_STATUS_EMPTY] =
                    com.telnevio.smartv3.R.layout.sport_record_empty_layout
            // Posting defers filling the list to a later pass of the main loop, so the loading
            // state set above is applied first.
            dslViewHolder.post {
                renderAdapter {
                    setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_NONE)
                    if (dataList.isEmpty()) {
                        dslAdapter.setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_EMPTY)
                    } else {
                        findData(this, dataList)
                        // All records are already in dataList, so there is nothing more to load.
                        setLoadMoreEnable(false)
                    }
                }
            }
        }
    }

    override fun layoutId() = R.layout.fragment_my_sport_record

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun onInitBaseLayoutAfter() {
        super.onInitBaseLayoutAfter()
        // The coroutine belongs to the fragment's lifecycle, and the list is built only after the
        // query result is assigned to dataList.
        lifecycleScope.launch {
            val workouts = mWorkoutDao.getListByMode(mSportMode)
            dataList = MySportRecordModel.getMySportRecordList(mSportMode, workouts)
            recyclerView.layoutManager = LinearLayoutManager(mActivity)
            recyclerView.addItemDecoration(
                    DeviceItemDecoration(
                            SizeUtils.dp2px(16f)
                    )
            )
            showData()
        }
    }

    override fun refreshLayoutId() = R.id.srf
    override fun recyclerViewId() = R.id.rv
    override fun onRefresh() {
        super.onRefresh()
        // The refresh fetches no new data; it just clears the refreshing indicator 1000 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshLayout.isRefreshing = false
        }, 1000)
    }
}
