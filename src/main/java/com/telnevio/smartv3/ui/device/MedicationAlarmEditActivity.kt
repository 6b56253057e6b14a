/*
 * Edits one BleMedicationAlarm held in mAlarm. init takes the alarm from the cached list or makes
 * a new one, and the time picker and repeat popup write into it. The bottom button sends it. The
 * reply callback is added in init and removed in onDestroy. It closes the screen only when the
 * reply has the same key and flag as the send.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.MultiChoicePopup
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsItem
import com.telnevio.smartv3.view.picker.TimePicker
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleRepeat
import java.util.Calendar

/**
 * Adds a medication alarm (mArg1 = -1) or edits the one at position mArg1 of the cached list. Saving sends
 * it to the watch (CREATE or UPDATE); once the watch takes it, the link has cached it and the
 * screen returns RESULT_OK, on which MedicationAlarmsActivity reloads its list from the cache.
 */
class MedicationAlarmEditActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val timePicker by lazy { findViewById<TimePicker>(R.id.time_picker) }
    private val itemRepeat by lazy { findViewById<AbhSettingsItem>(R.id.item_repeat) }

    private lateinit var mAlarm: BleMedicationAlarm
    private var mIsNew = true
    private var mRepeatPopup: MultiChoicePopup? = null

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            // A reply for another key, or with a flag other than the one this screen sent, is
            // ignored. A failed reply leaves the screen open, so saving can be tried again.
            if (bleKey != BleKey.MEDICATION_ALARM || bleKeyFlag != (if (mIsNew) BleKeyFlag.CREATE else BleKeyFlag.UPDATE)) return
            if (success) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_medication_alarm_edit

    override fun init(bundle: Bundle?) {
        val alarms = BleCache.getList(BleKey.MEDICATION_ALARM, BleMedicationAlarm::class.java)
        val position = mArg1
        // Any position outside the list, such as -1, or 3 for a list of three, makes a new alarm.
        if (position in alarms.indices) {
            // mId is assigned by hand after copy(), the same way a new alarm gets its id after
            // construction.
            mAlarm = alarms[position].copy().also { it.mId = alarms[position].mId }
            mIsNew = false
        } else {
            val now = Calendar.getInstance()
            // A new alarm starts enabled, at the current hour and minute.
            mAlarm = BleMedicationAlarm(mEnabled = 1, mHour = now.get(Calendar.HOUR_OF_DAY), mMinute = now.get(Calendar.MINUTE))
            mAlarm.mId = AlarmEditActivity.freeId(alarms)
        }
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.medication_alarm)
        timePicker.setTime(mAlarm.mHour, mAlarm.mMinute)
        // Picker changes go straight into mAlarm. Nothing is sent until the bottom button is
        // tapped.
        timePicker.setMListener { hour, minute ->
            mAlarm.mHour = hour
            mAlarm.mMinute = minute
        }
        itemRepeat.mRightText = FileSizeUtils.repeatToText(mAlarm.mRepeat)
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onSetRepeat(view: View) {
        if (mRepeatPopup == null) {
            // The popup is made once and reused. Its validator turns the ticked weekday indices
            // into mRepeat, updates the row text, and returns true.
            mRepeatPopup = MultiChoicePopup(this, R.array.weekdays_s).apply {
                setTitleResId(R.string.repeat)
                setValidator { indices ->
                    mAlarm.mRepeat = BleRepeat.indicesToRepeat(indices)
                    itemRepeat.mRightText = FileSizeUtils.repeatToText(mAlarm.mRepeat)
                    true
                }
            }
        }
        mRepeatPopup?.run {
            // Each show re-ticks the days from the current mRepeat.
            setSelectedItems(BleRepeat.toIndices(mAlarm.mRepeat))
            showAtBottom(rootView)
        }
    }

    fun onBottomClick(view: View) {
        runIfConnected(false) { connector ->
            mAlarm.mEnabled = 1
            setDate(mAlarm)
            connector.sendObject(BleKey.MEDICATION_ALARM, if (mIsNew) BleKeyFlag.CREATE else BleKeyFlag.UPDATE, mAlarm)
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    companion object {

        /** A one-off reminder rings at the next time of its hour and minute: today, or tomorrow. */
        fun setDate(alarm: BleMedicationAlarm) {
            val time = Calendar.getInstance()
            time.set(Calendar.HOUR_OF_DAY, alarm.mHour)
            time.set(Calendar.MINUTE, alarm.mMinute)
            time.set(Calendar.SECOND, 0)
            // Seconds are zeroed first. Example: at 14:30:20 an alarm for 14:30 becomes 14:30:00,
            // which is not after now, so it moves to tomorrow. An alarm for 09:00 at 14:30 also
            // moves to tomorrow.
            if (!time.after(Calendar.getInstance())) time.add(Calendar.DATE, 1)
            alarm.mYear = time.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so 1 is added to store January as 1.
            alarm.mMonth = time.get(Calendar.MONTH) + 1
            alarm.mDay = time.get(Calendar.DAY_OF_MONTH)
        }
    }
}
