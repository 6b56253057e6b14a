/*
 * Shows one toggle for the activity-recognition setting, reading its state from BleCache and
 * sending changes through BleConnector. A BLE callback is registered in init and removed in
 * onDestroy, and it refreshes the toggle whenever the device reports an update. Each call to
 * updateUI sets the toggle's checked state again and rebuilds its listener.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.BooleanIntConverter
import com.android.mltcode.paycertificationapi.EventTracker
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

class ActivityRecognitionSettingsActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root) }

    private val itemActivityRecognition by lazy { findViewById<AbhSettingsHeader>(R.id.item_activity_recognition) }

    override fun layoutId() = R.layout.activity_activity_recognition_settings

    override fun init(savedInstanceState: Bundle?) {
        // Paired with the removal in onDestroy, so device updates only reach this screen while it
        // exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.activity_recognition)

        updateUI()
    }


    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onActivityRecognitionUpdate(value: Int) {
            updateUI()
        }
    }

    private fun updateUI() {
        // Clearing the listener first keeps the programmatic isChecked change below from firing it
        // and sending the value back to the device.
        itemActivityRecognition.mListener = null
        // Falls back to 1 when no value is cached for this key.
        itemActivityRecognition.isChecked = BooleanIntConverter.intToBoolean(BleCache.getInt(BleKey.ACTIVITY_RECOGNIYION, 1))
        // When the guard returns false, the send is treated as not done and the switch is put back
        // as it was.
        itemActivityRecognition.mListener = { isChecked ->
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    connector.sendInt8(BleKey.ACTIVITY_RECOGNIYION, BleKeyFlag.UPDATE, BooleanIntConverter.booleanToInt(isChecked))
                    // Rereads the cache and attaches a fresh listener after the command is sent.
                    updateUI()
                    // 延迟150毫秒上报事件
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        EventTracker.trackEvent("activity_recognition_change")
                    }, 150)
                }) {
                itemActivityRecognition.isChecked = !isChecked // 開關設置回去
            }
        }
    }
}
