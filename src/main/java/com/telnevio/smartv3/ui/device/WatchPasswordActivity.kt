/*
 * Shows and edits the watch password setting: a switch turns it on or off, and a popup sets a
 * 4-digit password. The screen starts from the cached setting. A callback, registered in init and
 * removed in onDestroy, replaces that setting with each device update and redraws the switch. Both
 * the switch and the popup change the one shared setting object and then send all of it with the
 * UPDATE flag. Each send runs through BleActionGuard.runIfEarphoneConnected.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.PasswordPopup
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSettingWatchPassword

class WatchPasswordActivity : BaseActivity() {
    private val rootView by lazy { findViewById<View>(R.id.root_view) }

    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }

    /**
     * Read from the cache so the switch has a state before the device reports; the callback later
     * replaces the whole object.
     */
    private var mWatchPassword: BleSettingWatchPassword =
        BleCache.getObjectNotNull(BleKey.SET_WATCH_PASSWORD, BleSettingWatchPassword::class.java)

    private val mBleHandleCallback = object : BleHandleCallback {
        // Device updates replace the held setting, so the next toggle or reset sends the values
        // the device reported.
        override fun onWatchPasswordUpdate(watchPassword: BleSettingWatchPassword) {
            mWatchPassword = watchPassword
            updateUI()
        }
    }

    private fun updateUI() {
        itemHeader.isChecked = mWatchPassword.mEnabled.toBoolean()
        // The listener is set again on every updateUI call, and mEnabled changes only inside the
        // guard's block.
        itemHeader.setMListener { enabled ->
            // Restore the switch when the command could not be sent
            if (!BleActionGuard.runIfEarphoneConnected {
                    mWatchPassword.mEnabled = enabled.toInt()
                    it.sendObject(
                        BleKey.SET_WATCH_PASSWORD,
                        BleKeyFlag.UPDATE,
                        mWatchPassword
                    )
                    EventTracker.trackEvent("watch_password_change")
                }
            ) {
                itemHeader.isChecked = !enabled
            }
        }
    }

    override fun layoutId() = R.layout.activity_watch_password

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.watch_password)
        updateUI()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Built on the first reset tap and then reused, so the setup in apply runs only once.
     */
    private var mPasswordPopup: PasswordPopup? = null
    fun onResetPassword(view: View) {
        if (mPasswordPopup == null) {
            mPasswordPopup = PasswordPopup(mContext).apply {
                editText.hint = getString(R.string.input_password)
                setInputType(InputType.TYPE_CLASS_NUMBER)
                // Together with the number input type, this caps entry at four digits.
                editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
                editText.isEnabled = false

                // Only a 4-character entry is sent. For example, "12" returns false and leaves
                // mWatchPassword unchanged. "1234" returns the guard's result, and the password is
                // stored and sent only when the guard's block runs.
                validator = { password ->
                    if (password.isNotEmpty() && password.length == 4) {
                        BleActionGuard.runIfEarphoneConnected {
                            mWatchPassword.mPassword = password
                            it.sendObject(
                                BleKey.SET_WATCH_PASSWORD,
                                BleKeyFlag.UPDATE,
                                mWatchPassword
                            )
                        }
                    } else {
                        false
                    }
                }
            }
        }
        mPasswordPopup?.showAtBottom(rootView)
    }

    fun onTitleLeftClick(view: View) {
        // Closing the screen leads to onDestroy, which unregisters the BLE callback.
        finish()
    }
}
