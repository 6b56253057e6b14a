/*
 * Routes the AGPS sync outcome for a CofitDeviceFragment: success opens the GPS firmware upgrade
 * screen, and an error hands control to toSyncAGPS.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.ExtraPackageData

class SyncAgpsCallback(private val fragment: CofitDeviceFragment) : ResultCallback<ExtraPackageData?> {
    /**
     * The data is ignored, so any response, even null, starts the activity.
     */
    override fun handleResponse(data: ExtraPackageData?) {
        fragment.startActivity(Intent(fragment.activity, FirmwareUpgradeGPSActivity::class.java))
    }

    override fun handleError(error: String) {
        fragment.toSyncAGPS()
    }
}
