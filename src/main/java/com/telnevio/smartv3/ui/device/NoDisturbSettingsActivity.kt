/*
 * Provides the do-not-disturb screen, which shows and edits one on/off switch and one time range
 * and sends them to a BLE device. The settings object starts from BleCache, and both the switch
 * and the time picker change its mBleTimeRange1 in place. Each edit then sends the whole object
 * with BleKeyFlag.UPDATE, inside BleActionGuard.runIfConnected. A handle callback, registered in
 * init and removed in onDestroy, swaps in settings the device reports and redraws through
 * updateUI.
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
import com.valrevia.smable3.entity.BleNoDisturbSettings

class NoDisturbSettingsActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }
    /**
     * Read once when the activity is built, and never null because of getObjectNotNull. It is a
     * var because the BLE callback replaces the whole object.
     */
    private var mNoDisturbSettings =
        BleCache.getObjectNotNull(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)
    /**
     * Built on the first tap and then reused for every later tap.
     */
    private var mTimeRangePopup: TimeRangePopup? = null

    override fun layoutId(): Int {
        return R.layout.activity_nodisturb_settings
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.do_not_disturb)
        updateUI()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onSetTimeRange(view: View) {
        // The confirm listener reads mNoDisturbSettings when it runs, not when it was built. So it
        // writes into whatever object the BLE callback last stored.
        if (null == mTimeRangePopup) {
            mTimeRangePopup =
                TimeRangePopup(this, AndroidVersionConfig.is24HourFormat()).apply {
                    setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                        BleActionGuard.runIfConnected {
                            // Only the range fields change here, so the stored enabled flag goes
                            // out again unchanged in the same send.
                            with(mNoDisturbSettings.mBleTimeRange1) {
                                this.mStartHour = startHour
                                this.mStartMinute = startMinute
                                this.mEndHour = endHour
                                this.mEndMinute = endMinute
                            }
                            it.sendObject(
                                BleKey.NO_DISTURB_RANGE,
                                BleKeyFlag.UPDATE,
                                mNoDisturbSettings
                            )

                            // The label changes only inside the guarded block, so it keeps the old
                            // range if the block does not run.
                            itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(
                                startHour,
                                startMinute,
                                endHour,
                                endMinute,
                                AndroidVersionConfig.is24HourFormat()
                            )
                            EventTracker.track("no_disturb_change")
                        }
                    }
                }
        }
        // Reloaded on every show, so a reused popup shows the current stored range, including
        // ranges the device pushed after the popup was built.
        mTimeRangePopup?.let {
            it.setTimeRange(
                mNoDisturbSettings.mBleTimeRange1.mStartHour,
                mNoDisturbSettings.mBleTimeRange1.mStartMinute,
                mNoDisturbSettings.mBleTimeRange1.mEndHour,
                mNoDisturbSettings.mBleTimeRange1.mEndMinute
            )
            it.showAtBottom(rootView)
        }
    }

    private fun updateUI() {
        // The old listener is removed before isChecked is set from the stored value, and a new one
        // is attached afterwards. This keeps a redraw from the callback from being handled as a
        // user toggle.
        itemHeader.setMListener(null)
        itemHeader.isChecked =
            BooleanIntConverter.toBoolean(mNoDisturbSettings.mBleTimeRange1.mEnabled)
        itemHeader.setMListener { isChecked ->
            val sent = BleActionGuard.runIfConnected {
                with(mNoDisturbSettings.mBleTimeRange1) {
                    // The switch state is kept as an int in mEnabled, through BooleanIntConverter.
                    this.mEnabled = BooleanIntConverter.toInt(isChecked)
                }
                it.sendObject(
                    BleKey.NO_DISTURB_RANGE,
                    BleKeyFlag.UPDATE,
                    mNoDisturbSettings
                )

                EventTracker.track("no_disturb_change")
            }
            // Revert the switch when the command could not be sent
            if (!sent) {
                // The stored mEnabled stays as it was in this case, because it is written only
                // inside the guarded block.
                itemHeader.isChecked = !isChecked
            }
        }

        // Formatted in the phone's 12- or 24-hour style, the same way as after a confirm in the
        // popup.
        itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(
            mNoDisturbSettings.mBleTimeRange1.mStartHour,
            mNoDisturbSettings.mBleTimeRange1.mStartMinute,
            mNoDisturbSettings.mBleTimeRange1.mEndHour,
            mNoDisturbSettings.mBleTimeRange1.mEndMinute,
            AndroidVersionConfig.is24HourFormat()
        )
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // Replaces the reference rather than copying fields, so later edits change the object the
        // device reported.
        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings) {
            mNoDisturbSettings = noDisturbSettings
            updateUI()
        }
    }
}
