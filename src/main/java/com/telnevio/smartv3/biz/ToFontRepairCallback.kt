/*
 * Handles the result of a font repair lookup. A non-empty array stores its first entry as JSON in
 * object-editor storage, then opens a font repair screen chosen by fontRepairType. A null or empty
 * result clears that entry and shows a not-found toast. On error the entry is also cleared, and
 * unless the platform is "JL" a repair screen still opens, with no package stored.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.RequestCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TypeTokens
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.ui.device.FontRepairRActivity
import com.telnevio.smartv3.ui.device.FontRepairSmaActivity
import com.valrevia.smable3.component.BleCache

class ToFontRepairCallback(private val activity: Activity) : RequestCallback<Array<ExtraPackageData>> {

    override fun handleResponse(datas: Array<ExtraPackageData>?) {
        if (datas == null || datas.size == 0) {
            // This clears any package stored by an earlier lookup under the same key.
            SpStore.objectEditorSp.remove(ExtraPackageData::class.java.name)
            ToastUtils.showLong(R.string.not_found_repair_version)
        } else {
            LogUtils.d(datas[0])
            // Only the first entry is saved, and it overwrites any earlier value.
            SpStore.objectEditorSp.put(ExtraPackageData::class.java.name, Gson().toJson(datas[0]))
            // Only 0 and 1 map to screens. Any other value opens nothing, although the package
            // stays saved.
            when (TypeTokens.IntegerMapTypeToken.fontRepairType()) {
                0 -> {
                    activity.startActivity(Intent(activity, FontRepairRActivity::class.java))
                }
                1 -> {
                    activity.startActivity(Intent(activity, FontRepairSmaActivity::class.java))
                }
            }

        }
    }

    override fun handleError(error: String) {
        // The entry is removed before branching, so on every error path no package remains stored.
        SpStore.objectEditorSp.remove(ExtraPackageData::class.java.name)
        // On the "JL" platform an error ends with the toast. On other platforms the repair screen
        // opens even though the entry was just removed.
        if (BleCache.mPlatform == "JL") {
            ToastUtils.showLong(R.string.not_found_repair_version)
        } else {
            // This uses the same mapping as the success path: 0 opens FontRepairRActivity, 1 opens
            // FontRepairSmaActivity, and other values do nothing.
            when (TypeTokens.IntegerMapTypeToken.fontRepairType()) {
                0 -> {
                    activity.startActivity(Intent(activity, FontRepairRActivity::class.java))
                }
                1 -> {
                    activity.startActivity(Intent(activity, FontRepairSmaActivity::class.java))
                }
            }
        }

    }

}
