/*
 * Lists stored workouts and groups them by calendar month, so each row can show its workout beside
 * its month's totals. The first load shows every workout with the period arrows hidden. Later
 * loads go through StatusPeriodFragment, which calls onTimePeriodChange and then onDataChange.
 * onDataChange builds the month totals and renders one row per workout through getItemLayout and
 * setItemView, switching to the empty layout when there is nothing to show.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.EventTag
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.SportRecordItemCommonData
import com.telnevio.smartv3.model.getSportRecordList
import com.telnevio.smartv3.ui.status.base.StatusPeriodFragment
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

/**
 * A list of the stored workouts of one period (mTimePeriod; ALL: every workout), newest first, a row
 * (getItemLayout, filled by setItemView) for each with the totals of its month. mArg1 > -1: only the
 * game records (mode 116).
 */
abstract class SportRecordsV2Fragment : StatusPeriodFragment<SportRecordData>(TimePeriod.WEEK) {

    var sportRecordList: MutableList<SportRecordData> = ArrayList()

    private val recyclerView: RecyclerView by lazy { mView.findViewById(R.id.rv) }
    private val adapter = DslAdapter()

    abstract fun getItemLayout(): Int

    abstract fun setItemView(itemHolder: DslViewHolder, itemData: SportRecordItemCommonData, sportRecordData: SportRecordData)

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter
        // This is registered before super.initView() because that call runs firstLoad and so the
        // first onDataChange. The empty layout and the adapter must already be in place by then.
        adapter.dslAdapterStatusItem.itemStateLayoutMap[DslAdapterStatusItem.ADAPTER_STATUS_EMPTY] =
            R.layout.sport_record_empty_layout
        super.initView()
    }

    /**
     * The first load skips the period bar and shows every workout rather than the current week.
     */
    override fun firstLoad() = loadSportRecords()

    /** Shows every stored workout. */
    open fun loadSportRecords() {
        setCompetitionSelectionTime(false)
        // The range 0..Long.MAX_VALUE covers all time. The last argument is GAME_MODE when mArg1 >
        // -1 and -1 otherwise.
        sportRecordList = getSportRecordList(0, Long.MAX_VALUE, if (mArg1 > -1) GAME_MODE else -1)
        onDataChange(sportRecordList)
    }

    /** [selected]: the list is of a picked period, which the period bar moves. */
    fun setCompetitionSelectionTime(selected: Boolean) {
        val visibility = if (selected) View.VISIBLE else View.INVISIBLE
        btnPre.visibility = visibility
        btnNext.visibility = visibility
    }

    override fun onDataChange(data: List<SportRecordData>) {
        // Keyed by the start of each month, in insertion order. monthOf holds the month key of the
        // record at the same index.
        val months = LinkedHashMap<Long, SportRecordItemCommonData>()
        val monthOf = data.map { record ->
            val month = Calendar.getInstance().apply {
                /**
                 * For example, a workout starting 17 March at 10:05 maps to 1 March 00:00:00.000
                 * in the device's time zone, the key all that month's workouts share.
                 */
                timeInMillis = record.mStartTime
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // The first workout of a month creates its entry. Every workout of that month then
            // adds to its count, duration, distance and calories.
            months.getOrPut(month) { SportRecordItemCommonData(month) }.apply {
                mCount++
                mDuration += record.mDuration
                mDistance += record.mDistance
                mCalorie += record.mCalorie
            }
            month
        }
        adapter.render {
            clearAllItems()
            data.forEachIndexed { i, record ->
                dslItem(getItemLayout()) {
                    itemData = record
                    // Every key in monthOf was put into months above, so getValue finds this row's
                    // month.
                    itemBindOverride = { holder, _, _, _ -> setItemView(holder, months.getValue(monthOf[i]), record) }
                }
            }
            setAdapterStatus(if (data.isEmpty()) DslAdapterStatusItem.ADAPTER_STATUS_EMPTY else DslAdapterStatusItem.ADAPTER_STATUS_NONE)
        }
    }

    /** A workout was stored: show the list again. */
    @EventTag(tag = "workout_change")
    fun onWorkoutChanged(data: Any) {
        if (!isAdded) return
        // With TimePeriod.ALL the whole list is reloaded. Any other period reloads the shown
        // period with the current calendar and offset.
        if (mTimePeriod == TimePeriod.ALL) loadSportRecords() else update()
    }

    companion object {
        const val GAME_MODE = 116
    }
}
