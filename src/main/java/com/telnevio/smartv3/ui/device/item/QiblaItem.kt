/*
 * Shows the qibla switch state as the right-hand text of a device settings row, and hides the row
 * when the app is hidden or DeviceStatus.supportsQiblaSet() is false. While a device is bound,
 * initView formats mEnabled from the cached BleQiblaSettings. With no bound device it clears the
 * text. The "qibla_set_change" handler reruns initView, so both the text and the visibility follow
 * later changes.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.formatSwitchState
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.isAppHidden
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleQiblaSettings

open class QiblaItem : BaseDeviceItem() {
    override fun layoutId(): Int = R.layout.device_item_qibla

    override val initEvent: Boolean = true

    override fun initView() {
        val isHidden = Utils.getApp().isAppHidden() || !DeviceStatus.supportsQiblaSet()
        itemHidden = isHidden
        // Hiding the row does not skip this block, so the text is written even while the row is
        // hidden.
        if (BleConnector.isBound()) {
            val bleQiblaSettings = BleCache.getObjectNotNull(BleKey.QIBLA_SET, BleQiblaSettings::class.java)
            tvRight?.text = bleQiblaSettings.mEnabled.formatSwitchState()
        } else {
            tvRight?.text = ""
        }
    }


    @EventTag(tag = "qibla_set_change")
    fun onQiblaChange(data: Any) {
        AppLogger.d("onQiblaChange")
        initView()
    }


}
