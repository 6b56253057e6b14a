/*
 * Runs an explicit extra-pack version check and logs each outcome through AppLogger. The result is
 * cached in SpStore.developerSp, and the user either sees the latest-version toast or goes
 * straight to the upgrade flow. There is no reminder popup or battery check here.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion

class CheckExtraPackVersionCallback(private val activity: Activity) :
    ResponseHandler<ExtraPackVersions> {
    override fun handleError(error: String) {
        AppLogger.log("checkExtraPackVersion handleError: " + error)
        // A failed check clears the cached versions and always shows the latest toast; there is no
        // showIfLatest switch.
        SpStore.developerSp.remove(ExtraPackVersions::class.java.name)
        ToastUtils.showLong(R.string.already_the_latest_version)
    }

    override fun handleResponse(response: ExtraPackVersions?) {
        AppLogger.log("checkExtraPackVersion handleResponse: " + response)
        SpStore.developerSp.put(ExtraPackVersions::class.java.name, Gson().toJson(response))
        val currentVersion = Gson().fromJson(
            SpStore.developerSp.getString(FirmwareVersion::class.java.name),
            FirmwareVersion::class.java
        )
        // This uses the same test as the reminder path. With no cached firmware but
        // fontPackVersion set, openUpgrade is called with a null currentVersion.
        if (currentVersion == null && response?.uiPackVersion == null && response?.languagePackVersion == null && response?.fontPackVersion == null && response?.gpsFirmwareVersion == null && response?.networkFirmwareVersion == null) {
            ToastUtils.showLong(R.string.already_the_latest_version)
        }else{
            DeviceInfoChecker.openUpgrade(activity, currentVersion)
        }
    }
}
