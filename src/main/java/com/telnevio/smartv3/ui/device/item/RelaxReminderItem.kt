/*
 * Shows the relax reminder's on/off state in a device settings row, which is hidden when
 * DeviceStatus.supportsRelaxReminder() is false. While a device is bound, initView reads the
 * cached BleRelaxReminder; when unbound it blanks the text. The "relax_reminder_set_change"
 * handler calls initView again to refresh the row.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.formatSwitchState
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRelaxReminder

class RelaxReminderItem : BaseDeviceItem() {
    override fun layoutId() = R.layout.device_item_relax_reminder

    override val initEvent: Boolean = true

    override fun initView() {
        itemHidden = !DeviceStatus.supportsRelaxReminder()
        if (BleConnector.isBound()) {
            val bleInfo = BleCache.getObjectNotNull(BleKey.RELAX_REMINDER, BleRelaxReminder::class.java)
            // The enabled flag is read from the nested mBleTimeRange, not from the reminder object
            // itself.
            tvRight?.text = bleInfo.mBleTimeRange.mEnabled.formatSwitchState()
        } else {
            tvRight?.text = ""
        }
    }


    @EventTag(tag = "relax_reminder_set_change")
    fun onRelaxReminderChange(data: Any) {
        AppLogger.d("onRelaxReminderChange")
        initView()
    }

}
