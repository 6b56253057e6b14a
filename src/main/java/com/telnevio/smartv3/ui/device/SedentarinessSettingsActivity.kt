/*
 * Shows and edits the device's sedentariness reminder: on/off switch, active time range, repeat
 * days and reminder interval. The settings start from the BLE cache, and a handle callback
 * registered in init replaces them and redraws whenever the device reports its settings; onDestroy
 * removes that callback. Each edit runs inside BleActionGuard.runIfConnected, changes the one
 * shared mSedentarinessSettings object, refreshes the row text and sends the whole object with the
 * UPDATE flag. Popups are built on first tap, then reused and seeded from the current settings
 * before each show.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BooleanIntConverter
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ChoicePopup
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.TimeRangePopup
import com.android.mltcode.paycertificationapi.IndexConverter
import com.android.mltcode.paycertificationapi.MultiChoicePopup
import com.android.mltcode.paycertificationapi.EventTracker
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleRepeat
import com.valrevia.smable3.entity.BleSedentarinessSettings
import kotlin.math.pow

class SedentarinessSettingsActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }
    private val itemRepeat by lazy { findViewById<AbhSettingsItem>(R.id.item_repeat) }
    private val itemInterval by lazy { findViewById<AbhSettingsItem>(R.id.item_interval) }

    /**
     * Read once at construction; every handler changes and sends this same object, so each send
     * also carries the fields that were not edited.
     */
    private var mSedentarinessSettings: BleSedentarinessSettings =
        BleCache.getObjectNotNull(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java)

    private val mBleHandleCallback = object : BleHandleCallback {
        // A device report replaces the object wholesale and redraws every row from it, overwriting
        // any text the popups set earlier.
        override fun onReadSedentariness(settings: BleSedentarinessSettings) {
            mSedentarinessSettings = settings
            initView()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * Can run more than once, since the read callback calls it again, so it assigns the listener
     * and texts instead of adding to them.
     */
    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sedentary)

        // mEnabled is kept as an int, so it goes through BooleanIntConverter in both directions.
        itemHeader.setChecked(BooleanIntConverter.toBoolean(mSedentarinessSettings.mEnabled))
        itemHeader.mListener = { checked ->
            // Revert the switch when the change could not be sent to the device
            if (!BleActionGuard.runIfConnected { connector ->
                    mSedentarinessSettings.mEnabled = BooleanIntConverter.toInt(checked)
                    // mEnabled is changed only inside the guard, so when nothing is sent the
                    // object keeps its old value, matching the reverted switch.
                    connector.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, mSedentarinessSettings)
                    EventTracker.trackEvent("sedentariness_change")
                }) {
                itemHeader.setChecked(!checked)
            }
        }

        // The 24-hour flag is read on every redraw, so a change to the system clock format shows
        // up the next time this runs.
        itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(
            mSedentarinessSettings.mStartHour, mSedentarinessSettings.mStartMinute,
            mSedentarinessSettings.mEndHour, mSedentarinessSettings.mEndMinute,
            AndroidVersionConfig.is24HourFormat()
        )
        itemRepeat.mRightText = FileSizeUtils.formatRepeat(mSedentarinessSettings.mRepeat)
        itemInterval.mRightText = FileSizeUtils.formatInterval(mSedentarinessSettings.mInterval)
    }

    override fun layoutId(): Int = R.layout.activity_sedentariness_settings

    //region 间隔
    private var mIntervalPopup: ChoicePopup? = null

    fun onSetInterval(view: View) {
        if (mIntervalPopup == null) {
            // The listener reads the field, not a captured object, so after the read callback
            // swaps in new settings the popup still edits the current ones.
            mIntervalPopup = ChoicePopup(this, R.array.sedentariness_intervals).apply {
                setTitleRes(R.string.interval)
                setOnSelectListener { index ->
                    BleActionGuard.runIfConnected { connector ->
                        // Option n stands for 30 * 2^n minutes
                        mSedentarinessSettings.mInterval = 30 * 2.0.pow(index).toInt()
                        // For example, index 2 gives 30 * 4 = 120 minutes; the value is stored
                        // before formatting so the row shows the new interval.
                        itemInterval.mRightText = FileSizeUtils.formatInterval(mSedentarinessSettings.mInterval)
                        connector.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, mSedentarinessSettings)
                    }
                }
            }
        }
        mIntervalPopup?.apply {
            // Integer division turns the stored minutes back into a count of 30-minute units, so
            // 120 gives 4 before IndexConverter maps it to a popup index.
            selectItem(IndexConverter.toIndex(mSedentarinessSettings.mInterval / 30))
            showAtBottom(rootView)
        }
    }
    //endregion

    //region 重复
    private var mRepeatPopup: MultiChoicePopup? = null

    fun onSetRepeat(view: View) {
        if (mRepeatPopup == null) {
            mRepeatPopup = MultiChoicePopup(this, R.array.weekdays_s).apply {
                setTitleResId(R.string.repeat)
                // The lambda's value is whatever runIfConnected returns, the same result the
                // switch listener tests to detect a send that did not happen.
                setValidator { selectedSet ->
                    BleActionGuard.runIfConnected { connector ->
                        mSedentarinessSettings.mRepeat = BleRepeat.indicesToRepeat(selectedSet)
                        itemRepeat.mRightText = FileSizeUtils.formatRepeat(mSedentarinessSettings.mRepeat)
                        connector.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, mSedentarinessSettings)
                    }
                }
            }
        }
        mRepeatPopup?.apply {
            setSelectedItems(BleRepeat.toIndices(mSedentarinessSettings.mRepeat))
            showAtBottom(rootView)
        }
    }
    //endregion

    //region 时段
    private var mTimeRangePopup: TimeRangePopup? = null

    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            // The 24-hour flag is taken once, when the popup is built, while the row text in the
            // confirm listener reads it again on each confirm.
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.is24HourFormat()).apply {
                setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    BleActionGuard.runIfConnected { connector ->
                        mSedentarinessSettings.mStartHour = startHour
                        mSedentarinessSettings.mStartMinute = startMinute
                        mSedentarinessSettings.mEndHour = endHour
                        mSedentarinessSettings.mEndMinute = endMinute
                        itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(
                            startHour, startMinute, endHour, endMinute,
                            AndroidVersionConfig.is24HourFormat()
                        )
                        connector.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, mSedentarinessSettings)
                    }
                }
            }
        }
        mTimeRangePopup?.apply {
            // Seeded from the object each time, so the pickers show values reported by the device
            // since the popup was last open.
            setTimeRange(mSedentarinessSettings.mStartHour, mSedentarinessSettings.mStartMinute, mSedentarinessSettings.mEndHour, mSedentarinessSettings.mEndMinute)
            showAtBottom(rootView)
        }
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // Once this runs, the connector no longer calls back into this activity, so initView is
        // not run on a destroyed screen.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    /**
     * Only closes the screen; nothing is sent here, because every edit was already sent when it
     * was made.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
