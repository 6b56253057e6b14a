/*
 * Lets the user edit the device's SOS settings: an on/off switch, a phone number with an optional
 * country code and, where the device supports it, fall detection. Values start from BleCache and
 * are refreshed by BleHandleCallback reads and updates. They are written back to the device only
 * when the user saves. The callback is registered in init and removed in onDestroy. Each read or
 * update replaces mBleSOSSettings and redraws the screen through updateUI, which in turn calls
 * upFallDetection and setViewPhone.
 */
package com.telnevio.smartv3.ui.device

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.textfield.TextInputEditText
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.contactpicker.ContactPicker
import com.telnevio.smartv3.ui.contactpicker.ContactResult
import com.telnevio.smartv3.ui.contactpicker.LimitColumn
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSOSSettings

import java.nio.charset.StandardCharsets
import java.util.ArrayList

import me.zheteng.countrycodeselector.CountryCodeSelectorFragment

class SOSSettingsActivity : BaseActivity() {
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val tvLabel: TextView by lazy { findViewById(R.id.tv_label) }
    private val etPhone: TextInputEditText by lazy { findViewById(R.id.et_phone_value) }
    private val tvCode: TextView by lazy { findViewById(R.id.tv_code) }
    private val fallDetectionHeader: AbhSettingsHeader by lazy { findViewById(R.id.fall_detection_header) }

    /**
     * Starts from the cached settings so the screen has values before the device answers. Each
     * read or update callback replaces it.
     */
    private var mBleSOSSettings = BleCache.getObjectNotNull(BleKey.SOS_SET, BleSOSSettings::class.java)
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadSOSSettings(bleSOSSettings: BleSOSSettings) {
            mBleSOSSettings = bleSOSSettings
            updateUI()
            // The event is logged when the settings are read, not on later updates.
            EventTracker.logEvent("sos_screen")
        }

        override fun onSOSSettingsUpdate(bleSOSSettings: BleSOSSettings) {
            mBleSOSSettings = bleSOSSettings
            updateUI()
        }

        // The fallSet argument is not used here. upFallDetection reads the value back from
        // BleCache instead.
        override fun onFallSetUpdate(fallSet: Int) {
            super.onFallSetUpdate(fallSet)
            upFallDetection()
        }

        override fun onReadFallSet(fallSet: Int) {
            super.onReadFallSet(fallSet)
            upFallDetection()
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        // Asks the device for its current fall setting. The answer arrives through onReadFallSet.
        if (DeviceCapabilities.supportsFallDetection()) BleConnector.sendInt8(
            BleKey.FALL_SET, BleKeyFlag.READ, 0xff
        )
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sos_manager)
        updateUI()
    }

    override fun layoutId(): Int = R.layout.activity_sos_settings

    /**
     * Returns null when the intent carries no selection extra.
     */
    fun obtainResult(data: Intent): ArrayList<ContactResult>? {
        return data.getParcelableArrayListExtra("extra_result_selection")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 991 matches the one passed to showPickerForResult in pickContact.
        if (resultCode == RESULT_OK && requestCode == 991 && data != null) {
            val result = obtainResult(data)
            val first = result?.get(0)

            // The picker is limited to one selection, so only the first contact's first number is
            // used. setViewPhone splits it if it contains a country code.
            setViewPhone(first!!.phoneNumbers[0].number)
        }
    }

    @SuppressLint("SetTextI18n")
    fun onCountryCode(view: View) {
        val selectorIntent =
            Intent().apply { putExtra("me.zheteng.countrycodeselector.extra.Type", 1) }
        selectorIntent.putExtra(
            "me.zheteng.countrycodeselector.extra.ThemeColor",
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )
        val selector = CountryCodeSelectorFragment.newInstance(selectorIntent)
        selector.show(supportFragmentManager, "CountryCodeSelector")
        // Shows the chosen code with a leading plus, for example code "44" becomes "+44". An empty
        // code clears the field, so no prefix is added on save.
        selector.setOnCountrySelectListener { country ->
            if (country.code.isNotEmpty()) {
                tvCode.text = "+${country.code}"
            } else {
                tvCode.text = ""
            }
            selector.dismiss()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    fun onSaveClick(view: View) {
        // Builds the exact string stored on the device as the SOS number.
        var phoneValue = etPhone.text.toString()
        if (phoneValue.isEmpty()) {
            ToastUtils.showShort(R.string.input_phone_num_tip)
            return
        }

        // Joins the code and the number with a dash, for example "+44" and "7700" become
        // "+44-7700". setViewPhone later splits the value back at that dash.
        if (tvCode.text.toString().isNotEmpty())
            phoneValue = "${tvCode.text}-$phoneValue"

        // The limit counts UTF-8 bytes, not characters. "+44-7700" is 8 bytes, while a multi-byte
        // character counts as more than one.
        if (phoneValue.toByteArray(StandardCharsets.UTF_8).size > 18) {
            ToastUtils.showShort(getString(R.string.phone_number) + getString(R.string.conten_too_long))
            return
        }

        // The success toast and the event appear only when runIfConnected returns true. The SOS
        // settings are sent first, then the fall setting if the device supports it.
        if (BleActionGuard.runIfConnected {
                it.sendObject(
                    BleKey.SOS_SET, BleKeyFlag.UPDATE,
                    BleSOSSettings(itemHeader.isChecked.toInt(), phoneValue)
                )
                if (DeviceCapabilities.supportsFallDetection()) {
                    it.sendInt8(
                        BleKey.FALL_SET, BleKeyFlag.UPDATE,
                        fallDetectionHeader.isChecked.toInt()
                    )
                }
            }) {
            ToastUtils.showLong(R.string.success_save)
            EventTracker.logEvent("sos_screen")
        }

    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Asks for the contacts permission group. If it is granted, opens a single-choice picker
     * limited to phone numbers. Otherwise shows the reminder popup.
     */
    fun pickContact(view: View) {
        PermissionRequester.request(PermissionUtils.permission("CONTACTS")) {
            if (it == PermissionStatus.GRANTED) {
                ContactPicker.Builder(this@SOSSettingsActivity)
                    .hideScrollbar(false)
                    .setMaxSelectCount(1)
                    .showTrack(true)
                    .searchIconColor(Color.WHITE)
                    .setChoiceMode(1)
                    .bubbleTextColor(Color.WHITE)
                    .setTitleText(getString(R.string.picker_title))
                    .setLoadingType(1)
                    .limitToColumn(LimitColumn.PHONE)
                    .showPickerForResult(991)
            } else {
                noPermissionRemind()
            }
        }
    }

    private var mPermissionPopup: MessagePopup? = null
    /**
     * The popup is built once and reused on later denials. Its positive button opens the app's
     * system settings page so the user can grant the permission by hand.
     */
    private fun noPermissionRemind() {
        if (mPermissionPopup == null) {
            mPermissionPopup = MessagePopup(this).apply {
                setTitleRes(R.string.permission_set_remind)
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.settings) {
                    PermissionUtils.launchAppDetailsSettings()
                    true
                }
            }
        }
        mPermissionPopup?.showAtBottom(rootView)
    }

    fun setViewPhone(phone: String) {
        // Posts the work to the UI thread so this can be called from any thread.
        runOnUiThread {
            // A stored number may carry a country code as "<code>-<number>"
            if (phone.contains("-")) {
                // The first part goes to the code field and the last part to the number. For
                // example "+44-7700" gives "+44" and "7700". With more than one dash, the middle
                // parts are dropped.
                val values = phone.split("-")

                tvCode.text = values[0]
                etPhone.setText(values[values.size - 1])
            } else
                etPhone.setText(phone)
        }
    }

    private fun updateUI() {
        tvLabel.isEnabled = mBleSOSSettings.mEnabled.toBoolean()
        // Detaches the listener while the stored state is applied. It then attaches one that keeps
        // the switch and the label in step with the user's changes.
        itemHeader.mListener = null
        itemHeader.isChecked = mBleSOSSettings.mEnabled.toBoolean()
        itemHeader.mListener = {
            itemHeader.isChecked = it
            tvLabel.isEnabled = it
        }
        // The description text depends on whether fall detection is supported.
        itemHeader.mDescription = getString(
            if (DeviceCapabilities.supportsFallDetection()) {
                R.string.sos_tip_v2
            } else {
                R.string.sos_tip
            }
        )
        upFallDetection()
        setViewPhone(mBleSOSSettings.mPhone)
    }

    private fun upFallDetection() {
        // The header is hidden on devices without fall detection, but its state is still updated.
        fallDetectionHeader.setVisibility(if (DeviceCapabilities.supportsFallDetection()) View.VISIBLE else View.GONE)
        fallDetectionHeader.mListener = null
        // Reads the fall setting from BleCache, not from a callback argument. This means the
        // screen shows whatever the cache holds at the moment it is called.
        fallDetectionHeader.isChecked = BleCache.getInt(BleKey.FALL_SET).toBoolean()
        fallDetectionHeader.mListener = {
            fallDetectionHeader.isChecked = it
        }
    }
}
