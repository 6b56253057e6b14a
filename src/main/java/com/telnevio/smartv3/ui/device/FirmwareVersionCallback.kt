/*
 * Handles the result of a firmware version lookup for a CofitDeviceFragment. Both outcomes track
 * firmware_version_changed. An error or null result runs a device info check instead. A result
 * whose flag is not 3 shows an update popup. Confirming that popup starts an upgrade only while a
 * BLE connection exists and the stored battery level is high enough. The closeThreePopup flag is
 * fixed at construction and decides whether each ending path also calls threePopup(false) on the
 * fragment.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.model.FirmwareVersion
import com.valrevia.smable3.component.BleConnector

class FirmwareVersionCallback(
    private val closeThreePopup: Boolean,
    private val fragment: CofitDeviceFragment
) :
    ResultCallback<FirmwareVersion?> {
    override fun handleError(error: String) {
        EventTracker.track("firmware_version_changed")
        DeviceInfoChecker.check(fragment.mActivity)
        if (closeThreePopup) fragment.threePopup(false)
    }

    override fun handleResponse(result: FirmwareVersion?) {
        EventTracker.track("firmware_version_changed")
        if (result != null) {
            // Flag 3 shows no popup; the only follow-up is the optional threePopup close.
            if (result.flag != 3) {
                val popup = MessagePopup(fragment.mActivity)
                popup.setTitleRes(R.string.new_version_remind)
                popup.cancelOnTouchOutside = false
                // Flag 1 passes null as the positive button, so no upgrade later action is
                // attached. Any other flag except 3 offers it.
                if (result.flag == 1) {
                    popup.setPositiveButton(null)
                } else {
                    popup.setPositiveButton(R.string.upgrade_later) {
                        closeThreePopupIfNeeded(closeThreePopup, fragment)
                    }
                }
                popup.setNegativeButton(R.string.confirm) {
                    connectAndUpgrade(result, fragment, closeThreePopup)
                }
                // The popup is stored in the fragment's mOTAMessagePopup field before it is shown.
                fragment.mOTAMessagePopup = popup
                fragment.mOTAMessagePopup?.showOnContent()
            } else {
                if (closeThreePopup) fragment.threePopup(false)
            }
        } else {
            DeviceInfoChecker.check(fragment.mActivity)
            if (closeThreePopup) fragment.threePopup(false)
        }
    }

    private fun upgradeIfPowerEnough(
        result: FirmwareVersion,
        fragment: CofitDeviceFragment,
        closeThreePopup: Boolean,
        connector: BleConnector
    ) {
        // For example, flag 1 with stored power 25 upgrades, but flag 2 with power 25 is below 50
        // and shows the toast. A missing DEVICE_POWER reads as 0 and always fails.
        val power = SpStore.config.getInt("DEVICE_POWER", 0)
        // Required battery level depends on the version flag
        if (power >= if (result.flag == 1) 20 else 50) fragment.toFirmwareUpgrade()
        else {
            ToastUtils.showLong(R.string.firmware_upgrade_tip_toast)
            if (closeThreePopup) fragment.threePopup(false)
        }
    }

    /**
     * Always returns true, whether or not threePopup is called.
     */
    private fun closeThreePopupIfNeeded(
        closeThreePopup: Boolean,
        fragment: CofitDeviceFragment
    ): Boolean {
        if (closeThreePopup) fragment.threePopup(false)
        return true
    }

    /**
     * The power check runs only inside BleActionGuard.runIfConnected, which passes in the
     * connector. The method returns true even when no check runs.
     */
    private fun connectAndUpgrade(
        result: FirmwareVersion,
        fragment: CofitDeviceFragment,
        closeThreePopup: Boolean
    ): Boolean {
        BleActionGuard.runIfConnected {
            upgradeIfPowerEnough(result, fragment, closeThreePopup, it)
        }
        return true
    }
}
