/*
 * Acts on the result of an extra-pack version check by caching it as JSON in the developer store
 * and reading back any cached FirmwareVersion. It then either shows an "already latest" toast or
 * opens the upgrade screen through DeviceInfoChecker with that firmware.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion

/**
 * 版本更新检查的处理逻辑
 */
class ExtraPackVersionCheckHandler(
    private val activity: Activity
) : ResponseHandler<ExtraPackVersions?> {

    override fun handleError(error: String) {
        Logger2.log("checkExtraPackVersion handleError: $error")
        // Dropping the cached entry on error keeps the key from holding an earlier check's pack
        // versions.
        SpStore.getDeveloperSp().remove(ExtraPackVersions::class.java.name)
        ToastUtils.showLong(R.string.already_the_latest_version)
    }

    override fun handleResponse(result: ExtraPackVersions?) {
        Logger2.log("checkExtraPackVersion handleResponse: $result")
        // The result is stored even when null, in which case Gson writes the JSON text "null".
        SpStore.getDeveloperSp().put(
            ExtraPackVersions::class.java.name, Gson().toJson(
                result
            )
        )
        val fw: FirmwareVersion? = Gson().fromJson(
            SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name),
            FirmwareVersion::class.java
        )
        // The toast is shown only when no firmware is cached and every pack field is null, which
        // also holds when result itself is null. A single non-null field or a cached firmware
        // opens the upgrade instead.
        if (fw == null && (result?.uiPackVersion == null && result?.languagePackVersion == null && result?.fontPackVersion == null && result?.gpsFirmwareVersion == null && result?.networkFirmwareVersion == null)) {
            ToastUtils.showLong(R.string.already_the_latest_version)
        } else {
            DeviceInfoChecker.openUpgrade(activity, fw)
        }
    }
}
