/*
 * Temperature status screen that always uses the day, week and month temperature fragments; only
 * the title varies.
 */
package com.telnevio.smartv3.ui.status

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.status.base.StatusBaseActivity
import com.telnevio.smartv3.ui.status.fragment.TemperatureDayFragment
import com.telnevio.smartv3.ui.status.fragment.TemperatureMonthFragment
import com.telnevio.smartv3.ui.status.fragment.TemperatureWeekFragment

class TemperatureActivity : StatusBaseActivity() {
    override fun setTitle(): String {
        // When isB10OrB11 is true the title is the body-surface-temperature string, otherwise it
        // is the plain temperature string.
        if (DeviceCapabilities.isB10OrB11()) {
            return getString(R.string.body_surface_temperature);
        } else {
            return getString(R.string.temperature)
        }
    }

    override fun initFragment() {
        dayFragment = TemperatureDayFragment()
        weekFragment = TemperatureWeekFragment()
        monthFragment = TemperatureMonthFragment()
    }
}
