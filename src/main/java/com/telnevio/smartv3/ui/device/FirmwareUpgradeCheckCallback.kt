/*
 * Reacts to a firmware version check. Any response, even null, opens the firmware upgrade screen.
 * Any error, whatever its text, only shows a long toast saying the version is already the latest.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion

class FirmwareUpgradeCheckCallback(private val activity: AlipaySetActivity):
    ResultCallback<FirmwareVersion> {
    override fun handleResponse(result: FirmwareVersion?) {

        activity.startActivity(Intent(activity,FirmwareUpgradeJSma2Activity::class.java))
    }

    override fun handleError(error: String) {

        ToastUtils.showLong(R.string.already_the_latest_version)
    }
}
