/*
 * Handles the result of an extra-pack version check. It stores the versions in developer
 * preferences and reads a previously stored firmware version. If there is nothing to update, it
 * may show a "latest version" toast; otherwise it shows a non-cancelable upgrade dialog.
 * Confirming the dialog calls upgradeFirmwareIfPowered, which opens the upgrade only when the
 * stored battery level is high enough. Errors clear the stored versions and may show the same
 * toast.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import android.view.Gravity
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion

internal class ExtraPackCheckCallback(private val showToast: Boolean, private val activity: Activity) : ResponseHandler<ExtraPackVersions?> {
    override fun handleResponse(versions: ExtraPackVersions?) {
        // Saved even when versions is null. Gson then writes the text "null".
        SpStore.getDeveloperSp().put(ExtraPackVersions::class.java.name, Gson().toJson(versions))

        // The firmware version stored under FirmwareVersion's class name; it may be null when none
        // was stored.
        val version = Gson().fromJson(SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
        // 没有固件版本也没有额外包更新时，不提示升级
        if (null == version && null == versions?.uiPackVersion && null == versions?.languagePackVersion
                && null == versions?.fontPackVersion && null == versions?.gpsFirmwareVersion && null == versions?.networkFirmwareVersion) {
            // A true showToast always shows the toast; otherwise DeviceInfoChecker decides.
            if (showToast || DeviceInfoChecker.shouldShowLatestToast()) {
                ToastUtils.showLong(R.string.already_the_latest_version)
            }
            return
        }

        val dialog = MessageDialog(activity, R.layout.pop_message)
        dialog.setCancelable(false)
        dialog.setTitleResId(R.string.upgrade_reminder)
        dialog.setGravity(Gravity.CENTER)
        var resId: Int
        // A pending GPS firmware update removes the "later" action, so confirm is the only way out
        // of the non-cancelable dialog.
        if (versions?.gpsFirmwareVersion != null) {
            dialog.setAction1(null, null)
            resId = R.string.new_gps_firmware_version_remind
        } else {
            dialog.setAction1(R.string.upgrade_later, null)
            resId = R.string.new_version_remind
        }
        dialog.setContentResId(resId)
        dialog.setAction2(R.string.confirm) {
            // version can be null here when only extra packs changed; it is passed on as is.
            upgradeFirmwareIfPowered(activity, version)
        }
        dialog.showOnContent()
    }

    override fun handleError(error: String) {
        // Removing the stored versions means later reads of this key find nothing after a failed
        // check.
        SpStore.getDeveloperSp().remove(ExtraPackVersions::class.java.name)
        if (showToast || DeviceInfoChecker.shouldShowLatestToast()) {
            ToastUtils.showLong(R.string.already_the_latest_version)
        }
    }

    companion object {
        fun upgradeFirmwareIfPowered(activity: Activity, version: FirmwareVersion?): Boolean {
            // 设备电量不低于50%才允许升级
            val power = SpStore.getDeveloperSp().getInt("DEVICE_POWER", 0)
            if (power >= 50) {
                DeviceInfoChecker.openUpgrade(activity, version)
            } else {
                ToastUtils.showLong(R.string.firmware_upgrade_tip_toast)
            }
            // Returns true on both paths, including when the upgrade was refused for low power.
            return true
        }
    }
}
