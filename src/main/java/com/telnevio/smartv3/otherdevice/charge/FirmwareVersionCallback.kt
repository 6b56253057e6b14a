/*
 * Handles the firmware version query result: a response sends special-platform devices through
 * DeviceInfoChecker and opens the upgrade screen on all others, while any error shows a toast.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.content.Intent
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.ui.device.FirmwareUpgradeJSma2Activity

/**
 * 固件版本回调
 */
class FirmwareVersionCallback(private val activity: ChargeMainActivity) : ResultCallback<FirmwareVersion> {
    
    /**
     * version is never read, so a null version still opens the upgrade path.
     */
    override fun handleResponse(version: FirmwareVersion?) {
        // 跳转到固件升级界面
        if (DeviceStatus.isSpecialPlatform()) {
            // On the special platform, no upgrade screen is started here.
            DeviceInfoChecker.check(activity)
        } else {
            activity.startActivity(Intent(activity, FirmwareUpgradeJSma2Activity::class.java))
        }
    }
    
    /**
     * The error text is ignored, so every failure shows the same toast.
     */
    override fun handleError(error: String) {
        // 设备端版本最新
        ToastUtils.showLong(R.string.already_the_latest_version)
    }
}
