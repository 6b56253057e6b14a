/*
 * Fills a device settings row with the cached notification-light-screen switch state, and hides
 * the row on devices without that capability.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.formatSwitchState
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

class NotificationLightScreenItem : BaseDeviceItem() {

    override fun layoutId(): Int {
        return R.layout.device_item_notificationlightscreen
    }

    override fun initView() {
        itemHidden = !DeviceCapabilities.supportsNotificationLightScreen()

        if (BleConnector.isBound()) {
            val set = BleCache.getInt(BleKey.NOTIFICATION_LIGHT_SCREEN_SET)
            tvRight?.text = set.formatSwitchState()
        } else {
            // With no bound device the cached setting is not shown, so the text is blanked rather
            // than left stale.
            tvRight?.text = ""
        }
    }

}
