/*
 * Timer task that starts the OTA only when the Bluetooth manager is ready and no update is
 * running, using a firmware file under the OTA directory.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import java.util.TimerTask

/**
 * OTA 定时任务
 */
class OtaStartTask(private val activity: DeveloperUpgradeZActivity) : TimerTask() {

    override fun run() {
        val bm = activity.mBluetoothManager
        if (bm == null || !bm.isReady) return
        if (activity.mAbOta != null && activity.mAbOta!!.isUpdating) return

        val otaRootPath = DialFileHelper.getPath(SdkBootstrap.OTA_DIR)
        // mLatestFirmware must be set before this runs, or the !! throws.
        activity.startOTA("$otaRootPath/${activity.mLatestFirmware!!.fileName}")
    }
}
