/*
 * Shows the alarms kept by a BLE-connected device as a swipe-to-delete list and keeps that list
 * and the device in step. The list starts from BleCache, capped at
 * DeviceStatus.getFallbackLevel(), and is then replaced or patched by BleHandleCallback events.
 * Deletes from the swipe menu and enable toggles go out through BleActionGuard.runIfConnected.
 * Adding and editing happen in AlarmEditActivity, and the cache is reloaded when it returns
 * RESULT_OK. Enabled one-off alarms (mRepeat 0) whose time has passed get a later date and are
 * sent back as updates.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SelectableItem
import com.android.mltcode.paycertificationapi.day
import com.android.mltcode.paycertificationapi.month
import com.android.mltcode.paycertificationapi.year
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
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
import com.valrevia.smable3.entity.BleAlarm
import java.util.Calendar

class AlarmsActivity : BaseListActivity<BleAlarm>() {

    private val tvTip by lazy { findViewById<TextView>(R.id.tv_tip) }
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    override fun init(savedInstanceState: Bundle?) {}

    override fun layoutId(): Int = R.layout.activity_alarms

    override fun initList(): List<BleAlarm> = getAlarmList()

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.alarm_clock)

        mListView.setEmptyView(findViewById(R.id.empty))

        // The cast needs the layout's list view to be a SwipeMenuListView, or it throws
        // ClassCastException.
        val listView = mListView as SwipeMenuListView
        listView.setMenuCreator { menu ->
            val deleteItem = SelectableItem(mContext)
            deleteItem.setWidth(SizeUtils.dp2px(62f))
            deleteItem.setIcon(R.drawable.ic_delete)
            deleteItem.setBackgroundRes(R.color.swipe_menu_item_color)
            menu.addItem(deleteItem)
        }
        listView.setOnMenuItemClickListener { position, _, _ ->
            !BleActionGuard.runIfConnected(false) {
                connector ->
                connector.sendInt8(BleKey.ALARM, BleKeyFlag.DELETE, mList.removeAt(position).mId)
                mListAdapter.notifyDataSetChanged()
                checkAlarmCount()
            }
        }
        listView.setOnSwipeListener(SwipeListener(listView))

        mListView.setOnItemClickListener { _, _, position, _ ->
            val bundle = Bundle()
            // mArg1 carries the tapped position, while onBottomClick passes -1 in the same slot.
            bundle.putString("mArg0", null)
            bundle.putInt("mArg1", position)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            val intent = Intent(this, AlarmEditActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 0)
        }

        // This registration is paired with the removal in onDestroy. Without that removal,
        // callbacks would keep touching this activity's list after it is gone.
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (DeviceStatus.requiresReadAlarm()) {
            // The reply arrives in onReadAlarm, which replaces the whole list built from the
            // cache.
            BleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.READ, 0xff)
        }
    }

    override fun itemLayoutId(): Int = R.layout.item_alarm

    override fun initItem(holder: BaseViewHolder, item: BleAlarm, position: Int) {
        val isEnabled = item.mEnabled.toBoolean()

        val timeView = holder.getView<TimeView>(R.id.time_view)
        timeView.setTime(item.mYear, item.mMonth, item.mDay, item.mHour, item.mMinute)
        timeView.isEnabled = isEnabled

        holder.setText(R.id.tv_tag, item.mTag).getView<View>(R.id.tv_tag).visibility =
            if (TextUtils.isEmpty(item.mTag)) View.GONE else View.VISIBLE

        val aSwitch = holder.getView<CheckBox>(R.id.check_enabled)
        // The listener is detached before isChecked is set. Otherwise a recycled view would fire
        // the previous row's listener and send an update for the wrong alarm.
        aSwitch.setOnCheckedChangeListener(null)
        aSwitch.isChecked = isEnabled
        aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mList.size > position) {
                val status = BleActionGuard.runIfConnected(false) {
                    connector ->
                    mList[position].mEnabled = isChecked.toInt()
                    mListAdapter.notifyDataSetChanged()
                    // A one-off alarm that is switched on gets a date after the present if its
                    // time has passed, before the update is sent.
                    if (mList[position].mRepeat == 0 && isChecked) {
                        resetToToday(mList[position])
                    }
                    connector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, mList[position])
                }
                // When the guard returns false, the switch and the panel selection are flipped
                // back, so the row does not show a state that was never sent.
                if (!status) {
                    buttonView.isChecked = !isChecked
                    holder.getView<View>(R.id.item_panel).isSelected = !isChecked
                }
            } else {
                mListAdapter.notifyDataSetChanged()
            }
        }
        // The panel's selected state mirrors the switch, which the listener above may have
        // changed.
        holder.getView<View>(R.id.item_panel).isSelected = holder.getView<CheckBox>(R.id.check_enabled).isChecked

        val tvRepeat = holder.getView<TextView>(R.id.tv_repeat)
        tvRepeat.text = FileSizeUtils.repeatToText(item.mRepeat)
        tvRepeat.isEnabled = isEnabled
    }

    private fun checkAlarmCount() {
        // The limit tip shows only when at least one alarm exists.
        tvTip.visibility = if (0 == mList.size) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val maxCount = DeviceStatus.getFallbackLevel()
        tvTip.text = getString(R.string.alarm_max_tip, maxCount)
        btnBottom.isEnabled = mList.size < maxCount
        // INVISIBLE keeps the button's space in the layout. Example: a limit of 5 with 5 alarms
        // disables and hides it, and 4 alarms shows it.
        btnBottom.visibility = if (mList.size >= maxCount) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun getAlarmList(): List<BleAlarm> {
        val list = checkAlarmList(BleCache.getList(BleKey.ALARM, BleAlarm::class.java))
        // Example: 12 cached alarms with a limit of 10 keep the first 10, and that shortened list
        // is written back to the cache.
        return if (list.size <= DeviceStatus.getFallbackLevel()) {
            list
        } else {
            val subList = list.subList(0, DeviceStatus.getFallbackLevel())
            BleCache.putList(BleKey.ALARM, subList)
            subList
        }
    }

    // Disables enabled one-off alarms whose time has already passed
    private fun checkAlarmList(list: List<BleAlarm>): List<BleAlarm> {
        // The local check runs only when the connector is unavailable or no read is needed.
        // Otherwise the device's own list arrives via onReadAlarm.
        if (!BleConnector.isAvailable() || !DeviceStatus.requiresReadAlarm()) {
            list.forEach {
                if (0 == it.mRepeat && 1 == it.mEnabled && !isFuture(it)) {
                    it.mEnabled = 0
                    BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, it)
                }
            }
        }
        return list
    }

    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onAlarmAdd(alarm: BleAlarm) {
            // Here and in the other handlers, the alarm's date is changed in place before it is
            // stored in mList, so the list shows the moved date.
            if (0 == alarm.mRepeat && 1 == alarm.mEnabled && resetToToday(alarm)) {
                BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
            }
            mList.add(alarm)
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }

        override fun onAlarmDelete(id: Int) {
            // The search is linear by mId. When nothing matches, the list stays as it is, but the
            // count UI is still refreshed.
            var position = -1
            for (i in mList.indices) {
                if (mList[i].mId == id) {
                    position = i
                    break
                }
            }
            if (position > -1 && position < mList.size) {
                mList.removeAt(position)
                mListAdapter.notifyDataSetChanged()
            }
            checkAlarmCount()
        }

        override fun onAlarmUpdate(alarm: BleAlarm) {
            if (0 == alarm.mRepeat && 1 == alarm.mEnabled && resetToToday(alarm)) {
                BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
            }
            // An update whose mId is not in the list is dropped. This handler does not call
            // checkAlarmCount, because the size is unchanged.
            var position = -1
            for (index in mList.indices) {
                val item = mList[index]
                if (item.mId == alarm.mId) {
                    position = index
                    break
                }
            }
            if (position > -1 && position < mList.size) {
                mList[position] = alarm
                mListAdapter.notifyDataSetChanged()
            }
        }

        override fun onReadAlarm(alarms: List<BleAlarm>) {
            // The device's list replaces the local one without the cap applied in getAlarmList.
            mList.clear()
            mList.addAll(alarms)
            for (alarm in mList) {
                if (0 == alarm.mRepeat && 1 == alarm.mEnabled && resetToToday(alarm)) {
                    BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
                }
            }
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        val bundle = Bundle()
        bundle.putString("mArg0", null)
        bundle.putInt("mArg1", -1)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(this, AlarmEditActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked. Any RESULT_OK reloads from BleCache, which also re-runs the
        // past-alarm check and the cap.
        if (Activity.RESULT_OK == resultCode) {
            mList.clear()
            mList.addAll(getAlarmList())
            mListAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The count UI is refreshed each time the screen becomes visible, including on return from
        // AlarmEditActivity.
        checkAlarmCount()
    }

    companion object {

        fun isFuture(alarm: BleAlarm): Boolean {
            // Seconds and milliseconds are not set on time, so both Calendars carry the current
            // ones and only the date, hour and minute differ.
            val now = Calendar.getInstance()
            val time = Calendar.getInstance()
            time.set(Calendar.YEAR, alarm.mYear)
            // Calendar months start at 0, so a stored month of 1 becomes Calendar.JANUARY.
            time.set(Calendar.MONTH, alarm.mMonth - 1)
            time.set(Calendar.DATE, alarm.mDay)
            time.set(Calendar.HOUR_OF_DAY, alarm.mHour)
            time.set(Calendar.MINUTE, alarm.mMinute)
            return now.before(time)
        }

        fun resetToToday(alarm: BleAlarm): Boolean {
            // A passing alarm gets the date one day after the current moment, read through the
            // year, month and day extensions, and keeps its hour and minute. Example: 07:00 on an
            // earlier day becomes 07:00 tomorrow. It returns true only when the date was changed,
            // which callers use to decide whether to send an update.
            return if (!isFuture(alarm)) {
                val now = Calendar.getInstance()
                now.add(Calendar.DAY_OF_MONTH, 1)
                alarm.mYear = now.year
                alarm.mMonth = now.month
                alarm.mDay = now.day
                true
            } else {
                false
            }
        }
    }
}
