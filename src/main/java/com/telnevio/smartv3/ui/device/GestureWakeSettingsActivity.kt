/*
 * Shows and edits the watch's gesture-wake setting: an on/off switch and a daily time range. The
 * screen starts from the cached BleGestureWake and registers a BLE callback, so settings pushed by
 * the device replace that object and redraw the screen through updateUI. User edits change the
 * same object in place and send it whole with UPDATE, but only when BleActionGuard runs the block.
 * The callback is removed again in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.BooleanIntConverter
import com.android.mltcode.paycertificationapi.EventTracker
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
import com.valrevia.smable3.entity.BleGestureWake

class GestureWakeSettingsActivity : BaseActivity() {
    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }

    /**
     * One shared object holds both the enabled flag and the range, so each send also carries the
     * other setting's latest local value.
     */
    private var mGestureWake = BleCache.getObjectNotNull(BleKey.GESTURE_WAKE, BleGestureWake::class.java)

    private var mTimeRangePopup: TimeRangePopup? = null

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onGestureWakeUpdate(gestureWake: BleGestureWake) {
            // The whole object is swapped, so the switch and the popup act on the device's copy
            // from then on.
            mGestureWake = gestureWake
            updateUI()
        }
    }

    override fun layoutId(): Int = R.layout.activity_gesture_wake_settings

    override fun init(bundle: Bundle?) {
        // This is paired with the removal in onDestroy; without it the connector would keep
        // calling into a destroyed activity.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.turn_the_wrist_screen)
        updateUI()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    private fun updateUI() {
        itemHeader.isChecked = BooleanIntConverter.intToBoolean(mGestureWake.mBleTimeRange.mEnabled)
        // This is set again on every updateUI call, and each call replaces the previous listener.
        itemHeader.setMListener { checked ->
            // Revert the switch when the command could not be sent
            if (!BleActionGuard.runIfConnected {
                    mGestureWake.mBleTimeRange.mEnabled = BooleanIntConverter.booleanToInt(checked)
                    BleConnector.sendObject(BleKey.GESTURE_WAKE, BleKeyFlag.UPDATE, mGestureWake)
                    EventTracker.postEvent("sedentariness_change")
                }) itemHeader.isChecked = !checked
        }
        itemTimeRange.setMRightText(
            FileSizeUtils.formatTimeRange(
                mGestureWake.mBleTimeRange.mStartHour,
                mGestureWake.mBleTimeRange.mStartMinute,
                mGestureWake.mBleTimeRange.mEndHour,
                mGestureWake.mBleTimeRange.mEndMinute,
                AndroidVersionConfig.Companion.hourFormat()
            )
        )
    }

    fun onSetTimeRange(view: View) {
        // The popup is created once and reused. Its listener reads the mGestureWake property each
        // time it fires, so it still works after a device push replaces the object.
        if (null == mTimeRangePopup) {
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.Companion.hourFormat()).apply {
                setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    BleActionGuard.runIfConnected {
                        mGestureWake.mBleTimeRange.mStartHour = startHour
                        mGestureWake.mBleTimeRange.mStartMinute = startMinute
                        mGestureWake.mBleTimeRange.mEndHour = endHour
                        mGestureWake.mBleTimeRange.mEndMinute = endMinute
                        it.sendObject(BleKey.GESTURE_WAKE, BleKeyFlag.UPDATE, mGestureWake)
                        // The label is built from the confirmed values instead of calling
                        // updateUI, which would also reset the switch listener.
                        itemTimeRange.setMRightText(
                            FileSizeUtils.formatTimeRange(
                                startHour,
                                startMinute,
                                endHour,
                                endMinute,
                                AndroidVersionConfig.Companion.hourFormat()
                            )
                        )
                    }
                }
            }
        }
        mTimeRangePopup?.apply {
            // The popup is filled again on each open, so it shows values that arrived from the
            // device since it was last shown.
            setTimeRange(
                mGestureWake.mBleTimeRange.mStartHour,
                mGestureWake.mBleTimeRange.mStartMinute,
                mGestureWake.mBleTimeRange.mEndHour,
                mGestureWake.mBleTimeRange.mEndMinute
            )
            showAtBottom(rootView)
        }
    }

    /**
     * The title's back button closes the screen, and onDestroy then drops the callback.
     */
    fun onTitleLeftClick(view: View) = finish()
}
