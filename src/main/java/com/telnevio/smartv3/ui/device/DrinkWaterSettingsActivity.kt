/*
 * Shows and edits a watch's drink-water reminder settings over BLE. A single settings object is
 * loaded from BleCache and rendered into a header switch and three rows: time range, repeat days
 * and interval. Each popup, and the header switch, edits that object in place and sends the whole
 * object with BleKeyFlag.UPDATE inside runIfConnected. When the device reports new settings, a
 * handle callback replaces the object and redraws every row. The callback is registered in init
 * and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ChoicePopup
import com.android.mltcode.paycertificationapi.MultiChoicePopup
import com.android.mltcode.paycertificationapi.TimeRangePopup
import com.android.mltcode.paycertificationapi.BooleanIntConverter.booleanToInt
import com.android.mltcode.paycertificationapi.FileSizeUtils.formatInterval
import com.android.mltcode.paycertificationapi.FileSizeUtils.formatRepeat
import com.android.mltcode.paycertificationapi.FileSizeUtils.formatTimeRange
import com.android.mltcode.paycertificationapi.BooleanIntConverter.intToBoolean
import com.android.mltcode.paycertificationapi.IndexConverter
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.EventTracker.trackEvent
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleRepeat
import kotlin.math.pow

class DrinkWaterSettingsActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }
    private val itemRepeat by lazy { findViewById<AbhSettingsItem>(R.id.item_repeat) }
    private val itemInterval by lazy { findViewById<AbhSettingsItem>(R.id.item_interval) }

    /**
     * This one mutable object is shared by every editor and sent whole on each change. The device
     * callback swaps it for a new instance.
     */
    private var mDrinkWaterSettings = BleCache.getObjectNotNull(
        BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java
    )

    //popup
    private var mTimeRangePopup: TimeRangePopup? = null
    private var mRepeatPopup: MultiChoicePopup? = null
    private var mIntervalPopup: ChoicePopup? = null

    /**
     * The swap takes effect everywhere because the popup listeners read the field, not a captured
     * copy. Each popup is also reseeded from the field whenever it opens.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings) {
            mDrinkWaterSettings = settings
            updateUI()
        }
    }

    override fun init(bundle: Bundle?) {
        // The matching removal in onDestroy stops the connector from calling back into this
        // activity after it has finished.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.drink_water)
        // This renders the cached values before any update arrives from the device.
        updateUI()
    }

    override fun layoutId(): Int {
        return R.layout.activity_drink_water_settings
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    /**
     * The popup is built once and reused. Its listener reads mDrinkWaterSettings through the
     * field, so later replacements by the device callback are seen.
     */
    fun onSetInterval(view: View) {
        if (mIntervalPopup == null) {
            mIntervalPopup = ChoicePopup(this, R.array.drink_water_intervals).apply {
                setTitleRes(R.string.interval)
                setOnSelectListener { index ->
                    runIfConnected {
                        // the interval doubles with each option, starting at 30 minutes
                        mDrinkWaterSettings.mInterval = 2.0.pow(index).toInt() * 30
                        itemInterval.mRightText =
                            formatInterval(mDrinkWaterSettings.mInterval)
                        it.sendObject(
                            BleKey.DRINK_WATER, BleKeyFlag.UPDATE, mDrinkWaterSettings
                        )
                    }
                }
            }
        }
        mIntervalPopup?.run {
            // The stored interval is divided by 30 with integer division before
            // IndexConverter.toIndex chooses the preselected row. For example, 120 becomes 4.
            selectItem(IndexConverter.toIndex(mDrinkWaterSettings.mInterval / 30))
            showAtBottom(rootView)
        }
    }

    fun onSetRepeat(view: View) {
        if (mRepeatPopup == null) {
            // The popup lists the entries of R.array.weekdays_s, and the selected indices are what
            // the validator receives.
            mRepeatPopup = MultiChoicePopup(this, R.array.weekdays_s).apply {
                setTitleResId(R.string.repeat)
                setValidator { indices ->
                    runIfConnected {
                        // On open, the popup is preselected with BleRepeat.toIndices of this
                        // stored value, so these two conversions must round-trip.
                        mDrinkWaterSettings.mRepeat = BleRepeat.indicesToRepeat(indices)
                        itemRepeat.mRightText = formatRepeat(mDrinkWaterSettings.mRepeat)
                        it.sendObject(
                            BleKey.DRINK_WATER, BleKeyFlag.UPDATE, mDrinkWaterSettings
                        )
                    }
                }
            }
        }
        mRepeatPopup?.run {
            setSelectedItems(BleRepeat.toIndices(mDrinkWaterSettings.mRepeat))
            showAtBottom(rootView)
        }
    }

    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            // The time format is read here when the popup is built, and read again in the listener
            // when the row label is formatted.
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.getTimeFormat()).apply {
                setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    runIfConnected {
                        mDrinkWaterSettings.mStartHour = startHour
                        mDrinkWaterSettings.mStartMinute = startMinute
                        mDrinkWaterSettings.mEndHour = endHour
                        mDrinkWaterSettings.mEndMinute = endMinute
                        itemTimeRange.mRightText = formatTimeRange(
                            startHour, startMinute, endHour, endMinute, AndroidVersionConfig.getTimeFormat()
                        )
                        it.sendObject(
                            BleKey.DRINK_WATER, BleKeyFlag.UPDATE, mDrinkWaterSettings
                        )
                    }
                }
            }
        }
        mTimeRangePopup?.run {
            // The popup is reseeded from the current object each time, since a device update may
            // have replaced it.
            setTimeRange(
                mDrinkWaterSettings.mStartHour, mDrinkWaterSettings.mStartMinute,
                mDrinkWaterSettings.mEndHour, mDrinkWaterSettings.mEndMinute
            )
            showAtBottom(rootView)
        }
    }

    /**
     * Bound to the title's left control, which closes the screen.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Redraws every row from the current object. It runs at startup and after each device update,
     * whereas each popup refreshes only its own row.
     */
    private fun updateUI() {
        // header
        itemHeader.run {
            isChecked = intToBoolean(mDrinkWaterSettings.mEnabled)
            // The listener is reassigned on every updateUI call, so it always refers to the
            // current settings object.
            mListener = { isChecked ->
                if (!runIfConnected {
                        mDrinkWaterSettings.mEnabled = booleanToInt(isChecked)
                        it.sendObject(
                            BleKey.DRINK_WATER, BleKeyFlag.UPDATE, mDrinkWaterSettings
                        )
                        trackEvent("drink_water_change")
                    }) {
                    // This branch runs when runIfConnected returns false. The switch is flipped
                    // back, so it keeps matching mEnabled, which was not changed or sent.
                    itemHeader.isChecked = !isChecked
                }
            }
        }
        // time range
        itemTimeRange.mRightText = formatTimeRange(
            mDrinkWaterSettings.mStartHour, mDrinkWaterSettings.mStartMinute,
            mDrinkWaterSettings.mEndHour, mDrinkWaterSettings.mEndMinute,
            AndroidVersionConfig.getTimeFormat()
        )
        // repeat
        itemRepeat.mRightText = formatRepeat(mDrinkWaterSettings.mRepeat)
        // interval
        itemInterval.mRightText = formatInterval(mDrinkWaterSettings.mInterval)
    }
}
