/*
 * Shows and edits a connected BLE device's standby watch face settings. mSettings starts as the
 * cached value from BleCache, and initView asks the device for a fresh copy. The callback
 * registered in init swaps in whatever the device reports and redraws through updateUI. Each user
 * change edits mSettings in place inside BleActionGuard.runIfConnected, sends the whole object
 * with the UPDATE flag, logs an event and redraws; if the guard reports failure, the switch is set
 * back to its previous state. The callback added in init is removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.BooleanIntConverter
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.TimeRangePopup
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet

class StandbyWatchFaceSettingsActivity : BaseActivity() {
    private val itemStandbyHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_standby_header) }
    private val itemAllDayHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_all_day_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val rootView by lazy { findViewById<View>(R.id.root) }
    private var mTimeRangePopup: TimeRangePopup? = null
    /**
     * Replaced wholesale by mBleHandleCallback but mutated field by field by the listeners, which
     * then send the entire object, so every UPDATE carries all fields and not just the changed
     * one.
     */
    private var mSettings =
        BleCache.getObjectNotNull(BleKey.STANDBY_WATCH_FACE_SET, BleStandbyWatchFaceSet::class.java)
    /**
     * Registered here so the reply to the read request sent in initView reaches this screen;
     * onDestroy removes it again.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun layoutId() = R.layout.activity_standby_watchface_settings
    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.standby_watchface)
        // The reply arrives through onReadStandbyWatchFaceSet; until then updateUI below draws the
        // cached values.
        BleConnector.sendData(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.READ)
        updateUI()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onSetTimeRange(view: View) {
        // The popup is built once and reused; its confirm handler reads mSettings through the
        // activity, so it edits whichever object the callback last stored.
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.timeConfig.is24Hour()).apply {
                setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    BleActionGuard.runIfConnected {
                        mSettings.mBleTimeRange1.mStartHour = startHour
                        mSettings.mBleTimeRange1.mStartMinute = startMinute
                        mSettings.mBleTimeRange1.mEndHour = endHour
                        mSettings.mBleTimeRange1.mEndMinute = endMinute
                        BleConnector.sendObject(
                            BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE, mSettings
                        )
                        // Only this label is refreshed here, not the whole screen, because the
                        // time range change does not alter any switch or panel visibility.
                        itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(
                            startHour, startMinute, endHour, endMinute,
                            AndroidVersionConfig.timeConfig.is24Hour()
                        )
                        EventTracker.trackEvent("standby_watchface_change")
                    }
                }
            }
        }
        mTimeRangePopup?.apply {
            // The popup is reloaded from mSettings on every opening, so it shows the latest range,
            // including one just received from the device.
            setTimeRange(
                mSettings.mBleTimeRange1.mStartHour,
                mSettings.mBleTimeRange1.mStartMinute,
                mSettings.mBleTimeRange1.mEndHour,
                mSettings.mBleTimeRange1.mEndMinute
            )
            showAtBottom(rootView)
        }
    }


    fun onTitleLeftClick(view: View) {
        finish()
    }

    private fun updateUI() {
        val setPanel = findViewById<View>(R.id.set_panel)
        // The settings panel is visible only while standby is enabled; for example, mStandbyEnable
        // converting to false hides it with GONE.
        setPanel.visibility =
            if (BooleanIntConverter.toBoolean(mSettings.mStandbyEnable)) View.VISIBLE else View.GONE
        itemStandbyHeader.apply {
            // The listener is detached before isChecked is set, so that if setting it notifies the
            // listener, the displayed value is not sent back to the device as a user change; it is
            // attached again just after.
            mListener = null
            isChecked = BooleanIntConverter.toBoolean(mSettings.mStandbyEnable)
            mListener = { checked ->
                if (!BleActionGuard.runIfConnected {
                        mSettings.mStandbyEnable = BooleanIntConverter.toInt(checked)
                        BleConnector.sendObject(
                            BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE, mSettings
                        )
                        EventTracker.trackEvent("standby_watchface_change")
                        updateUI()
                    }
                ) {
                    // The guard did not run the block, so nothing was sent, and the switch is
                    // returned to the state that mSettings still holds.
                    isChecked = !checked
                }
            }
        }
        itemAllDayHeader.apply {
            mListener = null
            isChecked = BooleanIntConverter.toBoolean(mSettings.mEnabled)
            mListener = { checked ->
                if (!BleActionGuard.runIfConnected {
                        // All-day and time-range modes are kept opposite: checking all-day gives
                        // mEnabled 1 and range mEnabled 0, and unchecking gives 0 and 1.
                        mSettings.mEnabled = BooleanIntConverter.toInt(checked)
                        mSettings.mBleTimeRange1.mEnabled = BooleanIntConverter.toInt(!checked)
                        BleConnector.sendObject(
                            BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE, mSettings
                        )
                        EventTracker.trackEvent("standby_watchface_change")
                        // Redrawing also flips itemHeader to match, since its state is read from
                        // the range flag just set.
                        updateUI()
                    }
                ) {
                    isChecked = !checked
                }
            }
        }
        itemHeader.apply {
            mListener = null
            isChecked = BooleanIntConverter.toBoolean(mSettings.mBleTimeRange1.mEnabled)
            mListener = { checked ->
                if (!BleActionGuard.runIfConnected {
                        // Mirrors the all-day handler: checking the time range switch turns
                        // all-day off in the same UPDATE.
                        mSettings.mEnabled = BooleanIntConverter.toInt(!checked)
                        mSettings.mBleTimeRange1.mEnabled = BooleanIntConverter.toInt(checked)
                        BleConnector.sendObject(
                            BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE, mSettings
                        )
                        EventTracker.trackEvent("standby_watchface_change")
                        updateUI()
                    }
                ) {
                    isChecked = !checked
                }
            }
        }
        // Formatted in 12- or 24-hour style according to the same setting the popup uses.
        itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(
            mSettings.mBleTimeRange1.mStartHour,
            mSettings.mBleTimeRange1.mStartMinute,
            mSettings.mBleTimeRange1.mEndHour,
            mSettings.mBleTimeRange1.mEndMinute,
            AndroidVersionConfig.timeConfig.is24Hour()
        )
    }

    /**
     * Reads and device-side update notifications are handled alike: the received object becomes
     * mSettings and the screen is rebuilt from it.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onReadStandbyWatchFaceSet(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
            mSettings = standbyWatchFaceSet
            updateUI()
        }

        override fun onStandbyWatchFaceSetUpdate(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
            mSettings = standbyWatchFaceSet
            updateUI()
        }
    }
}
