/*
 * Caches the result of an extra-pack version check and either tells the user nothing is new or
 * shows an upgrade reminder popup. Results are stored in SpStore.developerSp under the
 * ExtraPackVersions class name and cleared on error. The cached FirmwareVersion is read back to
 * decide whether anything is pending. The popup's confirm button starts the upgrade through
 * DeviceInfoChecker only when the stored device power is high enough.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import android.view.Gravity
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion

/**
 * showIfLatest forces the "already latest" toast even when
 * DeviceInfoChecker.shouldShowLatestToast() returns false.
 */
class CheckExtraPackCallback(private val showIfLatest: Boolean, private val activity: Activity) :
    ResponseHandler<ExtraPackVersions> {
    override fun handleError(error: String) {
        // Clearing the cache on failure keeps no pack versions from an earlier successful check.
        SpStore.developerSp.remove(ExtraPackVersions::class.java.name)
        if (showIfLatest || DeviceInfoChecker.shouldShowLatestToast()) {
            ToastUtils.showLong(R.string.already_the_latest_version)
        }
    }

    override fun handleResponse(response: ExtraPackVersions?) {
        // The response is cached before any decision, even when null; Gson writes a null response
        // as the text "null".
        SpStore.developerSp
            .put(ExtraPackVersions::class.java.name, Gson().toJson(response))
        val currentVersion = Gson().fromJson(
            SpStore.developerSp.getString(FirmwareVersion::class.java.name),
            FirmwareVersion::class.java
        )
        // The latest-version toast needs no cached firmware version and every pack field null. A
        // cached FirmwareVersion alone, or a single non-null field such as fontPackVersion, leads
        // to the reminder.
        if (currentVersion == null && response?.uiPackVersion == null && response?.languagePackVersion == null && response?.fontPackVersion == null && response?.gpsFirmwareVersion == null && response?.networkFirmwareVersion == null) {
            if (showIfLatest || DeviceInfoChecker.shouldShowLatestToast()) {
                ToastUtils.showLong(R.string.already_the_latest_version)
            }
        } else {
            val popup = MessagePopup(activity)
            popup.cancelOnTouchOutside = false
            popup.setTitleRes(R.string.upgrade_reminder)
            popup.gravity = Gravity.CENTER
            // A GPS firmware update passes null instead of the upgrade-later label and uses its
            // own reminder text.
            if (response?.gpsFirmwareVersion != null) {
                popup.setPositiveButton(null)
                popup.setContentRes(R.string.new_gps_firmware_version_remind)
            } else {
                popup.setPositiveButton(R.string.upgrade_later)
                popup.setContentRes(R.string.new_version_remind)
            }
            popup.setNegativeButton(R.string.confirm) {
                //检查电量
                val power = SpStore.developerSp.
                getInt("DEVICE_POWER", 0)
                // Power is read from the cache with a default of 0. A device that never reported
                // power, or one at 49, gets the low-battery toast, while 50 or more calls
                // openUpgrade. Both branches return true.
                if (power >= 50) {
                    DeviceInfoChecker.openUpgrade(activity, currentVersion)
                    true
                } else {
                    //低电量提示
                    ToastUtils.showLong(R.string.firmware_upgrade_tip_toast);
                    true
                }
            }
            popup.showOnContent()
        }
    }

}
