/*
 * Decides whether a GPS firmware package list offers a version different from the one cached over
 * BLE, looking only at the first element. A matching version or a null or empty list is reported
 * to the listener as the error "null". A different version goes to the listener and is then
 * recorded in the developer store as an ExtraPackVersions entry.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

/**
 * 版本更新检查的处理逻辑
 */
class GpsFirmwareHandler(
    private val listener: ResultCallback<ExtraPackageData>
) : ResponseHandler<Array<ExtraPackageData>?> {

    override fun handleError(error: String) {
        listener.handleError(error)
    }

    override fun handleResponse(result: Array<ExtraPackageData>?) {
        if (null != result && result.isNotEmpty()) {
            // Versions are compared as plain strings, with "0.0.0" used when nothing is cached.
            // Any difference counts as new, so cached "1.2.0" against server "1.1.9" still takes
            // the else branch.
            if (result[0].version == BleCache.getString(
                    BleKey.GPS_FIRMWARE_VERSION,
                    "0.0.0"
                )
            ) {
                Logger2.log("checkGPSFirmwareVersion -> same version")
                listener.handleError("null")
            } else {
                Logger2.log("checkGPSFirmwareVersion -> new version: $result")
                val sp = SpStore.getDeveloperSp()
                // This new ExtraPackVersions sets only gpsFirmwareVersion, so storing it replaces
                // any other pack versions held under that key.
                val versions = ExtraPackVersions()
                versions.gpsFirmwareVersion = FirmwareVersion(
                    result[0].fileName,
                    result[0].fileSize,
                    result[0].fileUrl,
                    result[0].version,
                    result[0].info
                )
                listener.handleResponse(result[0])
                // The write happens after the listener returns, so code running inside the
                // listener's handleResponse cannot yet read this entry.
                sp.put(ExtraPackVersions::class.java.name, Gson().toJson(versions))
            }
        } else {
            listener.handleError("null")
        }
    }
}
