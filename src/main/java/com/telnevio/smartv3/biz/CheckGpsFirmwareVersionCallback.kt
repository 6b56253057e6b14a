/*
 * Turns a server list of extra packages into a single GPS firmware result, looking only at the
 * first entry and comparing it with the GPS firmware version cached by BleCache, which defaults to
 * 0.0.0. A matching version, an empty list or a null list is reported as the error text null. A
 * different version is forwarded first and then saved into the developer store as
 * ExtraPackVersions JSON.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

class CheckGpsFirmwareVersionCallback(private val callback: ResultCallback<ExtraPackageData>) :
    ResponseHandler<Array<ExtraPackageData>> {
    override fun handleResponse(datas: Array<ExtraPackageData>?) {
        if (datas != null && datas.isNotEmpty()) {
            // This is plain string equality, not an ordering: a cached 1.2.0 against a server
            // 1.1.0 still counts as new, and with nothing cached any server version other than
            // 0.0.0 is new.
            if (datas[0].version == BleCache.getString(BleKey.GPS_FIRMWARE_VERSION, "0.0.0")) {
                AppLogger.d("checkGPSFirmwareVersion -> same version")
                callback.handleError("null")
            } else {
                AppLogger.d("checkGPSFirmwareVersion -> new version: $datas")
                val editor = SpStore.getDeveloperSp()
                val extraPackVersions = ExtraPackVersions()
                extraPackVersions.gpsFirmwareVersion = FirmwareVersion(
                    datas[0].fileName,
                    datas[0].fileSize,
                    datas[0].fileUrl,
                    datas[0].version,
                    datas[0].info
                )
                // handleResponse runs before ExtraPackVersions is written, so the new entry is not yet
                // cached while the callback runs.
                callback.handleResponse(datas[0])
                editor.put(ExtraPackVersions::class.java.name, Gson().toJson(extraPackVersions))
            }
        } else {
            callback.handleError("null")
        }
    }

    override fun handleError(error: String) {
        callback.handleError(error)
    }
}
