/*
 * Temperature monitoring row that is hidden without a temperature sensor. When visible and bound,
 * it shows the switch from the time range in the cached BleTemperatureDetecting. The
 * "temp_monitoring_change" handler reruns initView.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.formatSwitchState
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleTemperatureDetecting

class TempMonitoringItem : BaseDeviceItem() {
    override fun layoutId() = R.layout.device_item_temperature_monitoring

    override val initEvent: Boolean = true

    override fun initView() {
        itemHidden = !DeviceStatus.hasTemperatureSensor()
        // When the row is hidden, the right text is left as it was instead of being cleared.
        if (!itemHidden) {
            if (BleConnector.isBound()) {
                val bleInfo = BleCache.getObjectNotNull(BleKey.TEMPERATURE_DETECTING, BleTemperatureDetecting::class.java)
                tvRight?.text = bleInfo.mBleTimeRange.mEnabled.formatSwitchState()
            } else {
                tvRight?.text = ""
            }
        }
        // The left label is replaced whether or not the row is hidden, and initView never sets it
        // back.
        if (DeviceStatus.isB10OrB11()) {
            tvLeft?.setText(R.string.check_skin_temperature)
        }
    }


    @EventTag(tag = "temp_monitoring_change")
    fun onTempMonitoringChange(data: Any) {
        initView()
    }
}
