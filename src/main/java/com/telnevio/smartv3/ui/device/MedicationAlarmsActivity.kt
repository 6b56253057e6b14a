/*
 * Shows the medication alarms stored on the connected watch in a swipe list and keeps that list in
 * step with the watch over BLE. The list starts from the cached alarms through alarmList. It is
 * then replaced when the watch answers the read request sent in initView, and add, delete and
 * update events from the watch edit mList by alarm id. Swipe-deletes and checkbox toggles change
 * mList first and then send the change to the watch. Wherever alarms enter the list, an enabled
 * one-time alarm whose time has passed is moved to the next day and sent back as an update, and
 * checkAlarmCount caps the list at DeviceStatus.prototypeFeatureLevel.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.SelectableItem
import com.android.mltcode.paycertificationapi.day
import com.android.mltcode.paycertificationapi.month
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.year
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.TimeView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMedicationAlarm
import java.util.Calendar

class MedicationAlarmsActivity : BaseListActivity<BleMedicationAlarm>() {

    private val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    private val btnBottom: View by lazy { findViewById(R.id.btn_bottom) }

    override fun layoutId() = R.layout.activity_medication_alarms

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        super<BaseListActivity>.initView()

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.medication_alarm)

        // With no alarms, the list view shows the R.id.empty view instead of rows.
        mListView.emptyView = findViewById(R.id.empty)

        // Menu
        (mListView as SwipeMenuListView).run {
            setMenuCreator { menu ->
                val deleteItem = SelectableItem(mContext)
                deleteItem.setWidth(SizeUtils.dp2px(62f))
                deleteItem.setIcon(R.drawable.ic_delete)
                deleteItem.setBackground(R.color.swipe_menu_item_color)
                menu.addItem(deleteItem)
            }

            // The listener returns the inverse of runIfConnected's result; the row is removed from
            // mList and a delete for its mId is sent only inside the block, so the list and the
            // watch change together.
            setOnMenuItemClickListener { position, _, _ ->
                !runIfConnected(false) { connector ->
                    val alarm = mList.removeAt(position)
                    connector.sendInt8(BleKey.MEDICATION_ALARM, BleKeyFlag.DELETE, alarm.mId)
                    mListAdapter.notifyDataSetChanged()
                    checkAlarmCount()
                }
            }

            // Inside run, this is the SwipeMenuListView itself, which the listener needs in order
            // to reach the list's parent.
            setOnSwipeListener(MPSwipeListener(this))
        }

        // Click
        mListView.setOnItemClickListener { _, _, position, _ ->
            if (mList[position].mEnabled.toBoolean()) {
                // This runs only for enabled rows, so taps on disabled alarms are ignored. The
                // editor gets the row index in mArg1, and onActivityResult reloads the list when
                // the editor returns RESULT_OK.
                val bundle = Bundle()
                bundle.putString("mArg0", null)
                bundle.putInt("mArg1", position)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                val intent = Intent(this, MedicationAlarmEditActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 0)
            }
        }

        // Ble
        BleConnector.run {
            // Registers mBleHandleCallback, whose onReadMedicationAlarm receives the answer to the
            // read below; onDestroy removes it again.
            addHandleCallback(mBleHandleCallback)
            // Without medication-alarm support no read is sent, and the list keeps what initList
            // took from the cache.
            if (DeviceStatus.supportsMedicationAlarm()) {
                sendInt8(BleKey.MEDICATION_ALARM, BleKeyFlag.READ, 0xFF)
            }
        }
    }

    override fun itemLayoutId() = R.layout.item_alarm

    /**
     * The starting rows come from the cache, already trimmed to the cap by alarmList.
     */
    override fun initList() = alarmList

    override fun initItem(holder: BaseViewHolder, item: BleMedicationAlarm, position: Int) {
        // mEnabled is stored as an Int; this one flag sets the enabled state of the time, checkbox
        // and repeat views.
        val enabled = item.mEnabled.toBoolean()

        (holder.getView(R.id.time_view) as TimeView)
            .apply {
                setTime(item.mYear, item.mMonth, item.mDay, item.mHour, item.mMinute)
                isEnabled = enabled
            }

        (holder.getView(R.id.check_enabled) as CheckBox)
            .apply {
                // The old listener is cleared first because setting isChecked on a recycled row
                // would otherwise fire it and send an update for the wrong alarm.
                setOnCheckedChangeListener(null)
                isChecked = enabled

                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!runIfConnected(false) { connector ->
                            mList[position].mEnabled = isChecked.toInt()
                            mListAdapter.notifyDataSetChanged()
                            val alarm = mList[position]
                            if (alarm.mRepeat == 0 && isChecked) {
                                moveToTomorrow(alarm)
                            }
                            connector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, alarm)
                        }
                    ) {
                        // When runIfConnected returns false, the toggle is undone on screen and
                        // the panel's selection follows the restored state.
                        buttonView.isChecked = !isChecked
                        holder.getView<View>(R.id.item_panel).isSelected = !isChecked
                    }
                }
            }

        // The row highlight follows the checkbox state as it was just bound.
        holder.getView<View>(R.id.item_panel).isSelected =
            (holder.getView(R.id.check_enabled) as CheckBox).isChecked

        (holder.getView(R.id.tv_repeat) as TextView)
            .apply {
                text = FileSizeUtils.repeatToText(item.mRepeat)
                isEnabled = enabled
            }
    }

    /**
     * Opens the editor the same way a row tap does, but with -1 in mArg1 in place of a row index.
     */
    fun onBottomClick(view: View) {
        val bundle = Bundle()
        bundle.putString("mArg0", null)
        bundle.putInt("mArg1", -1)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(this, MedicationAlarmEditActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 0)
    }

    /**
     * The tip is hidden when the list is empty, and the add button stays on while the size is
     * below the cap. Example: with a cap of 5 and 5 alarms the button is disabled, and deleting
     * one re-enables it.
     */
    private fun checkAlarmCount() {
        tvTip.visibility = if (mList.size == 0) View.GONE else View.VISIBLE
        val maxCount = DeviceStatus.prototypeFeatureLevel
        tvTip.text = getString(R.string.medication_alarm_max_tip, maxCount)
        btnBottom.isEnabled = mList.size < maxCount
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // An enabled one-time alarm in the past is moved to the next day, and its new date is sent
        // back before the alarm is shown.
        override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm) {
            if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                if (moveToTomorrow(alarm)) {
                    BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, alarm)
                }
            }
            mList.add(alarm)
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }

        override fun onMedicationAlarmDelete(alarmId: Int) {
            // Looks the alarm up by mId, not by position; an unknown id leaves mList untouched,
            // but the count check still runs.
            val index = mList.indexOfFirst { it.mId == alarmId }
            if (index > -1 && index < mList.size) {
                mList.removeAt(index)
                mListAdapter.notifyDataSetChanged()
            }
            checkAlarmCount()
        }

        override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm) {
            if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                if (moveToTomorrow(alarm)) {
                    BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, alarm)
                }
            }
            // An id that is not in mList is ignored, so an update never adds a row.
            val index = mList.indexOfFirst { it.mId == alarm.mId }
            if (index > -1 && index < mList.size) {
                mList[index] = alarm
                mListAdapter.notifyDataSetChanged()
            }
        }

        // The watch's list replaces mList whole. Each enabled one-time alarm whose time has passed
        // is moved and sent back, with one update per moved alarm.
        override fun onReadMedicationAlarm(alarms: List<BleMedicationAlarm>) {
            mList.clear()
            mList.addAll(alarms)
            for (alarm in mList) {
                if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                    if (moveToTomorrow(alarm)) {
                        BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, alarm)
                    }
                }
            }
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the tip and the add button each time the screen returns to the front.
        checkAlarmCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The requestCode is not checked; any OK result reloads mList from the cache through
        // alarmList.
        if (resultCode == Activity.RESULT_OK) {
            mList.clear()
            mList.addAll(alarmList)
            mListAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Drops the callback added in initView so BLE events stop reaching this activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * This runs only when the connector is not available or the device lacks medication alarms. In
     * that case, each enabled one-time alarm whose time is not in the future gets mEnabled set to
     * 0 in place, and the same list is returned.
     */
    private fun checkAlarmList(list: List<BleMedicationAlarm>): List<BleMedicationAlarm> {
        if (!BleConnector.isAvailable() || !DeviceStatus.supportsMedicationAlarm()) {
            for (alarm in list) {
                if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                    if (!isInFuture(alarm)) {
                        alarm.mEnabled = 0
                        BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, alarm)
                    }
                }
            }
        }
        return list
    }

    private val alarmList: List<BleMedicationAlarm>
        get() {
            // Reads the cached alarms, then applies checkAlarmList before trimming.
            var list: List<BleMedicationAlarm> = BleCache.getList(BleKey.MEDICATION_ALARM, BleMedicationAlarm::class.java)
            list = checkAlarmList(list)
            // Keeps the first prototypeFeatureLevel alarms and writes the shorter list back to the
            // cache. Example: with a cap of 3 and 5 cached alarms, alarms 0 to 2 are kept and the
            // cache then holds 3.
            if (list.size > DeviceStatus.prototypeFeatureLevel) {
                list = list.subList(0, DeviceStatus.prototypeFeatureLevel)
                BleCache.putList(BleKey.MEDICATION_ALARM, list)
            }
            return list
        }

    // Keeps the swipe gesture from being taken over by the list's parent.
    private class MPSwipeListener(private val listView: SwipeMenuListView) : SwipeMenuListView.OnSwipeListener {
        override fun onSwipeStart(position: Int) {
            listView.parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onSwipeEnd(position: Int) {
            listView.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }

    companion object {

        /**
         * Builds the alarm's moment on top of the current calendar, so seconds and milliseconds
         * stay as they were at the call. Calendar months start at 0, hence mMonth - 1.
         */
        fun isInFuture(alarm: BleMedicationAlarm): Boolean {
            val currentTime = Calendar.getInstance()
            val alarmTime = Calendar.getInstance().apply {
                set(Calendar.YEAR, alarm.mYear)
                set(Calendar.MONTH, alarm.mMonth - 1)
                set(Calendar.DAY_OF_MONTH, alarm.mDay)
                set(Calendar.HOUR_OF_DAY, alarm.mHour)
                set(Calendar.MINUTE, alarm.mMinute)
            }
            // Only a moment strictly after now counts as future; checkAlarmList and moveToTomorrow
            // treat anything else as already passed.
            return currentTime.before(alarmTime)
        }

        // A one-time alarm whose time has passed is moved to the next day; returns true if it was changed.
        fun moveToTomorrow(alarm: BleMedicationAlarm): Boolean {
            if (!isInFuture(alarm)) {
                // The next day is counted from now, not from the alarm's date, so an alarm several
                // days old still lands on tomorrow.
                val currentTime = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
                alarm.mYear = currentTime.year
                alarm.mMonth = currentTime.month
                // Only the date changes; hour and minute stay. Now 10:00 on the 14th with an alarm
                // at 23:00 on the 13th gives the 15th at 23:00, not today. The next day rolls into
                // the next month or year when needed.
                alarm.mDay = currentTime.day
                return true
            }
            return false
        }
    }

}

/**
 * Gives the row being swiped its swipe background. getChildAt needs an on-screen index, so the
 * adapter position is offset by firstVisiblePosition: position 12 with row 10 first visible gives
 * child 2.
 */
internal class SwipeListener(private val listView: SwipeMenuListView) : SwipeMenuListView.OnSwipeListener {
    override fun onSwipeStart(position: Int) {
        val view: View? = listView.getChildAt(position - listView.firstVisiblePosition)
        // Rows that are off screen, or that are not a SwipeMenuLayout, keep their background.
        if (view != null) if (view is com.baoyz.swipemenulistview.SwipeMenuLayout) view.setBackgroundResource(R.drawable.swipe_menu_layout_color)
    }

    /**
     * Nothing is undone when the swipe ends.
     */
    override fun onSwipeEnd(position: Int) {

    }
}
