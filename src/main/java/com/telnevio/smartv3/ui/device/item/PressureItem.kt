/*
 * Shows in a device settings row whether timed pressure measurement is on, reading the enabled
 * flag of the cached measurement's time range. A handler for the pressure_set_change event reruns
 * initView, so the row is rebuilt from the cache each time that event arrives. Bracelet devices
 * get a different icon.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.formatSwitchState
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BlePressureTimingMeasurement

class PressureItem : BaseDeviceItem() {

    override fun layoutId(): Int {
        return R.layout.device_item_pressure
    }

    override val initEvent: Boolean = true

    @EventTag(tag = "pressure_set_change")
    fun onPressureSetChange(data: Any) {
        Logger2.instance.log("onPressureSetChange")
        // The event payload is ignored, and initView rereads the setting from BleCache instead.
        initView()
    }

    override fun initView() {
        itemHidden = !DeviceCapabilities.supportsPressureTimingMeasurement()

        if (BleConnector.isBound()) {
            val pressureObject = BleCache.getObjectNotNull(BleKey.PRESSURE_TIMING_MEASUREMENT, BlePressureTimingMeasurement::class.java)
            tvRight?.text = pressureObject.mBleTimeRange.mEnabled.formatSwitchState()
        } else {
            // Cleared when no device is bound, so no stale state stays visible.
            tvRight?.text = ""
        }

        // Bracelet devices use their own pressure icon
        if (DeviceCapabilities.isBracelet()) {
            iv?.setImageResource(R.drawable.icon_bracelet_pressure_set)
        }
    }

}
