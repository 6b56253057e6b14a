/*
 * Shows the current weather that the watch has cached: the city as the title, an icon, the weather
 * name and the temperature. It reuses the temperature card's layout. It reads only from BleCache,
 * not from the database, so it shows whatever was cached most recently. The weather change event
 * reruns initView, and every field is rewritten each time, so nothing stale is left behind.
 */
package com.telnevio.smartv3.ui.status.item

import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toF
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusItemTemperatureBinding
import com.telnevio.smartv3.util.getWeatherIcon
import com.telnevio.smartv3.util.getWeatherName
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWeatherRealtime2

/** The weather now as the watch last got it (WEATHER_REALTIME2): place, icon, name and temperature in the watch's unit. */
class WeatherItem : BaseDslItem() {

    private lateinit var binding: StatusItemTemperatureBinding

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_temperature

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusItemTemperatureBinding.bind(itemHolder.itemView)
    }

    override fun initView() {
        val context = binding.root.context
        // The cached unit setting is an int turned into a Boolean; true selects Fahrenheit for
        // both the value and the label.
        val fahrenheit = BleCache.getInt(BleKey.TEMPERATURE_UNIT).toBoolean()
        val realtime = BleCache.getObject(BleKey.WEATHER_REALTIME2, BleWeatherRealtime2::class.java)
        val weather = realtime?.mWeather
        binding.tempTitle.text = realtime?.mCityName ?: ""
        // Weather code 0 is passed when nothing is cached, so an icon is always set.
        binding.tempIv.setImageResource(getWeatherIcon(context, weather?.mWeatherCode ?: 0))
        // Without cached weather, the name shows "--" instead of a weather name.
        binding.tempLastTime.text = if (weather == null) "--" else getWeatherName(context, weather.mWeatherCode)
        // The temperature is converted with toF only in Fahrenheit mode; without weather data it
        // shows "--".
        binding.tempLastValue.text = weather?.mCurrentTemperature?.let { if (fahrenheit) it.toF() else it }?.toString() ?: "--"
        binding.tmpUnit.setText(if (fahrenheit) R.string.fahrenheit else R.string.degree_centigrade)
    }

    @EventTag(tag = LiveEventKeys.WEATHER_REALTIME_CHANGE)
    fun onWeatherChanged(data: Any) {
        initView()
    }
}
