/*
 * Handles the list of repair packages. The first entry is cached as JSON in
 * SpStore.objectEditorSp, and then the repair screen matching DeviceCapabilities.platformType is
 * opened. A null or empty list and any error show the not-found toast.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.ui.device.UiRepairRActivity
import com.telnevio.smartv3.ui.device.UiRepairSmaActivity
import com.valrevia.smable3.component.BleConnector

class RepairVersionCallback(private val activity: Activity) :
    ResultCallback<Array<ExtraPackageData>> {

    override fun handleResponse(datas: Array<ExtraPackageData>?) {
        // Only datas[0] is cached and logged; any further entries are ignored.
        if (!datas.isNullOrEmpty()) {
            LogUtils.d(datas[0])
            SpStore.objectEditorSp
                .put(ExtraPackageData::class.java.name, Gson().toJson(datas[0]))
            // Platform 0 opens UiRepairRActivity directly, 1 goes through
            // BleActionGuard.runIfConnected, and any other value shows a stay-tuned toast. The
            // package is cached before this choice in every case.
            when (DeviceCapabilities.platformType) {
                0 -> {
                    activity.startActivity(Intent(activity, UiRepairRActivity::class.java))
                }
                1 -> {
                    // The screen opens only if runIfConnected invokes the lambda, which receives
                    // the BleConnector as it.
                    BleActionGuard.runIfConnected { openRepairSmaScreen(activity, it) }
                }
                else -> {
                    ToastUtils.showLong(R.string.stay_tuned)
                }
            }
        } else {
            ToastUtils.showLong(R.string.not_found_repair_version)
        }
    }

    override fun handleError(error: String) {
        ToastUtils.showLong(R.string.not_found_repair_version)
    }

    companion object {

        /**
         * Kept in the companion object, so callers need no RepairVersionCallback instance to open
         * this screen.
         */
        fun openRepairSmaScreen(activity: Activity, it: BleConnector) {
            activity.startActivity(Intent(activity, UiRepairSmaActivity::class.java))
        }
    }
}
