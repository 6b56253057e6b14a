/*
 * Shows and edits a BLE device's do-not-disturb settings: a master switch, a switch for the first
 * time range, and that range's start and end times. One settings object is loaded from BleCache,
 * changed in place by each handler and sent whole with NO_DISTURB_RANGE and UPDATE. It is replaced
 * whenever the device reports an update through the registered callback. updateUI copies that
 * object into the views, and every change goes through BleActionGuard.runIfConnected, whose false
 * result makes a switch handler set its switch back.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.TimeRangePopup
import com.android.mltcode.paycertificationapi.FileSizeUtils.formatTimeRange
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.applyInterceptState
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey.NO_DISTURB_RANGE
import com.valrevia.smable3.BleKeyFlag.UPDATE
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNoDisturbSettings

class NoDisturbSettings2Activity: BaseActivity() {

    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemAllHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_all_header) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    private var mTimeRangePopup: TimeRangePopup? = null

    /**
     * Acts only when the platform is SIFLI. While the master switch is on, the time-range header,
     * its title and the range row are disabled and the header gets the intercept state; turning it
     * off reverses all four. Other platforms leave them as they are.
     */
    private fun changeTimeRangeEnable(allEnabled: Boolean) {
        if (BleCache.mPlatform != "SIFLI") return
        if (allEnabled) {
            itemHeader.isEnabled = false
            itemHeader.tvTitle.isEnabled = false
            applyInterceptState(itemHeader, true)
            itemTimeRange.isEnabled = false
        } else {
            itemHeader.isEnabled = true
            itemHeader.tvTitle.isEnabled = true
            applyInterceptState(itemHeader, false)
            itemTimeRange.isEnabled = true
        }
    }

    /**
     * Writes the popup's times into range 1 of the current settings, sends the whole object and
     * only then refreshes the row text. It returns runIfConnected's result, so when that result is
     * false the row keeps its old text.
     */
    private fun applyTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Boolean {
        return BleActionGuard.runIfConnected {
            // 只修改第1组勿扰时间段
            val bleTimeRange = mNoDisturbSettings.mBleTimeRange1
            bleTimeRange.mStartHour = startHour
            bleTimeRange.mStartMinute = startMinute
            bleTimeRange.mEndHour = endHour
            bleTimeRange.mEndMinute = endMinute
            it.sendObject(NO_DISTURB_RANGE, UPDATE, mNoDisturbSettings)
            itemTimeRange.mRightText = formatTimeRange(startHour, startMinute, endHour, endMinute, AndroidVersionConfig.hourFormat())
            EventTracker.trackEvent("no_disturb_change")
        }
    }

    /**
     * The enable state is changed before the flag is written and sent. When runIfConnected returns
     * false, the switch is set back to its previous value and the object is left unchanged.
     */
    private fun onAllEnabledChanged(enabled: Boolean) {
        if (!BleActionGuard.runIfConnected {
            changeTimeRangeEnable(enabled)
            mNoDisturbSettings.mEnabled = enabled.toInt()
            it.sendObject(NO_DISTURB_RANGE, UPDATE, mNoDisturbSettings)
            EventTracker.trackEvent("no_disturb_change")
        }) {
            // 如果没有连接设备，则恢复勾选状态
            itemAllHeader.isChecked = !enabled
        }
    }

    private fun onTimeRangeEnabledChanged(enabled: Boolean) {
        if (!BleActionGuard.runIfConnected {
            // 只修改第1组勿扰时间段
            mNoDisturbSettings.mBleTimeRange1.mEnabled = enabled.toInt()
            it.sendObject(NO_DISTURB_RANGE, UPDATE, mNoDisturbSettings)
            EventTracker.trackEvent("no_disturb_change")
        }) {
            // 如果没有连接设备，则恢复勾选状态
            itemHeader.isChecked = !enabled
        }
    }

    /**
     * This is initialized at construction, before any handler can run, even though it is declared
     * after them. Only mEnabled and mBleTimeRange1 are read or written here.
     */
    private var mNoDisturbSettings = BleCache.getObjectNotNull(NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)
    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {

        // This replaces the whole reference, so later edits change the device's latest object
        // rather than the cached one.
        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings) {
            mNoDisturbSettings = noDisturbSettings
            updateUI()
        }

    }

    override fun init(savedInstanceState: Bundle?) {
        // The callback is registered here and removed in onDestroy, so device updates stop
        // reaching this screen's views once it is destroyed.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.do_not_disturb)
        updateUI()
    }

    override fun layoutId(): Int = R.layout.activity_nodisturb_settings2

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Each listener is cleared before isChecked is set and attached again after. A listener call
     * caused by this sync therefore cannot run the handlers and resend the settings.
     */
    private fun updateUI() {
        itemAllHeader.mListener = null
        itemAllHeader.isChecked = mNoDisturbSettings.mEnabled.toBoolean()
        itemAllHeader.mListener = { isChecked -> onAllEnabledChanged(isChecked) }

        itemHeader.mListener = null
        itemHeader.isChecked = mNoDisturbSettings.mBleTimeRange1.mEnabled.toBoolean()
        itemHeader.mListener = { isChecked -> onTimeRangeEnabledChanged(isChecked) }

        itemTimeRange.mRightText = formatTimeRange(mNoDisturbSettings.mBleTimeRange1.mStartHour,
            mNoDisturbSettings.mBleTimeRange1.mStartMinute, mNoDisturbSettings.mBleTimeRange1.mEndHour,
            mNoDisturbSettings.mBleTimeRange1.mEndMinute, AndroidVersionConfig.hourFormat()
        )
        // The enable state is applied again from the master flag; for example, mEnabled 1 disables
        // the range controls on SIFLI.
        changeTimeRangeEnable(mNoDisturbSettings.mEnabled.toBoolean())
    }

    /**
     * The popup is built once, with the hour format at that moment, and reused later. Each call
     * loads range 1's current times before showing it, so a range of 22:00 to 07:00 opens preset
     * to those values.
     */
    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.hourFormat())
            mTimeRangePopup?.apply {
                setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                    applyTimeRange(startHour, startMinute, endHour, endMinute)
                }
            }
        }
        mTimeRangePopup?.apply {
            setTimeRange(
                mNoDisturbSettings.mBleTimeRange1.mStartHour, mNoDisturbSettings.mBleTimeRange1.mStartMinute,
                mNoDisturbSettings.mBleTimeRange1.mEndHour, mNoDisturbSettings.mBleTimeRange1.mEndMinute
            )
            showAtBottom(rootView)
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
