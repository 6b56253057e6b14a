/*
 * Handles the result of a GPS firmware repair lookup. An error, or a null or empty array, shows a
 * not-found toast. A non-empty array has its first entry saved as the GPS firmware version in
 * developer storage, and then the repair screen opens.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.ui.device.GPSFirmwareRepairSmaActivity

class GpsFirmwareRepairCallback(private val activity: Activity) : ResponseHandler<Array<ExtraPackageData>> {
    override fun handleError(error: String) {
        ToastUtils.showLong(R.string.not_found_repair_version)
    }

    override fun handleResponse(datas: Array<ExtraPackageData>?) {
        // A null array and an empty array are treated the same as handleError.
        if (datas == null || datas.isEmpty()) {
            ToastUtils.showLong(R.string.not_found_repair_version)
        } else {
            val gpsFirmwareSp = SpStore.developerSp
            // The data is stored as JSON under the ExtraPackVersions class name, so it replaces
            // any value saved there before.
            gpsFirmwareSp.put(ExtraPackVersions::class.java.name, Gson().toJson(ExtraPackVersions().apply {
                // Only datas[0] is used, and any further entries are ignored.
                gpsFirmwareVersion = FirmwareVersion(datas[0].fileName, datas[0].fileSize, datas[0].fileUrl, datas[0].version, datas[0].info)
            }))
            // The activity is started only after the put, so the stored versions already exist
            // when the screen launches.
            activity.startActivity(Intent(activity, GPSFirmwareRepairSmaActivity::class.java))

        }
    }
}
