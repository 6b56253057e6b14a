/*
 * Builds one row per notification source into ll_rows when the view is created, and ties each
 * row's switch to its own boolean key in deviceSp. Toggling a switch writes the key at once. Each
 * return to the screen, onResume re-checks notification access.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.NotificationPackageList
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.AppUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.MyNotificationListenerService
import com.telnevio.smartv3.databinding.ItemNotificationBinding
import com.telnevio.smartv3.databinding.ItemNotificationOthersBinding

/**
 * Which phone notifications the watch gets (the switches MyNotificationListenerService reads from
 * deviceSp): each app of NotificationPackageList the phone has, the other apps, calls and SMS. While
 * the app may not read notifications, a button opens the system's notification access.
 */
class NotificationSettingsActivity : BaseActivity() {

    private val mBtnAccess by lazy { findViewById<Button>(R.id.btn_access) }

    override fun layoutId() = R.layout.activity_notification_settings

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.app_notifications)
        mBtnAccess.setOnClickListener { MyNotificationListenerService.openSettings(this) }
        val rows = findViewById<LinearLayout>(R.id.ll_rows)
        // Only packages installed on this phone get a row. Each row's key is "notification_" plus
        // the package name, so an app that is not installed has its stored value left alone.
        NotificationPackageList.getIndependentPackages().filter { AppUtils.isAppInstalled(it) }.forEach { app ->
            ItemNotificationBinding.inflate(layoutInflater, rows, true).apply {
                ivIcon.setImageDrawable(AppUtils.getAppIcon(app))
                tvName.text = AppUtils.getAppName(app)
                bindSwitch(checkEnabled, "notification_$app")
            }
        }
        // The other-apps row uses a layout binding of its own but the same bindSwitch wiring.
        ItemNotificationOthersBinding.inflate(layoutInflater, rows, true).apply {
            ivIcon.setImageResource(android.R.drawable.sym_def_app_icon)
            tvName.setText(R.string.notification_other_apps)
            bindSwitch(checkEnabled, "notification_mirror_phone")
        }
        ItemNotificationBinding.inflate(layoutInflater, rows, true).apply {
            ivIcon.setImageResource(android.R.drawable.sym_action_call)
            tvName.setText(R.string.incoming_call)
            bindSwitch(checkEnabled, "notification_call")
        }
        ItemNotificationBinding.inflate(layoutInflater, rows, true).apply {
            ivIcon.setImageResource(android.R.drawable.sym_action_chat)
            tvName.setText(R.string.notification_sms_messages)
            bindSwitch(checkEnabled, "notification_sms")
        }
    }

    /**
     * The switch is set from the stored value before the listener is attached, so this first
     * setChecked writes nothing back. A key never stored shows as off (false).
     */
    private fun bindSwitch(check: CompoundButton, key: String) {
        check.isChecked = SpStore.deviceSp.getBoolean(key, false)
        // Every change is stored straight away; the screen has no save step.
        check.setOnCheckedChangeListener { _, checked -> SpStore.deviceSp.put(key, checked) }
    }

    override fun onResume() {
        super.onResume()
        // back from the system's settings: the button stays only while access is not granted
        mBtnAccess.visibility = if (MyNotificationListenerService.isEnabled(this)) View.GONE else View.VISIBLE
        // This runs on every resume, after the button's visibility has been set from the current
        // access state.
        MyNotificationListenerService.reEnableIfNeeded(this)
    }

    fun onTitleLeftClick(view: View) = finish()
}
