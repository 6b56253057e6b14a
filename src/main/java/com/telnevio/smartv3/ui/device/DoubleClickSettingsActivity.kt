/*
 * Shows and edits the double-click-screen setting: a switch for the enabled flag of the first time
 * range, and a row that shows that range. The activity starts from the cached
 * BleDoubleScreenSettings. It registers a BLE callback in init that redraws through updateUI
 * whenever settings are read or pushed. Each edit changes that one settings object in place and
 * sends it whole with the UPDATE flag, inside BleActionGuard.runIfConnected.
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
import com.valrevia.smable3.entity.BleDoubleScreenSettings

class DoubleClickSettingsActivity : BaseActivity() {

    private var mTimeRangePopup: TimeRangePopup? = null
    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }
    
    /**
     * Both callbacks replace this object, and both edit paths write into its mBleTimeRange1 fields
     * before sending it.
     */
    private var mDoubleScreenSettings = BleCache.getObjectNotNull(BleKey.DOUBLE_SCREEN, BleDoubleScreenSettings::class.java)

    private val mBleHandleCallback = object : BleHandleCallback 
    {
        // A pushed update and a read reply are handled the same way: the received object replaces
        // the local copy and the UI is rebuilt.
        override fun onDoubleScreenSettingsUpdate(doubleScreenSettings: BleDoubleScreenSettings) 
        {
            mDoubleScreenSettings = doubleScreenSettings
            updateUI()
        }

        override fun onReadDoubleScreenSettings(doubleScreenSettings: BleDoubleScreenSettings) 
        {
            mDoubleScreenSettings = doubleScreenSettings
            updateUI()
        }
    }

    override fun layoutId(): Int = R.layout.activity_double_screen_settings

    override fun init(bundle: Bundle?) {
        // This is paired with the removal in onDestroy, so callbacks stop reaching this activity
        // once it is destroyed.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.double_click_screen)
        updateUI()
    }

    private fun updateUI() 
    {
        // The listener is cleared before isChecked is set so that a redraw from device data does
        // not fire it and send the value back. It is attached again afterwards.
        itemHeader.mListener = null
        itemHeader.isChecked = BooleanIntConverter.toBoolean(mDoubleScreenSettings.mBleTimeRange1.mEnabled)
        // Revert the switch when the command could not be sent
        itemHeader.mListener = { isChecked -> if (!BleActionGuard.runIfConnected({ connector->
            mDoubleScreenSettings.mBleTimeRange1.mEnabled=BooleanIntConverter.toInt(isChecked)
            connector.sendObject(BleKey.DOUBLE_SCREEN, BleKeyFlag.UPDATE, mDoubleScreenSettings)
            EventTracker.trackEvent("double_click_screen")
        })) itemHeader.isChecked=!isChecked }
        
        // The row text is rebuilt from the stored range on each redraw, using the time format from
        // AndroidVersionConfig.
        itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(
            mDoubleScreenSettings.mBleTimeRange1.mStartHour, mDoubleScreenSettings.mBleTimeRange1.mStartMinute,
            mDoubleScreenSettings.mBleTimeRange1.mEndHour, mDoubleScreenSettings.mBleTimeRange1.mEndMinute, AndroidVersionConfig.timeFormat())
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onSetTimeRange(view: View) {
        // The popup and its confirm listener are built only on the first tap. Later taps just load
        // the current range into it and show it.
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePopup(this, AndroidVersionConfig.timeFormat())
            // The listener reads mDoubleScreenSettings when the user confirms, so it writes into
            // whichever object the callbacks stored last.
            mTimeRangePopup?.setOnConfirmListener { startHour, startMinute, endHour, endMinute ->
                BleActionGuard.runIfConnected({ connector ->  
                    mDoubleScreenSettings.mBleTimeRange1.mStartHour = startHour
                    mDoubleScreenSettings.mBleTimeRange1.mStartMinute = startMinute
                    mDoubleScreenSettings.mBleTimeRange1.mEndHour = endHour
                    mDoubleScreenSettings.mBleTimeRange1.mEndMinute = endMinute
                    connector.sendObject(BleKey.DOUBLE_SCREEN, BleKeyFlag.UPDATE, mDoubleScreenSettings)
                    // The row is set directly from the chosen values instead of through updateUI.
                    // If the guard does not run the block, the settings and the row keep their old
                    // values.
                    itemTimeRange.mRightText = FileSizeUtils.formatTimeRange(startHour, startMinute, endHour, endMinute, AndroidVersionConfig.timeFormat())
                })
            }
        }
        mTimeRangePopup?.apply {
            // The popup is loaded with the stored range each time, so every opening starts from
            // the current settings.
            setTimeRange(
                mDoubleScreenSettings.mBleTimeRange1.mStartHour, mDoubleScreenSettings.mBleTimeRange1.mStartMinute,
                mDoubleScreenSettings.mBleTimeRange1.mEndHour, mDoubleScreenSettings.mBleTimeRange1.mEndMinute
            )
            showAtBottom(rootView)
        }
    }

    /**
     * Closes the screen from the title's left button.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
