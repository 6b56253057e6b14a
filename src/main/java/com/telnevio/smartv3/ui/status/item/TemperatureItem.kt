/*
 * Shows the newest stored temperature reading in whichever unit the user has chosen, Celsius or
 * Fahrenheit. The unit is read again on every refresh, so the unit label and the value always
 * agree. bindView must run first, because it creates the binding and sets the title. The
 * temperature_change event reruns initView whenever a new reading is stored.
 */
package com.telnevio.smartv3.ui.status.item

import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.tempToDisplay
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusItemTemperatureBinding
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.status.fragment.formatTemperature
import com.telnevio.smartv3.ui.status.fragment.isFahrenheit
import java.util.Date

/** The last temperature reading, in the user's unit. */
class TemperatureItem : BaseDslItem() {

    private val mTemperatureDao = MyDb.mDatabase.temperatureDao()
    private lateinit var binding: StatusItemTemperatureBinding

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_temperature

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusItemTemperatureBinding.bind(itemHolder.itemView)
        binding.tempTitle.setText(R.string.temperature)
    }

    override fun initView() {
        // Read on each call, so a change of unit shows at the next refresh.
        val fahrenheit = isFahrenheit()
        binding.tmpUnit.setText(if (fahrenheit) R.string.fahrenheit else R.string.degree_centigrade)
        // getLastData returns a list, and only its first element is used; an empty list shows the
        // no-data text.
        val last = mTemperatureDao.getLastData().firstOrNull()
        if (last == null) {
            binding.tempLastTime.setText(R.string.data_none)
            binding.tempLastValue.setText(R.string.data_none)
        } else {
            binding.tempLastTime.text = DateFormats.getDateTimeFormat().format(Date(last.mTime))
            // The stored value is converted for display first and then formatted.
            binding.tempLastValue.text = formatTemperature(tempToDisplay(last.mTemperature, fahrenheit))
        }
    }

    @EventTag(tag = "temperature_change")
    fun onTemperatureChanged(data: Any) {
        initView()
    }
}
