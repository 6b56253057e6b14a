/*
 * Shows and edits one gesture-wake setting object, kept in mSettings: a master switch, a switch
 * for the first time range, and that range's start and end time. The object starts as the cached
 * copy. Each edit changes it and sends the whole object to the device with the UPDATE flag, only
 * while a connection is available. Updates and reads reported by the device replace mSettings and
 * redraw the screen through updateUI. The callback is registered in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.TimeRangePopup
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.applyInterceptState
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGestureWake2

class GestureWake2SettingsActivity : BaseActivity() {

    /**
     * Used only as the anchor view for the time-range popup.
     */
    private val rootView: View by lazy { findViewById(R.id.root) }

    private val itemAllHeader: AbhSettingsHeader by lazy {
        findViewById(R.id.item_all_header)
    }
    private val itemHeader: AbhSettingsHeader by lazy {
        findViewById(R.id.item_header)
    }
    private val itemTimeRange: AbhSettingsItem by lazy {
        findViewById(R.id.item_time_range)
    }

    /**
     * Built on the first onSetTimeRange call and reused after that, so its confirm listener is
     * attached only once.
     */
    private var mTimeRangePopup: TimeRangePopup? = null

    /**
     * Starts from the cached copy, which can be non-null here. Later it is replaced whole by the
     * device callbacks below.
     */
    private var mSettings: BleGestureWake2 =
        BleCache.getObjectNotNull(BleKey.GESTURE_WAKE2, BleGestureWake2::class.java)

    override fun layoutId() = R.layout.activity_gesture_wake2_settings

    override fun init(savedInstanceState: Bundle?) {
        // Paired with the removal in onDestroy. Between the two calls, device replies can
        // overwrite mSettings at any time.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.turn_the_wrist_screen)
        updateUI()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so later device events stop calling updateUI on this
        // screen.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Opens the picker preset to the range currently held in mSettings.
     */
    fun onSetTimeRange(view: View) {
        if (null == mTimeRangePopup) {
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.is24HourFormat()).apply {
                // The four fields change only inside runIfConnected. When there is no connection,
                // mSettings and the label keep their old values.
                setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    BleActionGuard.runIfConnected { connector ->
                        mSettings.mBleTimeRange1.mStartHour = startHour
                        mSettings.mBleTimeRange1.mStartMinute = startMinute
                        mSettings.mBleTimeRange1.mEndHour = endHour
                        mSettings.mBleTimeRange1.mEndMinute = endMinute
                        connector.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)

                        // Only the label is refreshed here; the confirm path does not call
                        // updateUI.
                        itemTimeRange.mRightText =
                            FileSizeUtils.formatTimeRange(
                                startHour,
                                startMinute,
                                endHour,
                                endMinute,
                                AndroidVersionConfig.is24HourFormat()
                            )
                        EventTracker.track("sedentariness_change")
                    }
                }
            }
        }

        mTimeRangePopup?.apply {
            // The popup is preset again on every open, so a range that arrived from the device
            // after the popup was built is the one shown.
            setTimeRange(
                mSettings.mBleTimeRange1.mStartHour, mSettings.mBleTimeRange1.mStartMinute,
                mSettings.mBleTimeRange1.mEndHour, mSettings.mBleTimeRange1.mEndMinute
            )
            showAtBottom(rootView)
        }
    }

    /**
     * Both branches set the same three views, so the result depends only on the argument and not
     * on any earlier call.
     */
    private fun changeTimeRangeEnable(allEnabled: Boolean) {
        if (allEnabled) {
            itemHeader.setEnabled(false)
            itemHeader.tvTitle.isEnabled = false
            applyInterceptState(itemHeader, true)

            itemTimeRange.setEnabled(false)
        } else {
            itemHeader.setEnabled(true)
            itemHeader.tvTitle.isEnabled = true
            applyInterceptState(itemHeader, false)

            itemTimeRange.setEnabled(true)
        }
    }

    private fun updateUI() {
        // The listener is cleared before isChecked is set, so setting the saved value does not run
        // the handler below. It is attached again right after.
        itemAllHeader.mListener = null
        itemAllHeader.isChecked = mSettings.mEnabled.toBoolean()
        // runIfConnected's Boolean result picks the branch. If the action did not run, the else
        // branch sets the switch back to the opposite of the tapped value. Example: a user turns
        // the switch off while disconnected, so it shows on again.
        itemAllHeader.mListener = {
            if (BleActionGuard.runIfConnected { connector ->
                    changeTimeRangeEnable(it)
                    mSettings.mEnabled = it.toInt()
                    connector.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)

                    EventTracker.track("sedentariness_change")
                    updateUI()
                }
            ) {
            } else {
                itemAllHeader.isChecked = !it
            }
        }

        itemHeader.mListener = null
        itemHeader.isChecked = mSettings.mBleTimeRange1.mEnabled.toBoolean()
        // Follows the same guard-and-revert pattern as the master switch, but changes only the
        // first range's own flag.
        itemHeader.mListener = {
            if (BleActionGuard.runIfConnected { connector ->
                    mSettings.mBleTimeRange1.mEnabled = it.toInt()
                    connector.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)

                    EventTracker.track("sedentariness_change")
                    updateUI()
                }
            ) {
            } else {
                itemHeader.isChecked = !it
            }
        }

        // Formatted with the system's 12- or 24-hour setting, read again on each refresh.
        itemTimeRange.mRightText =
            FileSizeUtils.formatTimeRange(
                mSettings.mBleTimeRange1.mStartHour, mSettings.mBleTimeRange1.mStartMinute,
                mSettings.mBleTimeRange1.mEndHour, mSettings.mBleTimeRange1.mEndMinute,
                AndroidVersionConfig.is24HourFormat()
            )

        // Applied last, so the enabled state of the range views always follows the master flag
        // just drawn.
        changeTimeRangeEnable(mSettings.mEnabled.toBoolean())
    }


    /**
     * Both events handle data the same way: the received object replaces the local one completely,
     * and the screen is redrawn from it.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onGestureWake2Update(gestureWake2: BleGestureWake2) {
            mSettings = gestureWake2
            updateUI()
        }

        override fun onReadGestureWake2(gestureWake2: BleGestureWake2) {
            mSettings = gestureWake2
            updateUI()
        }
    }

}
