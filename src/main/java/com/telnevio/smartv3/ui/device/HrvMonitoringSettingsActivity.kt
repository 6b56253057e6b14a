package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.ChoicePopup
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.IndexConverter
import com.android.mltcode.paycertificationapi.TimeRangePopup
import com.android.mltcode.paycertificationapi.FileSizeUtils.formatInterval
import com.android.mltcode.paycertificationapi.FileSizeUtils.formatTimeRange
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleHrvMonitoringSettings
import kotlin.math.pow

/**
 * Screen for the HRV monitoring switch, time range and interval, where every edit changes the one
 * cached settings object and sends the whole object to the device under BleKey.HRV_SET with the
 * UPDATE flag.
 */
class HrvMonitoringSettingsActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root) }

    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }
    private val itemInterval by lazy { findViewById<AbhSettingsItem>(R.id.item_interval) }

    private var mIntervalPopup: ChoicePopup? = null

    private var mTimeRangePopup: TimeRangePopup? = null

    /**
     * Read once when the activity is built; every handler below changes this same instance, so
     * each send also carries the earlier edits.
     */
    private val mHrvMonitoringSettings = BleCache.getObjectNotNull(BleKey.HRV_SET, BleHrvMonitoringSettings::class.java)

    override fun init(bundle: Bundle?) {
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.hvr_monitoring_set)

        // mEnabled is stored as an integer and converted to a boolean for the switch; the listener
        // converts back with toInt.
        itemHeader.isChecked = mHrvMonitoringSettings.mBleTimeRange.mEnabled.toBoolean()
        itemHeader.setMListener { isChecked ->
            // Revert the switch when the change could not be sent
            if (!BleActionGuard.runIfConnected { connector ->
                    mHrvMonitoringSettings.mBleTimeRange.mEnabled = isChecked.toInt()
                    // The flag is assigned just before the send, so the object sent already holds
                    // the new switch state.
                    connector.sendObject(BleKey.HRV_SET, BleKeyFlag.UPDATE, mHrvMonitoringSettings)
                    EventTracker.track("HRV_SET_CHANGE")
                }) {
                // Sets the switch back to the value it had before the user's tap, using the result
                // of runIfConnected.
                itemHeader.isChecked = !isChecked
            }
        }
        // The label is built from the four stored fields plus the system 12/24-hour setting.
        itemTimeRange.mRightText = (formatTimeRange(mHrvMonitoringSettings.mBleTimeRange.mStartHour, mHrvMonitoringSettings.mBleTimeRange.mStartMinute,
                mHrvMonitoringSettings.mBleTimeRange.mEndHour,
                mHrvMonitoringSettings.mBleTimeRange.mEndMinute,
                AndroidVersionConfig.is24Hour()))
        itemInterval.mRightText = (formatInterval(mHrvMonitoringSettings.mInterval))
    }

    override fun layoutId() = R.layout.activity_hrv_monitoring_settings

    fun onSetInterval(view: View) {
        // The popup and its listener are created on the first tap and reused later; the listener
        // reads and writes the shared settings object, so later selections still apply to it.
        if (mIntervalPopup == null) {
            mIntervalPopup = ChoicePopup(this@HrvMonitoringSettingsActivity, R.array.hr_monitoring_intervals).also { popup ->
                popup.setTitleRes(R.string.monitoring_interval)
                popup.setOnSelectListener { position ->
                    BleActionGuard.runIfConnected { connector ->
                        // Option at index i stands for an interval of 15 * 2^i
                        mHrvMonitoringSettings.mInterval = 2.0.pow(position).toInt() * 15
                        // For example, position 2 gives 2^2 * 15 = 60, which is shown here and
                        // then sent.
                        itemInterval.mRightText = formatInterval(mHrvMonitoringSettings.mInterval)
                        connector.sendObject(BleKey.HRV_SET, BleKeyFlag.UPDATE, mHrvMonitoringSettings)
                    }
                }
            }
        }
        // Before each showing, the stored interval divided by 15 (for example 60 / 15 = 4) goes
        // through IndexConverter.toIndex to mark the current option.
        mIntervalPopup?.let { popup ->
            popup.selectItem(IndexConverter.toIndex(mHrvMonitoringSettings.mInterval / 15))
            popup.showAtBottom(rootView)
        }
    }

    fun onSetTimeRange(view: View) {
        // Built on first use with the 24-hour setting read at that moment; later opens reuse it.
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.is24Hour()).also { popup ->
                popup.setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    BleActionGuard.runIfConnected { connector ->
                        mHrvMonitoringSettings.mBleTimeRange.let {
                            // The shared time range object is changed in place, so the switch
                            // handler's later sends also carry these times.
                            it.mStartHour = startHour
                            it.mStartMinute = startMinute
                            it.mEndHour = endHour
                            it.mEndMinute = endMinute
                        }
                        connector.sendObject(BleKey.HRV_SET, BleKeyFlag.UPDATE, mHrvMonitoringSettings)
                        // In this handler the label is refreshed only after the send, and it uses
                        // the values the popup confirmed.
                        itemTimeRange.mRightText = (formatTimeRange(startHour, startMinute, endHour, endMinute, AndroidVersionConfig.is24Hour()))
                    }
                }
            }
        }
        // The popup is loaded with the stored range each time it opens, so it shows the last
        // confirmed times.
        mTimeRangePopup?.let { popup ->
            popup.setTimeRange(mHrvMonitoringSettings.mBleTimeRange.mStartHour,
                    mHrvMonitoringSettings.mBleTimeRange.mStartMinute,
                    mHrvMonitoringSettings.mBleTimeRange.mEndHour,
                    mHrvMonitoringSettings.mBleTimeRange.mEndMinute)
            popup.showAtBottom(rootView)
        }
    }

    fun onTitleLeftClick(view: View) = finish()
}
