/*
 * Edits a cached pressure timing measurement setting and pushes it to a connected BLE device. One
 * object, mSettings, is read when the activity is built and shared by the header switch, the
 * interval picker and the time-range picker. Each handler changes it in place and, only inside
 * runIfConnected, sends the whole object with the UPDATE flag. initView fills the rows from the
 * cached values. The two popups are built on first tap, then reused and refilled from mSettings
 * each time they open.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ChoicePopup
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.TimeRangePopup
import com.android.mltcode.paycertificationapi.FileSizeUtils.formatTimeRange
import com.android.mltcode.paycertificationapi.IndexConverter
import com.android.mltcode.paycertificationapi.FileSizeUtils.formatInterval
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.toInt
import com.android.mltcode.paycertificationapi.EventTracker.trackEvent
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import kotlin.math.pow

class PressureSettingsActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }
    private val itemInterval by lazy { findViewById<AbhSettingsItem>(R.id.item_interval) }
    /**
     * Every handler changes this same instance and sends it whole, so each send also carries the
     * current values of the other rows.
     */
    private val mSettings = BleCache.getObjectNotNull(BleKey.PRESSURE_TIMING_MEASUREMENT, BlePressureTimingMeasurement::class.java)
    private var mIntervalPopup: ChoicePopup? = null
    private var mTimeRangePopup: TimeRangePopup? = null

    override fun layoutId(): Int {
        return R.layout.activity_pressure_settings
    }

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.pressure_set)
        itemHeader.isChecked = DeviceStatus.isGoodixPlatformMatch(mSettings.mBleTimeRange.mEnabled)
        itemHeader.setMListener { checked ->
            // Revert the switch when the command could not be sent
            if (runIfConnected {
                    LogUtils.d(mSettings)
                    // The switch's Boolean is stored as an Int through toInt before the object is
                    // sent.
                    mSettings.mBleTimeRange.mEnabled = checked.toInt()
                    it.sendObject(BleKey.PRESSURE_TIMING_MEASUREMENT, BleKeyFlag.UPDATE, mSettings)
                    // Tracking is posted 150 ms later on the main looper, after sendObject has
                    // returned.
                    Handler(Looper.getMainLooper()).postDelayed({
                        trackEvent("pressure_set_change")
                    }, 150)
                }.not()) {
                itemHeader.isChecked = checked.not()
            }
        }
        // The row text follows the system 12/24-hour setting read at this moment.
        itemTimeRange.setMRightText(formatTimeRange(mSettings.mBleTimeRange.mStartHour, mSettings.mBleTimeRange.mStartMinute, mSettings.mBleTimeRange.mEndHour, mSettings.mBleTimeRange.mEndMinute, AndroidVersionConfig.is24HourFormat()))
        itemInterval.setMRightText(formatInterval(mSettings.mInterval))
    }

    /**
     * The popup and its listener are built only on the first call, so they keep the unit and array
     * passed then; later calls only reselect and show.
     */
    private fun onDeviceSetInterval(unit: Int = 15, arrayId: Int = R.array.pressure_set_intervals) {
        if (null == mIntervalPopup) {
            mIntervalPopup = ChoicePopup(this, arrayId).apply {
                setTitleRes(R.string.interval)
                setOnSelectListener { index ->
                    runIfConnected {
                        // Options are the base unit multiplied by powers of two
                        mSettings.mInterval = unit * 2.0.pow(index).toInt()
                        // For example, index 2 with unit 15 gives 15 × 2² = 60, and index 1 on the
                        // ring unit 60 gives 120. The row text changes before the send.
                        itemInterval.setMRightText(formatInterval(mSettings.mInterval))
                        it.sendObject(BleKey.PRESSURE_TIMING_MEASUREMENT, BleKeyFlag.UPDATE, mSettings)
                    }
                }
            }
        }
        mIntervalPopup?.let {
            // Integer division: an interval of 60 with unit 15 gives 4, which
            // IndexConverter.toIndex turns into the preselected row. A value that is not a
            // multiple of unit is truncated first.
            it.selectItem(IndexConverter.toIndex(mSettings.mInterval / unit))
            it.showAtBottom(rootView)
        }
    }

    fun onSetInterval(view: View) {
        // RN01 devices use a 60 base unit and their own option array. All other devices take the
        // defaults, 15 and the standard array.
        if (DeviceStatus.isRn01()) {
            onDeviceSetInterval(60, R.array.pressure_set_intervals_ring)
        }else{
            onDeviceSetInterval()
        }
    }

    fun onSetTimeRange(view: View) {
        if (null == mTimeRangePopup) {
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.is24HourFormat()).apply {
                setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    runIfConnected {
                        // All four bounds are written before the single send, so the device
                        // receives start and end together.
                        mSettings.mBleTimeRange.let { range ->
                            range.mStartHour = startHour
                            range.mStartMinute = startMinute
                            range.mEndHour = endHour
                            range.mEndMinute = endMinute
                        }
                        it.sendObject(BleKey.PRESSURE_TIMING_MEASUREMENT, BleKeyFlag.UPDATE, mSettings)
                        itemTimeRange.setMRightText(formatTimeRange(startHour, startMinute, endHour, endMinute, AndroidVersionConfig.is24HourFormat()))
                    }
                }
            }
        }
        mTimeRangePopup?.let {
            // The popup is refilled on every open, so it shows the last confirmed range, not the
            // last one picked in an earlier dialog.
            it.setTimeRange(mSettings.mBleTimeRange.mStartHour, mSettings.mBleTimeRange.mStartMinute, mSettings.mBleTimeRange.mEndHour, mSettings.mBleTimeRange.mEndMinute)
            it.showAtBottom(rootView)
        }
    }

    fun onTitleLeftClick(view: View) {
        // Nothing is sent on leaving. Each change was sent when it was made.
        finish()
    }
}
