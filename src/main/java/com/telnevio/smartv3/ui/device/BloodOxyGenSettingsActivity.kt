/*
 * Shows and edits the blood-oxygen measurement settings of a connected device: an on/off switch, a
 * daily time range and a measurement interval. All three controls share one settings object read
 * from BleCache. Each change is written into that object and the whole object is sent with
 * BleKey.BLOOD_OXYGEN_SET and BleKeyFlag.UPDATE. Sending happens only inside
 * BleActionGuard.runIfConnected. The two pickers are built on first use and kept for the life of
 * the activity.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.BooleanIntConverter
import com.android.mltcode.paycertificationapi.ChoicePopup
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.IndexConverter
import com.android.mltcode.paycertificationapi.TimeRangePopup
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import kotlin.math.pow

class BloodOxyGenSettingsActivity : BaseActivity() {

    /**
     * Created on the first tap and reused afterwards, so their listeners stay bound to the values
     * captured at creation.
     */
    private var mIntervalPopup: ChoicePopup? = null
    private var mTimeRangePopup: TimeRangePopup? = null
    /**
     * Read once when the activity is constructed. Every handler changes this same instance in
     * place and sends it whole, so earlier edits travel with later ones.
     */
    private val mBloodOxyGenSettings: BleBloodOxyGenSettings = BleCache.getObjectNotNull(BleKey.BLOOD_OXYGEN_SET, BleBloodOxyGenSettings::class.java)

    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }
    private val itemInterval: AbhSettingsItem by lazy { findViewById(R.id.item_interval) }

    override fun init(bundle: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.blood_oxygen_set)

        // The switch state is derived from the stored mEnabled int through
        // DeviceStatus.isGoodixPlatformMatch, not by comparing it to a constant here.
        itemHeader.isChecked = DeviceStatus.isGoodixPlatformMatch(mBloodOxyGenSettings.mBleTimeRange.mEnabled)
        // The switch flips before this runs. When runIfConnected returns false, nothing is sent
        // and the switch is flipped back so it keeps matching the stored state.
        itemHeader.mListener = { isChecked ->
            if (!BleActionGuard.runIfConnected {
                    LogUtils.d(mBloodOxyGenSettings)
                    // The boolean is stored as an int in the shared object before sending, so the
                    // sent object carries the new value.
                    mBloodOxyGenSettings.mBleTimeRange.mEnabled = BooleanIntConverter.toInt(isChecked)
                    it.sendObject(BleKey.BLOOD_OXYGEN_SET, BleKeyFlag.UPDATE, mBloodOxyGenSettings)
                    // The tracking event is posted to the main looper 150 ms after the send call
                    // returns.
                    Handler(Looper.getMainLooper()).postDelayed({
                        EventTracker.track("blood_oxygen_set_change")
                    }, 150)
                }
            ) {
                itemHeader.isChecked = !isChecked
            }
        }

        // The 12- or 24-hour choice is read when the view is built; later changes to it are only
        // picked up when a new time range is confirmed.
        itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(
            mBloodOxyGenSettings.mBleTimeRange.mStartHour,
            mBloodOxyGenSettings.mBleTimeRange.mStartMinute,
            mBloodOxyGenSettings.mBleTimeRange.mEndHour,
            mBloodOxyGenSettings.mBleTimeRange.mEndMinute,
            AndroidVersionConfig.is24HourFormat()
        )
        itemInterval.mRightText = FileSizeUtils.formatInterval(mBloodOxyGenSettings.mInterval)
    }

    override fun layoutId() = R.layout.activity_blood_oxygen_settings

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            // The confirmed hours and minutes are written, sent and shown together, all inside the
            // guarded block, so the label changes only when the send path ran.
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.is24HourFormat()).apply {
                setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    BleActionGuard.runIfConnected {
                        mBloodOxyGenSettings.mBleTimeRange.mStartHour = startHour
                        mBloodOxyGenSettings.mBleTimeRange.mStartMinute = startMinute
                        mBloodOxyGenSettings.mBleTimeRange.mEndHour = endHour
                        mBloodOxyGenSettings.mBleTimeRange.mEndMinute = endMinute
                        it.sendObject(BleKey.BLOOD_OXYGEN_SET, BleKeyFlag.UPDATE, mBloodOxyGenSettings)
                        itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(startHour, startMinute, endHour, endMinute, AndroidVersionConfig.is24HourFormat())
                    }
                }
            }
        }
        mTimeRangePopup?.run {
            // Reloads the current values on every open, so the picker starts from the last
            // confirmed or cached range.
            setTimeRange(
                mBloodOxyGenSettings.mBleTimeRange.mStartHour,
                mBloodOxyGenSettings.mBleTimeRange.mStartMinute,
                mBloodOxyGenSettings.mBleTimeRange.mEndHour,
                mBloodOxyGenSettings.mBleTimeRange.mEndMinute
            )
            showAtBottom(rootView)
        }
    }

    fun onSetInterval(view: View) {
        // This device type uses a base of 60 and its own list of choices; every other device falls
        // back to the defaults of 15 and the general list.
        if (DeviceCapabilities.isRn01()) {
            onDeviceSetInterval(60, R.array.blood_oxygen_set_intervals_ring)
            return
        }
        onDeviceSetInterval()
    }

    /**
     * The base and list passed on the first call are the ones the cached popup and its listener
     * keep.
     */
    private fun onDeviceSetInterval(base: Int = 15, rid: Int = R.array.blood_oxygen_set_intervals) {
        if (mIntervalPopup == null) {
            mIntervalPopup = ChoicePopup(this, rid).apply {
                setTitleRes(R.string.interval)
                setOnSelectListener {
                    BleActionGuard.runIfConnected { connector ->
                        // The selected index is an exponent: interval = base * 2^index
                        mBloodOxyGenSettings.mInterval = base * 2.0.pow(it).toInt()
                        itemInterval.mRightText = FileSizeUtils.formatInterval(mBloodOxyGenSettings.mInterval)
                        connector.sendObject(BleKey.BLOOD_OXYGEN_SET, BleKeyFlag.UPDATE, mBloodOxyGenSettings)
                    }
                }
            }
        }
        mIntervalPopup?.run {
            // Preselects the current choice from the ratio, using integer division: an interval of
            // 60 with base 15 passes 4 to IndexConverter.toIndex.
            selectItem(IndexConverter.toIndex(mBloodOxyGenSettings.mInterval / base))
            showAtBottom(rootView)
        }
    }
}
